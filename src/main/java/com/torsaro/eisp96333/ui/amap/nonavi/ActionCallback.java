package com.torsaro.eisp96333.ui.amap.nonavi;

import io.reactivex.functions.Action;

/**
 * One stateless instance. Running it calls the static hideLoadingAfterArrival and holds no activity
 * reference.
 */
final class ActionCallback implements Action {
  private static final ActionCallback INSTANCE = new ActionCallback();

  private ActionCallback() {
  }

  public static Action instance() {
    return INSTANCE;
  }

  @Override
  public void run() throws Exception {
    ProcessWithoutNaviActivity.hideLoadingAfterArrival();
  }
}
