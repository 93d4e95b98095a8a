/*
 * Provider of AlarmContractView that asks AlarmModule on every get(). A null result from the
 * module is turned into a NullPointerException carrying the message shown, instead of being
 * returned.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmModule_ProvideViewFactory
        implements Factory<AlarmContract.AlarmContractView> {
    private final AlarmModule module;

    public AlarmModule_ProvideViewFactory(AlarmModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AlarmContract.AlarmContractView get() {
        return provideView();
    }

    public AlarmContract.AlarmContractView provideView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlarmContract.AlarmContractView> create(AlarmModule module) {
        return new AlarmModule_ProvideViewFactory(module);
    }
}
