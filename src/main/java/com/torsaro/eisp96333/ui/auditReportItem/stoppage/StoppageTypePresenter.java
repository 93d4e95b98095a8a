/*
 * Loads fault types from CommonService and routes the result to the view. Subscribing shows the
 * loading indicator and the end of the stream hides it. A response goes to handleResponse, and an
 * error goes to RxJava's global handler.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.FaultTypeRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.DataDictionaryResponse;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.util.List;

import javax.inject.Inject;

public class StoppageTypePresenter {

    private final StoppageTypeContract.StoppageTypeView view;
    @Inject
    CommonService commonService;
    @Inject
    MyApp app;

    @Inject
    public StoppageTypePresenter(StoppageTypeContract.StoppageTypeView view ){
        this.view = view;
    }

    /**
     * 当需要加载故障类型时调用
     */
    public void loadFaultTypes(String uniqueNo){
        // doOnSubscribe and doFinally pair up around each call, so the indicator shown for a
        // request is hidden after success, error or disposal.
        commonService.faultType(new FaultTypeRequest(uniqueNo))
                .flatMap(new FlatMapFunction())
                .doOnSubscribe(LoadingConsumer.create(this))
                .doFinally(HideLoadingAction.getInstance())
                .subscribe(ResponseConsumer.create(this), ErrorConsumer.getInstance());
    }

    void showLoading(io.reactivex.disposables.Disposable disposable) throws Exception{
        UnableHelper.Ins.show(view.getContext());
    }

    void handleResponse(DataDictionaryResponse response) throws Exception {
        // Example: a response with an empty but non-null list still goes to the view as an empty
        // list, while a null response or a null list shows the error toast.
        if(response != null){
            List<DataDictionary> dataDictionaryList = response.getDataDictionaryList();
            if(dataDictionaryList != null){
                view.showDataDictionaries(dataDictionaryList);
                return;
            }
        }
        view.showError();
    }
}
