/*
 * Extends TokenBase with a pushToken field. The constructor fills it from
 * CommonUtils.getDeviceInfo() and writes it to the error log.
 */
package com.torsaro.eisp96333.framework.v1.tcp.request;

import android.util.Log;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.utils.CommonUtils;

public class OLRequest extends TokenBase {
    private String pushToken;

    public OLRequest() {
        super();
        pushToken = CommonUtils.getDeviceInfo();
        Log.e("OLRequest", pushToken);
    }
}
