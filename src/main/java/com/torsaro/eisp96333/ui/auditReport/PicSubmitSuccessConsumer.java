/*
 * Binds a PicUploadTask to a picture list. Each emitted value is cast to ReportPicSubmitResponse
 * and delivered with that list to onUploadSuccess.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.v1.service.common.response.ReportPicSubmitResponse;

import io.reactivex.functions.Consumer;

import java.util.List;

final class PicSubmitSuccessConsumer implements Consumer {
  private final PicUploadTask presenter;

  private final List pics;

  private PicSubmitSuccessConsumer(PicUploadTask presenter, List pics) {
    this.presenter = presenter;
    this.pics = pics;
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.onUploadSuccess(pics, (ReportPicSubmitResponse) result);
  }

  public static Consumer create(PicUploadTask presenter, List pics
  ) {
    return new PicSubmitSuccessConsumer(presenter, pics
    );
  }
}
