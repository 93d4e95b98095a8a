/*
 * A list row made from the item_refuse_reason layout. It implements Checkable so a single-choice
 * ListView can mark it: the radio button holds the checked state, and the select icon is shown or
 * hidden to match it in setChecked.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.torsaro.eisp96333.R;

public class ReasonItemView extends FrameLayout implements Checkable {
    private final RadioButton radioButton;
    private final ImageView selectIcon;

    public ReasonItemView(@NonNull Context context) {
        super(context);

        // Inflates the layout into this FrameLayout, so the lookups below find children of this
        // row.
        View.inflate(context, R.layout.item_refuse_reason, this);

        radioButton = (RadioButton) findViewById(R.id.tv_reason);
        selectIcon = (ImageView) findViewById(R.id.iv_select);
    }

    public void setText(String text) {
        radioButton.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
        // INVISIBLE keeps the icon's space in the layout, so the row does not shift when it is
        // checked or unchecked.
        selectIcon.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean isChecked() {
        // The radio button is the only store of checked state; the row has no field of its own.
        return radioButton.isChecked();
    }

    @Override
    public void toggle() {
        radioButton.toggle();
    }
}
