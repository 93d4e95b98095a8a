/*
 * Supplies the refuse-alarm view that was given to the constructor, so the same instance reaches
 * the presenter every time it is requested.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class RefuseAlarmModule {
  private final RefuseAlarmContract.RefuseAlarmView view;

  @Inject
  public RefuseAlarmModule(RefuseAlarmContract.RefuseAlarmView view) {
    this.view = view;
  }

  @Provides
  RefuseAlarmContract.RefuseAlarmView provideView() {
    return view;
  }

}
