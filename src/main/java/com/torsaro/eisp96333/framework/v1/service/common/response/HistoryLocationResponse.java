/*
 * Read-only wrapper around a list of TraceInfo entries, null until the package-private field is
 * assigned.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import com.torsaro.eisp96333.framework.v1.model.TraceInfo;

import java.util.List;

public class HistoryLocationResponse {

    List<TraceInfo> traceInfoList;

    public List<TraceInfo> getTraceInfoList() {
        return traceInfoList;
    }

}
