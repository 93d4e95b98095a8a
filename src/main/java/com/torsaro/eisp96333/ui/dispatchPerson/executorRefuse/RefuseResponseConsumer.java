/*
 * Passes each emitted item to the presenter's onRefuseInfoLoaded, cast to
 * ExecutorRefuseInfoResponse. An item of another type, or an exception thrown by the presenter,
 * goes to the subscription's error consumer, as RxJava does for failing success consumers.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import com.torsaro.eisp96333.framework.v1.service.common.response.ExecutorRefuseInfoResponse;

final class RefuseResponseConsumer implements io.reactivex.functions.Consumer {
  private final RefuseReasonPresenter presenter;

  private RefuseResponseConsumer(RefuseReasonPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object response) throws Exception {
    presenter.onRefuseInfoLoaded((ExecutorRefuseInfoResponse) response);
  }

  public static io.reactivex.functions.Consumer create(RefuseReasonPresenter presenter) {
    return new RefuseResponseConsumer(presenter);
  }
}
