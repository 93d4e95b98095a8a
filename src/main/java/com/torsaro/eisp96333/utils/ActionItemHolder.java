/*
 * Adds a clickable button to the base timeline row by inflating a second layout into the base
 * container; the adapter attaches the button's click listener each time it binds.
 */
package com.torsaro.eisp96333.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

class ActionItemHolder extends AlarmItemHolder {
    private TextView button;

    public ActionItemHolder(ViewGroup parent) {
        super(parent);
        container.addView(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_item_btn, parent, false));
        button = container.findViewById(R.id.btn_click);
    }

    public void setClick(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
