/*
 * Receives the process-info result and passes it, cast to ProcessInfoListResponse, to the
 * presenter's onProcessInfoLoaded.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import com.torsaro.eisp96333.framework.v1.service.charger.response.ProcessInfoListResponse;

import io.reactivex.functions.Consumer;

final class ProcessInfoSuccessConsumer implements Consumer {
  private final AlarmTracePresenter presenter;

  private ProcessInfoSuccessConsumer(AlarmTracePresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(AlarmTracePresenter presenter) {  
    return new ProcessInfoSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object response) throws Exception {  
    // The raw Consumer type makes this cast necessary; a value of another type throws
    // ClassCastException here.
    presenter.onProcessInfoLoaded((ProcessInfoListResponse) response);
  }
}
