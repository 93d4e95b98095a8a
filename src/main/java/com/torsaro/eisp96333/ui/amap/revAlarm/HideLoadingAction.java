/*
 * A single shared RxJava Action that hides the UnableHelper overlay; the accept request runs it in
 * doFinally after success, error or disposal.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

import com.torsaro.eisp96333.utils.UnableHelper;

final class HideLoadingAction implements io.reactivex.functions.Action {
  private static final HideLoadingAction instance = new HideLoadingAction();

  private HideLoadingAction() {

  }

  public static io.reactivex.functions.Action getInstance() {
    return instance;
  }

  @Override
  public void run() throws Exception {
    UnableHelper.Ins.hide();
  }
}
