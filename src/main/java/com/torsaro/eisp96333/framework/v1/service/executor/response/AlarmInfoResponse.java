/*
 * Read-only wrapper for a single CommonAlarm, null until the field is assigned.
 */
package com.torsaro.eisp96333.framework.v1.service.executor.response;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

public class AlarmInfoResponse {

    CommonAlarm commonAlarm;

    public CommonAlarm getCommonAlarm() {
        return commonAlarm;
    }

}
