/*
 * Read-only map of string parameter names to string values, null until assigned.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import java.util.Map;

public class SysParamsResponse {

    Map<String, String> sysParams;

    public Map<String, String> getSysParams() {
        return sysParams;
    }

}
