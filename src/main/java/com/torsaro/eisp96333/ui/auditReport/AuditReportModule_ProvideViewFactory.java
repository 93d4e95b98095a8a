/*
 * Adapts AuditReportModule.provideView to Dagger's Factory interface. get delegates to
 * provideView, which adds a non-null check on the module's result.
 */
package com.torsaro.eisp96333.ui.auditReport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuditReportModule_ProvideViewFactory 
    implements Factory<AuditReportContract.AuditView> {
  private final AuditReportModule module;

  public AuditReportModule_ProvideViewFactory(AuditReportModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuditReportContract.AuditView get() {
    return provideView();
  }

  public static Factory<AuditReportContract.AuditView> create(AuditReportModule module) {
    return new AuditReportModule_ProvideViewFactory(module);
  }

  public AuditReportContract.AuditView provideView() {
    // A module built with a null view fails here, at first lookup, with a NullPointerException
    // carrying this message, not at construction.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
