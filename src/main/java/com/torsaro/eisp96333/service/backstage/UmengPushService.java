/*
 * Handles push messages from the Umeng SDK whose text is an alarm order id. onMessage parses the
 * body and, for a non-empty id, starts a five-second timer on the main thread. The timer's tick
 * goes to a consumer built with this service, the id, the context and the message.
 * handleMessageDelayed applies the per-order flag shared with TCPClientService, so a repeat
 * delivery only clears the flag; a first delivery sends TCPClientService an "OL" command, marks
 * the order and pulls pending alarms by role. The results reach onAlarmListResponse or
 * onAlarmInfoResponse, which replace the app's alarms and raise the alarm only in the expected
 * waiting status.
 */
package com.torsaro.eisp96333.service.backstage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.PendAlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.executor.response.AlarmInfoResponse;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.notification.NotificationHelper;
import com.torsaro.eisp96333.utils.AlarmNavigator;
import com.torsaro.eisp96333.utils.CommonUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UmengPushService extends UmengMessageService {
    private static final String tag = UmengPushService.class.getName();

    @Inject
    ChargerService chargerService;
    @Inject
    ExecutorService executorService;
    @Inject
    MyApp app;

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection runs in onCreate, so chargerService, executorService and app are set before
        // any message is handled.
        DaggerUmengPushComponent.builder()
                .setApplicationComponent(
                        ((MyApp) getApplication())
                                .getAppComponent()
                )
                .build()
                .inject(this);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            // Any failure here, such as a body that is not JSON, is caught below and only logged,
            // so that message is dropped.
            UMessage msg = new UMessage(new JSONObject(message));

            Log.e("okhttp", "orderId = " + msg.text);
            String orderId = msg.text;
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                CommonUtils.writeLog("umeng receive alarm : " + orderId);

                // 延迟5s执行
                io.reactivex.Observable.timer(5000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UmengPushMessageConsumer.create(
                                this,
                                orderId,
                                context,
                                msg));
            }
        } catch (Exception ex) {
            UmLog.e(tag, ex.getMessage());
        }
    }

    void handleMessageDelayed(
            String orderId,
            Context context,
            UMessage msg,
            Long tick
    ) throws Exception {
        // orderId 已有标识则清除，否则标记并处理
        if (AppPrefs.isAlarmFlagEnabled(orderId))
            AppPrefs.clearAlarmFlag(orderId);
        else {
            // 启动长连接
            Intent keepOL = new Intent(context, TCPClientService.class);
            // Starting TCPClientService with TCP_TYPE "OL" routes it into its OL case, which
            // schedules an online request. UTrack click tracking is recorded only for messages
            // that pass the flag check.
            keepOL.putExtra("TCP_TYPE", "OL");
            context.startService(keepOL);

            AppPrefs.enableAlarmFlag(orderId);
            pullPendingAlarms(orderId);

            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        }
    }

    private void pullPendingAlarms(String orderId) {
        // Chargers fetch the pending list with AlarmType.ALL and their role; other roles fetch a
        // single pending alarm with a bare TokenBase. Both paths go through FlatMapFunction and
        // deliver to a consumer that carries the order id.
        if (app.getUserRole().equals(UserRole.CHARGER)) {
            chargerService.pendAlarmList(
                    new PendAlarmListRequest(
                            AlarmType.ALL, app.getUserRole(), 1
                    )
            ).flatMap(new FlatMapFunction())
                    .subscribe(AlarmListConsumer.create(this, orderId));
        } else {
            executorService.pendAlarmList(new TokenBase())
                    .flatMap(new FlatMapFunction())
                    .subscribe(AlarmInfoConsumer.create(this, orderId));
        }
    }

    void onAlarmListResponse(String orderId, AlarmListResponse response) throws Exception {
        List<CommonAlarm> alarms = response.getCommonAlarmList();

        if (alarms != null && alarms.size() > 0) {
            // A match replaces the app's whole alarm list with every returned alarm, not only the
            // match. The warning, notification and navigation follow only when the matched alarm
            // is Dai_FZR_JieJing. Example: three alarms returned with the pushed id second and in
            // that status → the app holds all three and one alarm is raised.
            for (CommonAlarm alarm : alarms) {
                if (alarm.getOrderId().equals(orderId)) {
                    app.clearAlarms();
                    app.addAlarms(alarms);
                    if (alarm.getCurrentStatus() == OrderStatus.Dai_FZR_JieJing) {
                        app.playWarning();

                        NotificationHelper.showAlarm(alarm);

                        AlarmNavigator.dispatchAlarm(alarm, this);
                    }
                }
            }
        }
    }

    void onAlarmInfoResponse(String orderId, AlarmInfoResponse response) throws Exception {
        CommonAlarm alarm = response.getCommonAlarm();

        // Executors test Dai_ZXR_JieJing instead of the charger status. A null alarm or a
        // different order id leaves app state untouched.
        if (alarm != null && alarm.getOrderId().equals(orderId)) {
            app.clearAlarms();
            app.addAlarm(alarm);
            if (alarm.getCurrentStatus() == OrderStatus.Dai_ZXR_JieJing) {
                app.playWarning();

                NotificationHelper.showAlarm(alarm);

                AlarmNavigator.dispatchAlarm(alarm, this);
            }
        }
    }

}
