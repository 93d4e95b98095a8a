/*
 * Connects chronometer ticks to the navigation activity: each tick calls updateDuration on the
 * activity it holds, which rewrites the elapsed-time text; create builds one per activity.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import android.widget.Chronometer;

final class ChronometerTickHandler implements Chronometer.OnChronometerTickListener {
    private final NaviGuideActivity activity;

    private ChronometerTickHandler(NaviGuideActivity activity) {
        this.activity = activity;
    }

    public static Chronometer.OnChronometerTickListener create(NaviGuideActivity activity) {
        return new ChronometerTickHandler(activity);
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        activity.updateDuration(chronometer);
    }
}
