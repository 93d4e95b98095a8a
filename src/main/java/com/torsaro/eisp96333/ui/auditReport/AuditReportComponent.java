/*
 * Dagger component in PerActivity scope that combines the bindings exported by
 * ApplicationComponent with AuditReportModule and injects them into AuditReportActivity.
 */
package com.torsaro.eisp96333.ui.auditReport;

import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(
  dependencies = {ApplicationComponent.class},
  modules = AuditReportModule.class
)
public interface AuditReportComponent {
  void inject(AuditReportActivity activity);
}
