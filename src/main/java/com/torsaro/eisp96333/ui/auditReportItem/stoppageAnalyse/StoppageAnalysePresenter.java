/*
 * Loads fault types for a group code and reports them to the view. loadFaultTypes sends a
 * FaultTypeRequest through CommonService and applies FlatMapFunction. It shows a loading indicator
 * on subscribe and hides it on termination or disposal. Successes go through ResponseConsumer to
 * handleResponse, and errors go to ErrorConsumer.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.FaultTypeRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.DataDictionaryResponse;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class StoppageAnalysePresenter {

    private final StoppageAnalyseContract.View2 view;

    @Inject
    CommonService commonService;
    @Inject
    MyApp app;

    @Inject
    public StoppageAnalysePresenter(StoppageAnalyseContract.View2 view) {
        this.view = view;
    }

    void showLoading(Disposable it) throws Exception {
        UnableHelper.Ins.show(view.getContext());
    }

    /**
     * A null response and a response without a list both end in showError; an empty list is still
     * shown.
     */
    void handleResponse(DataDictionaryResponse response) throws Exception {
        if (response != null) {
            List<DataDictionary> list = response.getDataDictionaryList();
            if (list != null) {
                view.showDataList(list);
            } else {
                view.showError();
            }
        } else {
            view.showError();
        }
    }

    /**
     * commonService must already be injected, so calling this from the constructor would fail on a
     * null field.
     */
    public void loadFaultTypes(String groupCode) {
        commonService.faultType(new FaultTypeRequest(groupCode))
                .flatMap(new FlatMapFunction())
                .doOnSubscribe(ShowLoadingConsumer.create(this))
                .doFinally(HideLoadingAction.getInstance())
                .subscribe(ResponseConsumer.create(this), ErrorConsumer.getInstance());
    }
}
