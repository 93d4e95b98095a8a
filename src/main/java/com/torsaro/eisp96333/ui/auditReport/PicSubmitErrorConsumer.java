/*
 * Captures every piece of an upload request: three request bodies, one multipart part and the
 * picture list. On failure it hands all of them back, with the throwable, to
 * PicUploadTask.onUploadError, so the task has what it needs to act on that exact request. The
 * list is raw and is stored without a copy.
 */
package com.torsaro.eisp96333.ui.auditReport;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

final class PicSubmitErrorConsumer implements Consumer {
  private final PicUploadTask presenter;

  private final RequestBody requestBody1;

  private final RequestBody requestBody2;

  private final RequestBody requestBody3;

  private final MultipartBody.Part part;

  private final List pics;

  private PicSubmitErrorConsumer(PicUploadTask presenter, RequestBody requestBody1,
      RequestBody requestBody2, RequestBody requestBody3, MultipartBody.Part part, List pics) {
    this.presenter = presenter;
    this.requestBody1 = requestBody1;
    this.requestBody2 = requestBody2;
    this.requestBody3 = requestBody3;
    this.part = part;
    this.pics = pics;
  }

  @Override
  public void accept(Object throwable) throws Exception {
    presenter.onUploadError(requestBody1, requestBody2, requestBody3, part, pics, (Throwable) throwable);
  }

  public static Consumer create(PicUploadTask presenter, RequestBody requestBody1,
      RequestBody requestBody2, RequestBody requestBody3, MultipartBody.Part part, List pics) {
    return new PicSubmitErrorConsumer(presenter, requestBody1, requestBody2, requestBody3, part, pics);
  }
}
