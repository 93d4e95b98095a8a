/*
 * Stateless RxJava Action shared as one instance; each run calls hide on UnableHelper.Ins.
 */
package com.torsaro.eisp96333.ui.auditReport;

final class FinalizeAction implements io.reactivex.functions.Action {
  private static final FinalizeAction instance = new FinalizeAction();

  private FinalizeAction() {
  }

  @Override
  public void run() throws Exception {
    com.torsaro.eisp96333.utils.UnableHelper.Ins.hide();
  }

  public static io.reactivex.functions.Action getInstance() {
    return instance;
  }
}
