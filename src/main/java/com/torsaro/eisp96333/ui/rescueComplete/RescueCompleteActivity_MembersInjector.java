/*
 * Fills the executorService, chargerService and commonService fields of a RescueCompleteActivity
 * from three providers given at construction. DaggerRescueCompleteComponent builds it through
 * create and calls injectMembers with the activity. Each injectMembers call asks every provider
 * again, so the fields get whatever the providers return at that moment.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RescueCompleteActivity_MembersInjector implements MembersInjector<RescueCompleteActivity> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ChargerService> chargerServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  public RescueCompleteActivity_MembersInjector(Provider<ExecutorService> executorServiceProvider,
      Provider<ChargerService> chargerServiceProvider,
      Provider<CommonService> commonServiceProvider) {
    // Assertions are checked only when enabled at runtime; otherwise a null provider is kept and
    // shows up only as a NullPointerException inside injectMembers.
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  public static MembersInjector<RescueCompleteActivity> create(
      Provider<ExecutorService> executorServiceProvider,
      Provider<ChargerService> chargerServiceProvider,
      Provider<CommonService> commonServiceProvider) {
    return new RescueCompleteActivity_MembersInjector(executorServiceProvider, chargerServiceProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(RescueCompleteActivity instance) {
    // Rejecting null up front gives this clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.executorService = executorServiceProvider.get();
    instance.chargerService = chargerServiceProvider.get();
    instance.commonService = commonServiceProvider.get();
  }
}
