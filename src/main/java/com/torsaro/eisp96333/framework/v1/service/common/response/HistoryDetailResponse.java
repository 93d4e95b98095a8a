/*
 * Read-only pairing of one CommonAlarm with a list of ProcessInfo entries. Both fields are
 * package-private and have no setters, so they stay null unless same-package code or reflection
 * assigns them.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.ProcessInfo;

import java.util.List;

public class HistoryDetailResponse {

    CommonAlarm commonAlarm;
    List<ProcessInfo> processInfoList;

    public List<ProcessInfo> getProcessInfoList() {
        return processInfoList;
    }

    public CommonAlarm getCommonAlarm() {
        return commonAlarm;
    }

}
