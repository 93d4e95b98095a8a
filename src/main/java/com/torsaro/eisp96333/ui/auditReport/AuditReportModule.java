/*
 * Holds the view passed in at construction and offers it as the AuditView binding for
 * AuditReportComponent.
 */
package com.torsaro.eisp96333.ui.auditReport;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class AuditReportModule {

    private final AuditReportContract.AuditView view;

    @Inject
    public AuditReportModule(AuditReportContract.AuditView view) {
        this.view = view;
    }

    @Provides
    AuditReportContract.AuditView provideView() {
        return view;
    }
}
