/*
 * Stateless RxJava Action kept as a single shared instance; running it calls hide on
 * UnableHelper.Ins.
 */
package com.torsaro.eisp96333.ui.auditReport;

final class CleanupAction implements io.reactivex.functions.Action {
  private static final CleanupAction instance = new CleanupAction();

  private CleanupAction() {
  }

  @Override
  public void run() throws Exception {
    com.torsaro.eisp96333.utils.UnableHelper.Ins.hide();
  }

  public static io.reactivex.functions.Action getInstance() {
    return instance;
  }
}
