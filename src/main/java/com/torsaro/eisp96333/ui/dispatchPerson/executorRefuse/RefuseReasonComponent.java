/*
 * Declares the per-activity injection graph for the refuse-reason screen. It depends on
 * ApplicationComponent for shared services and on RefuseReasonModule for the view. Its only
 * operation injects a RefuseReasonActivity.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = { RefuseReasonModule.class }
)
public interface RefuseReasonComponent {
  void inject(RefuseReasonActivity activity);
}
