/*
 * Adapts an RxJava Consumer to load errors: each value is cast to Throwable and passed to the
 * fragment's onLoadError, which shows the no-alarm state.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import io.reactivex.functions.Consumer;

final class FragmentErrorConsumer implements Consumer {
  private final ExecutorHomeAlarmFragment fragment;

  private FragmentErrorConsumer(ExecutorHomeAlarmFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(ExecutorHomeAlarmFragment fragment) {
    return new FragmentErrorConsumer( fragment);
  }

  @Override
  public void accept(Object o) throws Exception {
    fragment.onLoadError((Throwable) o);
  }
}
