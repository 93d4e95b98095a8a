/*
 * Stateless RxJava Action kept as one shared instance; each run calls hide on UnableHelper.Ins.
 */
package com.torsaro.eisp96333.ui.auditReport;

final class DismissLoadingAction implements io.reactivex.functions.Action {

  private static final DismissLoadingAction instance = new DismissLoadingAction();

  private DismissLoadingAction() {
  }

  @Override
  public void run() throws Exception {
    com.torsaro.eisp96333.utils.UnableHelper.Ins.hide();
  }

  public static io.reactivex.functions.Action getInstance() {
    return instance;
  }
}
