package com.torsaro.eisp96333.ui.auditReport;

/**
 * Shared stateless action that calls the static dismissLoading.
 */
final class DismissLoadingAction implements io.reactivex.b.a {

  private static final DismissLoadingAction instance = new DismissLoadingAction();

  private DismissLoadingAction() {
  }

  @Override
  public void a() throws Exception {
    AuditReportPresenter.dismissLoading();
  }

  public static io.reactivex.b.a getInstance() {
    return instance;
  }
}
