/*
 * Right-button handler for the alarm dialog that offers a call. A click makes MainActivity dial
 * the hotline, and the handler holds a strong reference to the activity until then.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.widget.MyDialog;

final class CallConfirmListener implements MyDialog.OnRightClickListener {
  private final MainActivity activity;

  private CallConfirmListener(MainActivity activity) {
    this.activity = activity;
  }

  public static MyDialog.OnRightClickListener create(MainActivity activity) {
    return new CallConfirmListener(activity);
  }

  @Override
  public void onClick() {
    activity.dialHotline();
  }
}
