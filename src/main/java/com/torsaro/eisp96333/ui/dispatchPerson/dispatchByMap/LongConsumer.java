/*
 * Passes each emitted value, cast to Long, to the activity's onTimeTick; a value of another type
 * throws ClassCastException.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import io.reactivex.functions.Consumer;

final class LongConsumer implements Consumer {
  private final DispatchByMapActivity activity;

  private LongConsumer(DispatchByMapActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(DispatchByMapActivity activity) {
    return new LongConsumer(activity);
  }

  @Override
  public void accept(Object value) throws Exception {
    activity.onTimeTick((Long) value);
  }
}
