/*
 * Declares the injector for the return-repair fragment, which takes app-wide objects from the
 * application component and the view from the module.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ReturnRepairModule.class})
public interface ReturnRepairComponent {

    void inject(ReturnRepairFragment fragment);
}
