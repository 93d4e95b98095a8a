/*
 * Forwards clicks on a MyDialog's right button to its package-private onRightClick, which
 * dismisses the dialog and then calls any right listener.
 */
package com.torsaro.eisp96333.widget;

import android.view.View;

final class RightButtonClickListener implements View.OnClickListener {

    private final MyDialog dialog;

    private RightButtonClickListener(MyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onRightClick(view);
    }

    public static View.OnClickListener create(MyDialog dialog) {
        return new RightButtonClickListener(dialog);
    }

}
