/*
 * Receives the Disposable created when a stream is subscribed and passes it to the presenter's
 * showLoading.
 */
package com.torsaro.eisp96333.ui.auditReport;

final class SubscribeConsumer implements io.reactivex.functions.Consumer {
  private final AuditReportPresenter presenter;

  private SubscribeConsumer(AuditReportPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object subscription) throws Exception {
    presenter.showLoading((io.reactivex.disposables.Disposable) subscription);
  }

  public static io.reactivex.functions.Consumer create(AuditReportPresenter presenter) {
    return new SubscribeConsumer(presenter);
  }
}
