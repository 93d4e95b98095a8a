/*
 * Loads and shows the process history of one alarm, for one executor at a time. The activity must
 * call setAlarm and then start. start picks the first executor, creates the executor and detail
 * adapters, and requests process info through ChargerService. The result reaches
 * onProcessInfoLoaded or onProcessInfoError through the two consumer classes. Picking another
 * executor in the list reloads the history for that executor. The report and track actions open
 * other activities using the current alarm and executor.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import android.content.Intent;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.model.ProcessInfo;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.AlarmTrackRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.response.ProcessInfoListResponse;
import com.torsaro.eisp96333.ui.amap.track.TrackMapActivity;
import com.torsaro.eisp96333.ui.auditReport.AuditReportActivity;
import com.torsaro.eisp96333.utils.DetailAdapter;

import java.util.List;

import javax.inject.Inject;

public class AlarmTracePresenter implements ExecutorListener, DetailAdapter.ExecutorSelectListener {
    private final AlarmTraceContract.ContractView view;
    private ExecutorAdapter executorAdapter;
    private DetailAdapter detailAdapter;
    @Inject
    MyApp app;
    @Inject
    ChargerService chargerService;

    CommonAlarm alarm;
    Executor executor;

    @Inject
    public AlarmTracePresenter(AlarmTraceContract.ContractView view) {
        this.view = view;
    }

    public void setAlarm(CommonAlarm alarm) {
        this.alarm = alarm;
    }

    public void start() {
        // alarm must be set first or this throws. For example, executors [A, B] selects A, while a
        // null or empty list selects null.
        executor = alarm.getExecutors() == null || alarm.getExecutors().size() == 0 ? null : alarm.getExecutors().get(0);

        view.showExecutor(executor);

        executorAdapter = new ExecutorAdapter(alarm.getExecutors(), this);
        // The detail adapter gets this presenter as its ExecutorSelectListener, so its selections
        // come back to onExecutorSelected.
        detailAdapter = new DetailAdapter(false, this);

        loadProcessInfo();
    }

    private void loadProcessInfo() {
        // With no alarm or no executor, no request is made, so neither callback runs.
        if (alarm != null && executor != null) {
            chargerService.alarmTrack(new AlarmTrackRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), executor.getId()))
                    .flatMap(new FlatMapFunction()).subscribe(
                    ProcessInfoSuccessConsumer.create(this),
                    ProcessInfoErrorConsumer.create(this));
        }
    }

    void onProcessInfoLoaded(ProcessInfoListResponse processInfoListResponse) throws Exception {
        // A null response counts as a failure; otherwise the detail list is replaced and redrawn
        // before loading is hidden.
        if (processInfoListResponse != null) {
            List<ProcessInfo> infoList = processInfoListResponse.getProcessInfoList();
            detailAdapter.setProcessInfos(infoList);
            detailAdapter.notifyDataSetChanged();

            view.hideLoading();
        } else {
            view.showLoadError();
        }
    }

    void onProcessInfoError(Throwable throwable) throws Exception {
        view.showLoadError();
    }

    void openAuditReport() {
        Intent intent = new Intent(view.getContext(), AuditReportActivity.class);

        // Stores this alarm as the app's current alarm before the audit report opens.
        MyApp.getInstance().setCurrentAlarm(alarm);

        intent.putExtra("is-report-verify", true);
        view.getContext().startActivity(intent);
    }

    public ExecutorAdapter getExecutorAdapter() {
        return executorAdapter;
    }

    public DetailAdapter getDetailAdapter() {
        return detailAdapter;
    }

    @Override
    public void onSelect(Executor executor) {
        // Replaces the current executor so that later reloads and track-map launches use it.
        this.executor = executor;
        view.showExecutor(executor);

        loadProcessInfo();
    }

    @Override
    public void onExecutorSelected(String processId) {
        Intent intent = new Intent(view.getContext(), TrackMapActivity.class);
        // Uses the current executor's id, so this throws if no executor has been chosen.
        intent.putExtra("executor-id", executor.getId());
        view.getContext().startActivity(intent);
    }
}
