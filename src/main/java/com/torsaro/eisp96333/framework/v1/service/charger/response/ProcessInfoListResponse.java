/*
 * Wraps a list of process records; the getter returns the stored list itself, or null if it was
 * never assigned.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.response;

import com.torsaro.eisp96333.framework.v1.model.ProcessInfo;

import java.util.List;

public class ProcessInfoListResponse {
    List<ProcessInfo> processInfoList;

    public List<ProcessInfo> getProcessInfoList() {
        return processInfoList;
    }
}
