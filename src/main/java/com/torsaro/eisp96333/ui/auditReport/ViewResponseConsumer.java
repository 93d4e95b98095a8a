/*
 * Rx consumer bound to one presenter that casts each value to ReportViewResponse and delivers it
 * to onReportViewed.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.v1.service.common.response.ReportViewResponse;

final class ViewResponseConsumer implements io.reactivex.functions.Consumer {
  private final AuditReportPresenter presenter;

  private ViewResponseConsumer(AuditReportPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object e) throws Exception {
    presenter.onReportViewed((ReportViewResponse) e);
  }

  public static io.reactivex.functions.Consumer create(AuditReportPresenter presenter) {
    return new ViewResponseConsumer(presenter);
  }
}
