/*
 * Passes the reasons response to RefuseAlarmPresenter.onReasonsLoaded. Because it implements raw
 * Consumer, the result is cast at runtime, and a value that is not a ReasonsResponse throws
 * ClassCastException.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import com.torsaro.eisp96333.framework.v1.service.common.response.ReasonsResponse;

import io.reactivex.functions.Consumer;

final class RefuseReasonsConsumer implements Consumer {
  private final RefuseAlarmPresenter presenter;

  private RefuseReasonsConsumer(RefuseAlarmPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(RefuseAlarmPresenter presenter) {
    return new RefuseReasonsConsumer(presenter);
  }

  @Override
  public void accept(java.lang.Object result) throws Exception {
    presenter.onReasonsLoaded((ReasonsResponse) result);
  }
}
