/*
 * Dagger module that supplies the fragment, which passes itself in, wherever the contract's view
 * type is needed.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class StoppageTypeModule {

  StoppageTypeContract.StoppageTypeView view;

  @Inject
  public StoppageTypeModule(StoppageTypeContract.StoppageTypeView view) {
    this.view = view;
  }

  @Provides
  StoppageTypeContract.StoppageTypeView provideView() {
    return view;
  }

}
