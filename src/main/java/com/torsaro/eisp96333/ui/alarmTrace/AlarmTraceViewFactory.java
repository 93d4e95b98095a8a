/*
 * Supplies the ContractView by calling AlarmTraceModule.provideView on every get, so the presenter
 * receives the activity passed into the module.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmTraceViewFactory implements Factory<AlarmTraceContract.ContractView> {
  private final AlarmTraceModule module;

  public AlarmTraceViewFactory(AlarmTraceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AlarmTraceContract.ContractView get() {  
    // A module built with a null view makes this throw NullPointerException when a presenter is
    // created.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmTraceContract.ContractView> create(AlarmTraceModule module) {  
    return new AlarmTraceViewFactory(module);
  }
}
