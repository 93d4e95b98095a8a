/*
 * Passes a subscription's success value to the presenter. Each emitted value is cast to
 * DataDictionaryResponse and handed to handleResponse, so a value of another type throws
 * ClassCastException.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import com.torsaro.eisp96333.framework.v1.service.common.response.DataDictionaryResponse;

import io.reactivex.functions.Consumer;

final class ResponseConsumer implements Consumer {
    private final StoppageAnalysePresenter presenter;

    private ResponseConsumer(StoppageAnalysePresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(StoppageAnalysePresenter presenter) {
        return new ResponseConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.handleResponse((DataDictionaryResponse)o);
    }
}
