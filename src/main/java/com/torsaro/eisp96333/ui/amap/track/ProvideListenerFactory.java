/*
 * Hands the listener held by a TrackMapModule to the injection graph. Each get asks the module
 * again, and a null result is rejected with a NullPointerException that carries the @Provides
 * message.
 */
package com.torsaro.eisp96333.ui.amap.track;

public final class ProvideListenerFactory implements dagger.internal.Factory<TraceCallbacks.Listener> {
  private final TrackMapModule module;

  public ProvideListenerFactory(TrackMapModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TraceCallbacks.Listener get() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<TraceCallbacks.Listener> create(TrackMapModule module) {
    return new ProvideListenerFactory(module);
  }
}
