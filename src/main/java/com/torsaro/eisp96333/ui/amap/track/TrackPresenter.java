/*
 * Loads historical location traces for an order and reports them to a TraceCallbacks.Listener. The
 * listener comes through the constructor, while commonService and app are injected into fields
 * afterwards, so loadHistory may run only after field injection. loadHistory builds a request from
 * the order id, order type, the app's user role value and the executor ids, then forwards any
 * non-null trace list to the listener.
 */
package com.torsaro.eisp96333.ui.amap.track;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.CodeMsg;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.HistoryLocationRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.HistoryLocationResponse;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.util.List;

import javax.inject.Inject;

public class TrackPresenter{

    @Inject
    CommonService commonService;

    @Inject
    MyApp app;

    private TraceCallbacks.Listener listener;

    @Inject
    public TrackPresenter(TraceCallbacks.Listener listener) {
        this.listener = listener;
    }

    public void loadHistory(String orderId, OrderType orderType, List<String> ids) {

        // The user role value goes into the request alongside the order and executor ids.
        commonService.historyLocation(new HistoryLocationRequest(
                orderId, orderType, app.getUserRole().value(), ids))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.observers.DisposableObserver<CodeMsg<HistoryLocationResponse>>() {
                    @Override
                    public void onNext(CodeMsg<HistoryLocationResponse> apiResponse) {
                        deliverHistory(apiResponse);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void deliverHistory(CodeMsg<HistoryLocationResponse> apiResponse) {
                        // A response without data or without a trace list produces no callback at
                        // all.
                        if (apiResponse.getData() == null
                                || apiResponse.getData().getTraceInfoList() == null) {
                            return;
                        }

                        listener.onTraceInfo(apiResponse.getData().getTraceInfoList());
                    }
                });
    }


}
