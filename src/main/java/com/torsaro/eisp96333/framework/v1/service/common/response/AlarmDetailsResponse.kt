/*
 * Holds the alarm detail payload; alarmDetails stays null unless set.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response

import com.torsaro.eisp96333.framework.v1.model.AlarmDetail

class AlarmDetailsResponse {
  var alarmDetails: AlarmDetail? = null
}
