/*
 * Runs when the fault type request is subscribed and passes the Disposable to the presenter's
 * showLoading. Each presenter gets its own instance because the consumer keeps a reference to it.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer implements Consumer {
    private final StoppageAnalysePresenter presenter;

    private ShowLoadingConsumer(StoppageAnalysePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(StoppageAnalysePresenter presenter) {
        return new ShowLoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.showLoading((Disposable)o);
    }
}
