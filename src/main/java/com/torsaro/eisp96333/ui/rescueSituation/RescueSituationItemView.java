/*
 * Renders one situation row as a radio button plus a selection icon, and implements Checkable so a
 * single-choice ListView can mark it. The radio button holds the checked state, and setChecked
 * also shows or hides the icon to match.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.torsaro.eisp96333.R;

public class RescueSituationItemView extends FrameLayout implements Checkable {

    private final RadioButton radioButton;
    private final ImageView selectIcon;

    public RescueSituationItemView(@NonNull Context context) {
        super(context);
        // Inflates into this FrameLayout, so the two children looked up below must exist in that
        // layout, or findViewById returns null.
        View.inflate(context, R.layout.item_refuse_reason, this);

        radioButton = findViewById(R.id.tv_reason);
        selectIcon = findViewById(R.id.iv_select);
    }

    public void setText(String text) {
        radioButton.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
        // INVISIBLE rather than GONE keeps the icon's space reserved, so the row layout does not
        // shift when selection changes.
        selectIcon.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void toggle() {
        this.radioButton.toggle();
    }
}
