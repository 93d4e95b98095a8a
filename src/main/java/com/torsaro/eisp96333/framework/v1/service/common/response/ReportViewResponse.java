/*
 * Carries one ReportInfo through a getter only, plus whatever fields the extended TokenBase class
 * adds.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

import com.torsaro.eisp96333.framework.v1.model.ReportInfo;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class ReportViewResponse extends TokenBase {

    private ReportInfo reportInfo;

    public ReportInfo getReportInfo() {
        return reportInfo;
    }
}
