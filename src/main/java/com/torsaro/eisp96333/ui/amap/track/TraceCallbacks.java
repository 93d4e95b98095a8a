/*
 * Callback contract through which TrackPresenter hands loaded trace lists back to the screen.
 */
package com.torsaro.eisp96333.ui.amap.track;

import com.torsaro.eisp96333.framework.v1.model.TraceInfo;

import java.util.List;

public interface TraceCallbacks {
    interface Listener {
        void onTraceInfo(List<TraceInfo> traces);
    }
}
