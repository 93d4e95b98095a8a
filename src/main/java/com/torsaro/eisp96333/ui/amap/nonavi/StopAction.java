package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Action;

/**
 * One stateless instance. Running it calls the static hideLoadingAfterDistanceCheck.
 */
final class StopAction implements Action {
  private static final StopAction INSTANCE = new StopAction();

  private StopAction() {
  }

  public static Action instance() {
    return INSTANCE;
  }

  @Override
  public void run() throws Exception {
    ProcessWithoutNaviActivity.hideLoadingAfterDistanceCheck();
  }
}
