package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Action;

/**
 * One stateless instance. Running it calls the static hideLoadingAfterRescue.
 */
final class FinishAction implements Action {
  private static final FinishAction INSTANCE = new FinishAction();

  private FinishAction() {
  }

  public static Action instance() {
    return INSTANCE;
  }

  @Override
  public void run() throws Exception {
    ProcessWithoutNaviActivity.hideLoadingAfterRescue();
  }
}
