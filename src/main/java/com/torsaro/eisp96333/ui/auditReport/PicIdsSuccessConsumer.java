/*
 * Pairs a PicSubmitTask with an id array. Each emitted value is cast to ReportPicSubmitResponse
 * and passed with the same array reference to onSubmitSuccess.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.v1.service.common.response.ReportPicSubmitResponse;

import io.reactivex.functions.Consumer;

final class PicIdsSuccessConsumer implements Consumer {
  private final PicSubmitTask presenter;

  private final int[] ids;

  private PicIdsSuccessConsumer(PicSubmitTask presenter, int[] ids) {
    this.presenter = presenter;
    this.ids = ids;
  }

  @Override
  public void accept(Object result) throws Exception {
    presenter.onSubmitSuccess(ids, (ReportPicSubmitResponse) result);
  }

  public static Consumer create(PicSubmitTask presenter, int[] ids) {
    return new PicIdsSuccessConsumer(presenter, ids);
  }
}
