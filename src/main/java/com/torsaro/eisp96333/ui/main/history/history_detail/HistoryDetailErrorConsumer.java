/*
 * Routes an error from the detail request to the presenter's onLoadError. The raw Consumer takes
 * Object, so the value is cast to Throwable, which is what RxJava passes to an error consumer.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import io.reactivex.functions.Consumer;

final class HistoryDetailErrorConsumer implements Consumer {
  private final HistoryDetailPresenter presenter;

  private HistoryDetailErrorConsumer(HistoryDetailPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(HistoryDetailPresenter presenter) {
    return new HistoryDetailErrorConsumer(presenter);
  }

  @Override
  public void accept(Object t) throws Exception {
    presenter.onLoadError((Throwable) t);
  }
}
