/*
 * Holds one alarm's information in a package-private field with no accessor.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.response;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

public class DetailResponse {
    CommonAlarm alarmInfo;
}
