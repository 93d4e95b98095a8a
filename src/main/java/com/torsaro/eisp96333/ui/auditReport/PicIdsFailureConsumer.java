/*
 * Pairs a PicSubmitTask with an id array. On error it passes that same array, which is stored
 * without a copy, together with the throwable to onSubmitError.
 */
package com.torsaro.eisp96333.ui.auditReport;

import io.reactivex.functions.Consumer;

final class PicIdsFailureConsumer implements Consumer {
  private final PicSubmitTask presenter;

  private final int[] ids;

  private PicIdsFailureConsumer(PicSubmitTask presenter, int[] ids) {
    this.presenter = presenter;
    this.ids = ids;
  }

  @Override
  public void accept(Object throwable) throws Exception {
    presenter.onSubmitError(ids, (Throwable) throwable);
  }

  public static Consumer create(PicSubmitTask presenter, int[] ids) {
    return new PicIdsFailureConsumer(presenter, ids);
  }
}
