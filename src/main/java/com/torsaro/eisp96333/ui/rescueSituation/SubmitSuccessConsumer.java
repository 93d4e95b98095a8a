/*
 * Carries the chosen row index into the submit subscription. When a response arrives, it passes
 * that index and the response to the presenter's onSubmitSuccess, which finishes the activity with
 * the result.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import io.reactivex.functions.Consumer;

final class SubmitSuccessConsumer implements Consumer {
  private final RescueSituationPresenter presenter;

  private final int index;

  private SubmitSuccessConsumer(RescueSituationPresenter presenter, int index) {
    this.presenter = presenter;
    this.index = index;
  }

  public static Consumer create(RescueSituationPresenter presenter, int index) {
    return new SubmitSuccessConsumer(presenter, index);
  }

  @Override
  public void accept(Object p0) throws Exception {
    presenter.onSubmitSuccess(index, p0);
  }
}
