/*
 * Injection module that holds the one TraceCallbacks.Listener given at construction and returns
 * that same instance from provideListener; TrackMapActivity passes itself.
 */
package com.torsaro.eisp96333.ui.amap.track;

import dagger.Module;
import dagger.Provides;

import javax.inject.Inject;

@Module
public class TrackMapModule {

    private TraceCallbacks.Listener listener;

    @Inject
    public TrackMapModule(TraceCallbacks.Listener listener) {
        this.listener = listener;
    }

    @Provides
    public TraceCallbacks.Listener provideListener() {
        return listener;
    }
}
