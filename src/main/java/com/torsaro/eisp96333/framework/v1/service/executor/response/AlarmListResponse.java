/*
 * Read-only wrapper for a list of CommonAlarm entries, null until the package-private field is
 * assigned.
 */
package com.torsaro.eisp96333.framework.v1.service.executor.response;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import java.util.List;

public class AlarmListResponse {

    List<CommonAlarm> commonAlarmList;

    public List<CommonAlarm> getCommonAlarmList() {
        return commonAlarmList;
    }

}
