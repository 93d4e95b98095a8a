package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.v1.service.common.response.ReportPicSubmitResponse;

/**
 * Answers to one resent picture part; ids is the shared count of answered parts.
 */
interface PicSubmitTask {

    void onSubmitSuccess(int[] ids, ReportPicSubmitResponse response) throws Exception;

    void onSubmitError(int[] ids, Throwable throwable) throws Exception;
}
