/*
 * Routes the successful result of the detail request to the presenter's onDetailLoaded. The raw
 * Consumer receives Object, so the value is cast to HistoryDetailResponse, and any other emitted
 * type raises ClassCastException here.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import com.torsaro.eisp96333.framework.v1.service.common.response.HistoryDetailResponse;

import io.reactivex.functions.Consumer;

final class HistoryDetailSuccessConsumer implements Consumer {
  private final HistoryDetailPresenter presenter;

  private HistoryDetailSuccessConsumer(HistoryDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(HistoryDetailPresenter presenter) {
    return new HistoryDetailSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object t) throws Exception {
    presenter.onDetailLoaded((HistoryDetailResponse) t);
  }
}
