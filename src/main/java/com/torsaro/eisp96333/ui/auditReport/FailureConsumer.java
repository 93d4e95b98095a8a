/*
 * Rx consumer that casts each value to Throwable and routes it to the presenter's
 * onReportViewFailure.
 */
package com.torsaro.eisp96333.ui.auditReport;

final class FailureConsumer implements io.reactivex.functions.Consumer {
  private final AuditReportPresenter presenter;

  private FailureConsumer(AuditReportPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object e) throws Exception {
    presenter.onReportViewFailure((Throwable) e);
  }

  public static io.reactivex.functions.Consumer create(AuditReportPresenter presenter) {
    return new FailureConsumer(presenter);
  }
}
