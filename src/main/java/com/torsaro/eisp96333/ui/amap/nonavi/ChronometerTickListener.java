/*
 * Relays each Chronometer tick to the activity's updateElapsedDisplay, passing along the widget
 * that ticked.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import android.widget.Chronometer;

final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
  private final ProcessWithoutNaviActivity activity;

  private ChronometerTickListener(ProcessWithoutNaviActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns the listener interface type, so callers can register it with
   * setOnChronometerTickListener without seeing this class.
   */
  public static Chronometer.OnChronometerTickListener create(ProcessWithoutNaviActivity activity) {
    return new ChronometerTickListener(activity);
  }

  @Override
  public void onChronometerTick(Chronometer chronometer) {
    activity.updateElapsedDisplay(chronometer);
  }
}
