package com.torsaro.eisp96333.ui.auditReport;

/**
 * Shared stateless action that calls the static finalizeAudit.
 */
final class FinalizeAction implements io.reactivex.b.a {
  private static final FinalizeAction instance = new FinalizeAction();

  private FinalizeAction() {
  }

  @Override
  public void a() throws Exception {
    AuditReportPresenter.finalizeAudit();
  }

  public static io.reactivex.b.a getInstance() {
    return instance;
  }
}
