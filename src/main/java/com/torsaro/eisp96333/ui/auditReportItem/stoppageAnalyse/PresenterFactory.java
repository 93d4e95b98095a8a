/*
 * Creates presenters by calling the constructor with the view from the view provider and then
 * running the members injector on the new object.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<StoppageAnalysePresenter> {
    private final MembersInjector<StoppageAnalysePresenter> membersInjector;
    private final Provider<StoppageAnalyseContract.View2> viewProvider;

    public PresenterFactory(
            MembersInjector<StoppageAnalysePresenter> membersInjector,
            Provider<StoppageAnalyseContract.View2> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    /**
     * The constructor runs before injection, so app and commonService are still null inside it;
     * they are set only by the injectMembers call that returns this instance.
     */
    @Override
    public StoppageAnalysePresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new StoppageAnalysePresenter(viewProvider.get()));
    }

    public static Factory<StoppageAnalysePresenter> create(
            MembersInjector<StoppageAnalysePresenter> membersInjector,
            Provider<StoppageAnalyseContract.View2> viewProvider) {
        return new PresenterFactory(membersInjector, viewProvider);
    }
}
