/*
 * Connects the situation list request to the presenter: it casts each emitted value to
 * RescueSituationResponse and passes it to onSituationsLoaded. A value of any other type fails the
 * cast with ClassCastException.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import com.torsaro.eisp96333.framework.v1.service.common.response.RescueSituationResponse;

import io.reactivex.functions.Consumer;

final class SituationsLoadedConsumer implements Consumer {
  private final RescueSituationPresenter presenter;

  private SituationsLoadedConsumer(RescueSituationPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(RescueSituationPresenter presenter) {
    return new SituationsLoadedConsumer(presenter);
  }

  @Override
  public void accept(Object p0) throws Exception {
    presenter.onSituationsLoaded((RescueSituationResponse) p0);
  }
}
