/*
 * Receives the error from the process-info request and passes it, cast to Throwable, to the
 * presenter's onProcessInfoError.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import io.reactivex.functions.Consumer;

final class ProcessInfoErrorConsumer implements Consumer {
  private final AlarmTracePresenter presenter;

  private ProcessInfoErrorConsumer(AlarmTracePresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Each call wraps the given presenter in a new consumer.
   */
  public static Consumer create(AlarmTracePresenter presenter) {  
    return new ProcessInfoErrorConsumer(presenter);
  }

  @Override
  public void accept(Object error) throws Exception {  
    presenter.onProcessInfoError((Throwable) error);
  }
}
