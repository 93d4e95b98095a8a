/*
 * Drives the history detail screen. It keeps the alarm chosen by the activity, requests that
 * alarm's process details through CommonService and feeds them to a DetailAdapter. Results arrive
 * through HistoryDetailSuccessConsumer and HistoryDetailErrorConsumer, which call onDetailLoaded
 * or onLoadError. The adapter reports executor picks back to this presenter, which starts the
 * track map or the audit report activity using the view's context.
 */
package com.torsaro.eisp96333.ui.main.history.history_detail;

import android.content.Intent;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.HistoryDetailRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.HistoryDetailResponse;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.ui.amap.track.TrackMapActivity;
import com.torsaro.eisp96333.ui.auditReport.AuditReportActivity;
import com.torsaro.eisp96333.utils.DetailAdapter;

import javax.inject.Inject;

class HistoryDetailPresenter implements DetailAdapter.ExecutorSelectListener{

    @Inject
    CommonService commonService;
    @Inject
    MyApp app;

    private final HistoryDetailContract.HistoryDetailView view;
    private CommonAlarm alarm;

    private DetailAdapter adapter;

    @Inject
    HistoryDetailPresenter(HistoryDetailContract.HistoryDetailView view) {
        this.view = view;
    }

    /**
     * setAlarm must run first, because alarm is dereferenced here. The request is built from the
     * alarm's order id and type plus the value of the current user's role.
     */
    public void loadDetail(){
        commonService.historyDetail(new HistoryDetailRequest(alarm.getOrderId(), alarm.getOrderType(), app.getUserRole().value()))
                .flatMap(new FlatMapFunction())
                .subscribe(HistoryDetailSuccessConsumer.create(this), HistoryDetailErrorConsumer.create(this));
    }

    void onDetailLoaded(HistoryDetailResponse response)throws Exception{
        // Each load creates a new adapter with this presenter as its executor listener, and the
        // adapter is attached before its data is set.
        adapter = new DetailAdapter(true, this);
        view.showAdapter(adapter);
        adapter.setProcessInfos(response.getProcessInfoList());
  view.hideLoading();
    }

    /**
     * An error clears the loading overlay and goes on to the global error handler, which shows its
     * message. On a first load no adapter
     * is attached.
     */
    void onLoadError(Throwable e)throws Exception{
  view.hideLoading();
  io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(e);
    }

    public void setAlarm(CommonAlarm alarm) {
        // This method only ever hides the button and never shows it again, so a later call with a
        // reportable alarm leaves it hidden.
        this.alarm = alarm;
        // no report button for refused orders or orders at or past the cancelled status
        if(this.alarm.getCurrentStatus() == OrderStatus.FZR_JuJing
                || this.alarm.getCurrentStatus() == OrderStatus.ZXR_JuJing
                || this.alarm.getCurrentStatus().value() >= OrderStatus.Yi_CheXiao.value()){
            view.hideReportButton();
        }
    }

    void openAuditReport() {
        Intent intent = new Intent(view.getContext(), AuditReportActivity.class);
        MyApp app = MyApp.getInstance();
        // The alarm goes to the app instance rather than into the intent. The local app variable
        // shadows the injected field.
        app.setCurrentAlarm(alarm);
        intent.putExtra("unEditAble", "unEditAble");
        view.getContext().startActivity(intent);
    }

    @Override
    public void onExecutorSelected(String executorId) {
        Intent intent = new Intent(view.getContext(), TrackMapActivity.class);
        intent.putExtra("executor-id", executorId);
        intent.putExtra("FROM_HISTORY", true);
        view.getContext().startActivity(intent);
    }
}
