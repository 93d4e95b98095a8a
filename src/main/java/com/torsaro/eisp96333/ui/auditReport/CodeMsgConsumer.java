/*
 * Rx consumer bound to one presenter. It casts each emitted value to CodeMsg and hands it to
 * onReportViewResult, so a value of any other type throws ClassCastException inside the stream.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.v1.service.CodeMsg;

final class CodeMsgConsumer implements io.reactivex.functions.Consumer {
  private final AuditReportPresenter presenter;

  private CodeMsgConsumer(AuditReportPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object o) throws Exception {
    presenter.onReportViewResult((CodeMsg) o);
  }

  public static io.reactivex.functions.Consumer create(AuditReportPresenter presenter) {
    return new CodeMsgConsumer(presenter);
  }
}
