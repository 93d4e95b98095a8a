/*
 * Rx consumer that casts each emitted value to ReportSubmitResponse and passes it to the
 * presenter's onSubmitted, failing with ClassCastException on any other type.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.v1.service.common.response.ReportSubmitResponse;

final class SubmitSuccessConsumer implements io.reactivex.functions.Consumer{
  private final AuditReportPresenter presenter;

  private SubmitSuccessConsumer(AuditReportPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object report) throws Exception {
    presenter.onSubmitted((ReportSubmitResponse) report);
  }

  public static io.reactivex.functions.Consumer create(AuditReportPresenter presenter) {
    return new SubmitSuccessConsumer(presenter);
  }
}
