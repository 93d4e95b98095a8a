/*
 * Loads the reason list and routes the outcome to the view. loadReasons() requests reasons through
 * commonService, passes the stream through FlatMapFunction, and subscribes. Each value goes to
 * handleResponse and any error goes to view.showError(). handleResponse shows the list only when
 * both the response and its list are non-null.
 */
package com.torsaro.eisp96333.ui.auditReportItem.returnRepair;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.response.DataDictionaryResponse;

import java.util.List;

import javax.inject.Inject;

public class ReturnRepairPresenter {

    private final ReturnRepairContract.View2 view;

    @Inject
    MyApp app;
    @Inject
    CommonService commonService;

    @Inject
    public ReturnRepairPresenter(ReturnRepairContract.View2 view) {
        this.view = view;
    }

    public void loadReasons() {
       // Must be called after injection, because commonService is a field filled after
       // construction.
       commonService.repairReason(new TokenBase()).flatMap(new FlatMapFunction())
               .subscribe(LoadReasonsConsumer.create(this), throwable -> view.showError());
    }

    /**
     * A null response or a null list shows the error instead; an empty but non-null list still
     * goes to showReasons and yields an empty list view.
     */
    void handleResponse(DataDictionaryResponse response) throws Exception {
        if (response != null) {
            List<DataDictionary> dataDictionaryList = response.getDataDictionaryList();
            if (dataDictionaryList != null) {
                view.showReasons(dataDictionaryList);
            } else {
                view.showError();
            }
        } else {
            view.showError();
        }
    }
}
