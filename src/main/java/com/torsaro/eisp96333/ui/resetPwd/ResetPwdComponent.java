/*
 * Declares the activity-scoped graph that injects ResetPwdActivity, taking MyApp and UserService
 * from ApplicationComponent and the view from ResetPwdModule.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = { ResetPwdModule.class })
public interface ResetPwdComponent {
  void inject(ResetPwdActivity activity);
}
