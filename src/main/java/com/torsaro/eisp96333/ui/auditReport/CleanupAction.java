package com.torsaro.eisp96333.ui.auditReport;

/**
 * Shared stateless action that calls the static cleanup.
 */
final class CleanupAction implements io.reactivex.b.a {
  private static final CleanupAction instance = new CleanupAction();

  private CleanupAction() {
  }

  @Override
  public void a() throws Exception {
    AuditReportPresenter.cleanup();
  }

  public static io.reactivex.b.a getInstance() {
    return instance;
  }
}
