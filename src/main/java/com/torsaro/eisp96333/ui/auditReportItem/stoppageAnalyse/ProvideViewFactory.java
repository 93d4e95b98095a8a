/*
 * Supplies the view held by StoppageAnalyseModule, which for this screen is the fragment passed to
 * the module's constructor.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<StoppageAnalyseContract.View2> {
    private final StoppageAnalyseModule module;

    public ProvideViewFactory(StoppageAnalyseModule module) {
        assert module != null;
        this.module = module;
    }

    /**
     * A null view from the module raises NullPointerException here rather than reaching the
     * presenter constructor.
     */
    @Override
    public StoppageAnalyseContract.View2 get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StoppageAnalyseContract.View2> create(StoppageAnalyseModule module) {
        return new ProvideViewFactory(module);
    }
}
