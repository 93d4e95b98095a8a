/*
 * Builds the object graph that gives a HistoryFragment its presenter. The builder must receive a
 * HistoryModule before build() is called. initialize then chains three providers, each made from
 * the one before it: the module's view feeds a presenter factory, and that factory feeds the
 * injector that inject() runs on the fragment. Nothing is cached, so each inject call creates a
 * new HistoryPresenter.
 */
package com.torsaro.eisp96333.ui.main.history;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHistoryFragmentComponent implements HistoryFragmentComponent {
  private Provider<HistoryPresenter> presenterProvider;

  private Provider<HistoryContract.HistoryView> contractProvider;

  private MembersInjector<HistoryFragment> fragmentMembersInjector;

  private DaggerHistoryFragmentComponent(HistoryFragmentComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static HistoryFragmentComponentBuilder builder() {
    return new HistoryFragmentComponentBuilder();
  }

  private void initialize(final HistoryFragmentComponentBuilder builder) {

    this.contractProvider = HistoryModuleFactory.create(builder.module);

    this.presenterProvider = HistoryPresenterFactory.create(contractProvider);

    this.fragmentMembersInjector = HistoryFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(HistoryFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class HistoryFragmentComponentBuilder {
    private HistoryModule module;

    private HistoryFragmentComponentBuilder() {}

    public HistoryFragmentComponent build() {
      // build fails fast with IllegalStateException when setModule was never called, and setModule
      // itself rejects null.
      if (module == null) {
        throw new IllegalStateException(HistoryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHistoryFragmentComponent(this);
    }

    public HistoryFragmentComponentBuilder setModule(HistoryModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
