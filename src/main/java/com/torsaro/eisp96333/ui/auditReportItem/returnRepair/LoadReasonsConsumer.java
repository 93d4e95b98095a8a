/*
 * Bridges the RxJava success callback to the presenter: each emitted response is passed unchanged
 * to handleResponse, which chooses between showing the reasons and showing an error. Exceptions
 * thrown by handleResponse propagate out of accept.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import com.torsaro.eisp96333.framework.v1.service.common.response.DataDictionaryResponse;

import io.reactivex.functions.Consumer;

final class LoadReasonsConsumer implements Consumer<DataDictionaryResponse> {
  private final ReturnRepairPresenter presenter;

  private LoadReasonsConsumer(ReturnRepairPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(DataDictionaryResponse response) throws Exception {
    presenter.handleResponse(response);
  }

  public static Consumer<DataDictionaryResponse> create(ReturnRepairPresenter presenter) {
    return new LoadReasonsConsumer(presenter);
  }
}
