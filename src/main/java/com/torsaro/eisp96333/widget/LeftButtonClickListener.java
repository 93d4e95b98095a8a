/*
 * Forwards clicks on a MyDialog's left button to its package-private onLeftClick, which dismisses
 * the dialog and then calls any left listener.
 */
package com.torsaro.eisp96333.widget;

import android.view.View;

final class LeftButtonClickListener implements View.OnClickListener {

    private final MyDialog dialog;

    private LeftButtonClickListener(MyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onLeftClick(view);
    }

    public static View.OnClickListener create(MyDialog dialog) {
        return new LeftButtonClickListener(dialog);
    }

}
