/*
 * Rx consumer that casts each value to Throwable and passes it to the presenter's
 * onReportViewError.
 */
package com.torsaro.eisp96333.ui.auditReport;

final class ErrorReportConsumer implements io.reactivex.functions.Consumer{
  private final AuditReportPresenter presenter;

  private ErrorReportConsumer(AuditReportPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object e) throws Exception {
    presenter.onReportViewError((Throwable) e);
  }

  public static io.reactivex.functions.Consumer create(AuditReportPresenter presenter) {
    return new ErrorReportConsumer(presenter);
  }
}
