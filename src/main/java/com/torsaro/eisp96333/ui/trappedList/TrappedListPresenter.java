/*
 * Loads alarms into the application-wide store, shows only the KunRen ones, and advances a single
 * alarm when its process action is used. loadAlarms and processAlarm start requests on
 * chargerService, and the consumer classes route the results back to the on* methods, which update
 * MyApp's store and call the view. chargerService is set by field injection after construction, so
 * both request methods depend on injection having run.
 */
package com.torsaro.eisp96333.ui.trappedList;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.PendAlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ProcessRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.utils.MyException;
import com.torsaro.eisp96333.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TrappedListPresenter {
    TrappedListContract.View2 view;
    @Inject
    ChargerService chargerService;

    @Inject
    public TrappedListPresenter(TrappedListContract.View2 view) {
        this.view = view;
    }

    public void loadAlarms() {
        chargerService.pendAlarmList(new PendAlarmListRequest(AlarmType.ALL, UserRole.CHARGER, 1))
                .flatMap(new FlatMapFunction())
                .subscribe(AlarmListSuccessConsumer.create(this), AlarmListErrorConsumer.create(this));
    }

    void onAlarmsLoaded(AlarmListResponse result) throws Exception {
        // Both branches clear the store first, so a null or empty list only empties the store
        // before the view is redrawn from it.
        if (result.getCommonAlarmList() == null || result.getCommonAlarmList().size() == 0) {
            MyApp.getInstance().clearAlarms();
            view.showAlarms(getKunRenAlarms());
        } else {
            MyApp.getInstance().clearAlarms();
            MyApp.getInstance().addAlarms(result.getCommonAlarmList());
            view.showAlarms(getKunRenAlarms());
        }
    }

    /**
     * On failure the store is left as it was and the view is redrawn from it, so the last known
     * alarms stay visible.
     */
    void onLoadError(Throwable throwable) throws Exception {
        view.showAlarms(getKunRenAlarms());
    }

    private List<CommonAlarm> getKunRenAlarms() {
        List<CommonAlarm> result = new ArrayList<>();
        for (CommonAlarm alarm : MyApp.getInstance().getAlarms()) {
            // Filters the whole store in order. For example, stored types KunRen, another type,
            // KunRen give a two-element result holding the first and third alarms.
            if (alarm.getAlarmType().equals(AlarmType.KunRen)) {
                result.add(alarm);
            }
        }

        return result;
    }

    public void processAlarm(CommonAlarm alarm) {
        // Only an alarm still in Dai_FZR_JieJing triggers a request; any other status goes
        // straight to dispatch with the alarm stored as current.
        if (!alarm.getCurrentStatus().equals(OrderStatus.Dai_FZR_JieJing)) {
            MyApp.getInstance().setCurrentAlarm(alarm);
            view.navigateToDispatch();
        } else {
            // Requests the change to FZR_JieJing with an empty last argument. The success callback
            // then copies that status onto the local alarm before navigating.
            chargerService.process(new ProcessRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), OrderStatus.FZR_JieJing, ""))
                    .flatMap(new FlatMapFunction())
                    .subscribe(ProcessSuccessConsumer.create(this, alarm), ProcessErrorConsumer.create(this, alarm));
        }
    }

    void onProcessSuccess(CommonAlarm alarm, Object result) throws Exception {
        // The response value is ignored, so the local status is set from the value that was sent
        // in the request.
        alarm.setCurrentStatus(OrderStatus.FZR_JieJing);
        MyApp.getInstance().setCurrentAlarm(alarm);
        view.navigateToDispatch();
    }

    void onProcessError(CommonAlarm alarm, Throwable e) throws Exception {
        // Error code 824 removes the alarm locally and redraws the list; every other error goes to
        // RxJavaPlugins.getErrorHandler().
        if (e instanceof MyException && ((MyException) e).getCode() == 824) {
            // Shows a fixed toast, removes the alarm from the store by order id, and redraws. If
            // no KunRen alarm remains, showAlarms closes the screen.
            ToastUtil.showToast("分平台已经拒警");
            MyApp.getInstance().removeAlarm(alarm.getOrderId());
            view.showAlarms(getKunRenAlarms());
        } else {
            io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(e);
        }
    }

}
