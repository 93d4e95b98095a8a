/*
 * Loads the refuse reason for the view's order and executor and passes the result back to the
 * view. The injector fills commonService and app only after the constructor runs, so
 * loadRefuseInfo may be called only on an instance from RefusePresenterFactory. Success goes
 * through RefuseResponseConsumer to onRefuseInfoLoaded, and failure goes to ErrorConsumer.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.ExecutorRefuseInfoRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.ExecutorRefuseInfoResponse;
import com.torsaro.eisp96333.utils.UnableHelper;

import javax.inject.Inject;

public class RefuseReasonPresenter {

    private final RefuseReasonContract.RefuseReasonView view;

    @Inject
    CommonService commonService;
    @Inject
    MyApp app;

    @Inject
    RefuseReasonPresenter(RefuseReasonContract.RefuseReasonView view) {
        this.view = view;
    }

    public void loadRefuseInfo() {
        // The request takes the order id first and the executor id second, both read from the view
        // at call time.
        commonService.refuseInfo(new ExecutorRefuseInfoRequest(view.getOrderId(), view.getExecutorUserId()))
                .flatMap(new FlatMapFunction())
                .subscribe(RefuseResponseConsumer.create(this), ErrorConsumer.getInstance());
    }

    void onRefuseInfoLoaded(ExecutorRefuseInfoResponse response) throws Exception {
        // Only the first reason is shown, with the extra description beside it. A null or empty
        // list is treated as a load error.
        if (response.getRefuseReasons() != null && response.getRefuseReasons().size() > 0)
            view.showRefuseReason(response.getRefuseReasons().get(0), response.getOtherDes());
        else view.showLoadError();
        // The overlay is hidden on both branches, so the screen is usable again whatever the
        // response held.
        UnableHelper.Ins.hide();
    }
}
