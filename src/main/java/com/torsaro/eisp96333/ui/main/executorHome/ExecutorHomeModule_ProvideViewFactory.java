/*
 * Provides the view by calling ExecutorHomeModule.provideView on every get and throwing if it
 * returns null. AlarmPresenter_Factory draws from it each time it builds a presenter.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorHomeModule_ProvideViewFactory implements Factory<AlarmContract.View2> {
    private final ExecutorHomeModule module;

    public ExecutorHomeModule_ProvideViewFactory(ExecutorHomeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AlarmContract.View2 get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlarmContract.View2> create(ExecutorHomeModule module) {
        return new ExecutorHomeModule_ProvideViewFactory(module);
    }
}
