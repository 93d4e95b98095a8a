/*
 * Read-only holder of a single handleNo string, with no setter.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

public class ReportSubmitResponse {

    private String handleNo;

    public String getHandleNo() {
        return handleNo;
    }
}
