/*
 * Serializable, read-only holder of a TraceInfo list; the getter returns the stored list itself.
 */
package com.torsaro.eisp96333.framework.v1.tcp.response;

import com.torsaro.eisp96333.framework.v1.model.TraceInfo;

import java.io.Serializable;
import java.util.List;

public class RtLocationResponse implements Serializable{
    private List<TraceInfo> traceInfoList;

    public List<TraceInfo> getTraceInfoList() {
        return traceInfoList;
    }
}
