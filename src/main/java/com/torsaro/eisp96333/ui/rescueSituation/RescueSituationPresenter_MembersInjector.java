/*
 * Assigns the presenter's four @Inject fields from their providers after the presenter has been
 * constructed. The component creates one instance of this class and passes it to the presenter
 * factory. Each presenter built there receives app, charger, executor and common services in that
 * order, with each provider called once per injection.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RescueSituationPresenter_MembersInjector implements MembersInjector<RescueSituationPresenter> {
  private final Provider<MyApp> appProvider;

  private final Provider<ChargerService> chargerServiceProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  /**
   * All four providers are required; the asserts check this only when Java assertions are enabled,
   * and otherwise a null provider fails only when injection calls it.
   */
  public RescueSituationPresenter_MembersInjector(Provider<MyApp> appProvider, Provider<ChargerService> chargerServiceProvider, Provider<ExecutorService> executorServiceProvider, Provider<CommonService> commonServiceProvider) {
    assert appProvider != null;
    this.appProvider = appProvider;
    assert chargerServiceProvider != null;
    this.chargerServiceProvider = chargerServiceProvider;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert commonServiceProvider != null;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public void injectMembers(RescueSituationPresenter instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<RescueSituationPresenter> create(Provider<MyApp> appProvider, Provider<ChargerService> chargerServiceProvider, Provider<ExecutorService> executorServiceProvider, Provider<CommonService> commonServiceProvider) {
    return new RescueSituationPresenter_MembersInjector(appProvider, chargerServiceProvider, executorServiceProvider, commonServiceProvider);
  }

  /**
   * A null target is rejected before any provider is touched; fields are written directly, so they
   * must not be private in the presenter.
   */
  public void injectPresenter(RescueSituationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.app = appProvider.get();
    instance.chargerService = chargerServiceProvider.get();
    instance.executorService = executorServiceProvider.get();
    instance.commonService = commonServiceProvider.get();
  }


}
