/*
 * Read-only holder for a list of TraceInfo entries and an integer duration, with getters but no
 * setters or constructor arguments.
 */
package com.torsaro.eisp96333.framework.v1.tcp.response;

import com.torsaro.eisp96333.framework.v1.model.TraceInfo;

import java.util.List;

public class HistoryLocationResponse {
    private List<TraceInfo> traceInfoList;
    private int duration;

    public List<TraceInfo> getTraceInfoList() {
        return traceInfoList;
    }

    public int getDuration() {
        return duration;
    }
}
