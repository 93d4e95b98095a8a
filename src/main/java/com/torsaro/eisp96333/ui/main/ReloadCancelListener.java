/*
 * Left-button handler for the single-button alarm dialog. A click makes MainActivity reload, which
 * shows the role fragment again.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.widget.MyDialog;

final class ReloadCancelListener implements MyDialog.OnLeftClickListener {
  private final MainActivity activity;

  private ReloadCancelListener(MainActivity activity) {
    this.activity = activity;
  }

  public static MyDialog.OnLeftClickListener create(MainActivity activity) {
    return new ReloadCancelListener(activity);
  }

  @Override
  public void onClick() {
    activity.reload();
  }
}
