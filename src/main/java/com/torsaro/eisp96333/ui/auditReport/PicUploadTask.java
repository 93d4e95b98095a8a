package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.v1.service.common.response.ReportPicSubmitResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Answers to one picture upload; pics is the batch of paths being sent. On an error the request
 * parts come back so they can be resent.
 */
interface PicUploadTask {

    void onUploadSuccess(List pics, ReportPicSubmitResponse response) throws Exception;

    void onUploadError(RequestBody userToken, RequestBody optType, RequestBody handleNo,
            MultipartBody.Part picture, List pics, Throwable throwable) throws Exception;
}
