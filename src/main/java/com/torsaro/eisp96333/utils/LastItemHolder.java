/*
 * Footer row of the timeline: the base row with its divider made invisible and both labels drawn
 * in the primary color. Binding is inherited unchanged from the base holder.
 */
package com.torsaro.eisp96333.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

class LastItemHolder extends AlarmItemHolder {
    public LastItemHolder(ViewGroup parent) {
        super(parent);
        divider.setVisibility(View.INVISIBLE);
        TextView nameTv = itemView.findViewById(R.id.tv_name);
        nameTv.setTextColor(parent.getResources().getColor(R.color.colorPrimary));
        TextView timeTv = itemView.findViewById(R.id.tv_time);
        timeTv.setTextColor(parent.getResources().getColor(R.color.colorPrimary));
    }
}
