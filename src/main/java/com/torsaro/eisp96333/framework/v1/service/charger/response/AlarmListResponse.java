/*
 * Holds a list of alarms and returns it as stored; the field has no initializer, so it is null
 * until assigned.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.response;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import java.util.List;

public class AlarmListResponse {
    List<CommonAlarm> commonAlarmList;

    public List<CommonAlarm> getCommonAlarmList() {
        return commonAlarmList;
    }
}
