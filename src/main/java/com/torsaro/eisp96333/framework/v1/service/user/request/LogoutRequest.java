/*
 * Logout request whose pushToken is filled from CommonUtils.getDeviceInfo each time an instance is
 * created.
 */
package com.torsaro.eisp96333.framework.v1.service.user.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.utils.CommonUtils;

public class LogoutRequest extends TokenBase {
    String pushToken = CommonUtils.getDeviceInfo();
}
