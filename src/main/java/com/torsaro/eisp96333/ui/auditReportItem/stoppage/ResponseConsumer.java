/*
 * Forwards each successful response item from the request stream to the presenter that owns it,
 * one consumer per presenter.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.framework.v1.service.common.response.DataDictionaryResponse;

final class ResponseConsumer implements io.reactivex.functions.Consumer {

    private final StoppageTypePresenter presenter;

    private ResponseConsumer(StoppageTypePresenter presenter){
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(StoppageTypePresenter presenter){
        return new ResponseConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The item must be a DataDictionaryResponse, or the cast throws before the presenter sees
        // it.
        this.presenter.handleResponse((DataDictionaryResponse) o);
    }
}
