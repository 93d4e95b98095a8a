/*
 * Keeps a list of alarms under orderInfo, with no accessor in this class.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.response;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import java.util.List;

public class TaskInfoResponse {
    List<CommonAlarm> orderInfo;
}
