/*
 * Passes the moment a request stream is subscribed to its presenter, which then shows the loading
 * indicator.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

final class LoadingConsumer implements io.reactivex.functions.Consumer {

    private final StoppageTypePresenter presenter;

    private LoadingConsumer(StoppageTypePresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(StoppageTypePresenter presenter){
        return new LoadingConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The subscription's Disposable is handed over, but showLoading does not use it.
        this.presenter.showLoading((io.reactivex.disposables.Disposable) o);
    }
}
