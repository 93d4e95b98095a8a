/*
 * Background service that drives a TCP link through the shared TCPClient.Ins and turns incoming
 * packets into app state changes, notifications and broadcasts. onCreate injects dependencies,
 * registers the service as TCPClient's push callback, and creates the Gson and disposable
 * container that handleStartCommand needs. Start commands arrive through startWork as intents
 * whose TCP_TYPE extra picks a request: "OL" schedules a one-second timer, and the location kinds
 * serialize an extra to JSON and send it as a packet. Replies come back through onPacketReceived,
 * which reads a response code first and then dispatches on the packet's second type byte. Alarm
 * pushes share per-order flags in AppPrefs with UmengPushService.
 */
package com.torsaro.eisp96333.service.backstage;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xdandroid.hellodaemon.AbsWorkService;
import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.framework.v1.tcp.TcpPacket;
import com.torsaro.eisp96333.framework.v1.tcp.request.HistoryLocationRequest;
import com.torsaro.eisp96333.framework.v1.tcp.request.LocationCollectRequest;
import com.torsaro.eisp96333.framework.v1.tcp.request.OLRequest;
import com.torsaro.eisp96333.framework.v1.tcp.request.RtLocationReportRequest;
import com.torsaro.eisp96333.framework.v1.tcp.request.RtLocationRequest;
import com.torsaro.eisp96333.framework.v1.tcp.request.StateChangeRequest;
import com.torsaro.eisp96333.framework.v1.tcp.response.ChangeAddressResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.CommonResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.DispatchLocationResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushAlarmResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.RequestLocationResponse;
import com.torsaro.eisp96333.framework.v1.tcp.response.RtLocationResponseWapper;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.notification.NotificationHelper;
import com.torsaro.eisp96333.ui.login.LoginActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.utils.AlarmNavigator;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.coordinate.Gcj02Converter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class TCPClientService extends AbsWorkService implements TCPClient.PushCallback {
    private static final String tag = TCPClientService.class.getSimpleName();
    @Inject
    MyApp app;
    @Inject
    CommonService commonService;

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return false;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        handleStartCommand(intent, flags, startId);
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {

    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return null;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Holds the pending "OL" timer subscription, so a later OL command or onDestroy can cancel it.
     */
    private CompositeDisposable disposables;

    /**
     * Created in onCreate; handleStartCommand and sendOLRequest use it to serialize request
     * objects into packet bodies.
     */
    Gson gson;

    /**
     * Created on first need by acquireWakeLock and reused afterwards; it is only ever acquired
     * with a timeout.
     */
    PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();

        TCPClientComponent.builder()
                .setComponent(
                        ((MyApp) getApplication())
                                .getAppComponent()
                )
                .build()
                .inject(this);

        CommonUtils.writeLog("TCPClientService create");
        // Registers this instance as TCPClient's push callback, so packets received by the shared
        // client are delivered to onPacketReceived.
        TCPClient.Ins.setPushAlarmCallBack(this);
        gson = new Gson();
        disposables = new CompositeDisposable();
    }

    private void acquireWakeLock() {
        // The lock is built once as a partial wake lock, which keeps the CPU running while the
        // screen may be off.
        if (wakeLock == null) {

            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.torsaro.eisp96333");
            }
        }
        if (null != wakeLock) {
            // Acquires with a 60 000 ms timeout, so the platform releases the lock after one
            // minute without an explicit release call.
            wakeLock.acquire(60 * 1000);
        }
    }

    /**
     * Set once showNotification has promoted the service, so onDestroy calls stopForeground only
     * when startForeground ran.
     */
    boolean isForeground = false;

    @Override
    public void showNotification() {
        startForeground(1, NotificationHelper.buildForegroundNotification());
        isForeground = true;
    }

    public void handleStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            // A "ReStart" intent becomes an "OL" request only when CheckOLClient reports not
            // online and a token is stored. The rewrite happens before TCP_TYPE is read below, so
            // the same call continues into the "OL" case. Example: flag "ReStart", not online,
            // token present → wake lock acquired, TCP_TYPE becomes "OL".
            if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("ReStart") && !CheckOLClient.Instance.isOL() && !TextUtils.isEmpty(AppPrefs.getToken())) {
                acquireWakeLock();
                Log.e("tcp96333", "ReStart flag");
                intent.removeExtra("flag");
                intent.putExtra("TCP_TYPE", "OL");
            }

            String tcpType = intent.getStringExtra("TCP_TYPE");
            if (null != tcpType) {
                Log.e(tag, "onStartCommand: tcpType: " + tcpType);
                switch (tcpType) {
                    case "OL":
                        Log.e("tcp96333", "okhttp tcp state : isol = [" + CheckOLClient.Instance.isOL() + "], isEmpty = [" + TextUtils.isEmpty(AppPrefs.getToken()) + "]");
                        // Clearing first cancels any timer still pending from an earlier OL
                        // command, so several OL intents within one second lead to a single tick.
                        disposables.clear();
                        // The timer emits once after one second on the main thread and hands that
                        // tick to a consumer created with this service.
                        disposables.add(// 倒计时
                                io.reactivex.Observable.timer(1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(TcpClientServiceConsumer.create(this))
                        );
                        break;

                    case "RT_LOCATION_REPORT":
                        // Every send in this switch uses 7 as the first type byte. The second byte
                        // selects the request kind (4, 6, 5 and 16 for the four location cases),
                        // and the body is the Gson JSON of the serializable extra.
                        RtLocationReportRequest rtLocationReportRequest = (RtLocationReportRequest) intent.getSerializableExtra("RT_LOCATION_REPORT_PARAM");
                        Log.e(tag, "okhttp Send tcp request: RT_LOCATION_REPORT" + rtLocationReportRequest.toString());
                        TCPClient.Ins.send(new TcpPacket((byte) 7, (byte) 4, gson.toJson(rtLocationReportRequest)));
                        break;

                    case "RT_LOCATION":
                        Log.d(tag, "okhttp Send tcp request: RT_LOCATION");
                        RtLocationRequest rtLocationRequest = (RtLocationRequest) intent.getSerializableExtra("RT_LOCATION_PARAM");
                        TCPClient.Ins.send(new TcpPacket((byte) 7, (byte) 6, gson.toJson(rtLocationRequest)));
                        break;

                    case "HISTORY_LOCATION":
                        Log.d(tag, "okhttp Send tcp request: HISTORY_LOCATION");
                        HistoryLocationRequest historyLocationRequest = (HistoryLocationRequest) intent.getSerializableExtra("HISTORY_LOCATION_PARAM");
                        TCPClient.Ins.send(new TcpPacket((byte) 7, (byte) 5, gson.toJson(historyLocationRequest)));
                        break;

                    case "typeCollectLocation":
                        Log.d(tag, "okhttp Send tcp request: TYPE_COLLECT_LOCATION");
                        LocationCollectRequest locationCollectRequest = (LocationCollectRequest) intent.getSerializableExtra("collectLocation");
                        TCPClient.Ins.send(new TcpPacket((byte) 7, (byte) 16, gson.toJson(locationCollectRequest)));
                        break;
                }
            }
        }
    }

    void sendOLRequest(Long timeout) throws Exception {
        // Uses the same not-online and token test as the ReStart path, so a tick that fires after
        // the link came up sends nothing.
        if (!CheckOLClient.Instance.isOL() && !TextUtils.isEmpty(AppPrefs.getToken())) {
            Log.e("tcp96333", "okhttp Send tcp request: OL");
            TCPClient.Ins.send(new TcpPacket((byte) 7, (byte) 2, gson.toJson(new OLRequest())));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.writeLog("TCPClientService destroy");
        // Shuts down the shared TCPClient. Clearing the disposables afterwards cancels a pending
        // OL timer, so its tick cannot reach this destroyed service.
        TCPClient.Ins.destroy();

        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }

        if (isForeground)
            stopForeground(true);
    }

    @Override
    public void onPacketReceived(TcpPacket packet) {
        Log.e("tcp96333", "okhttp tcp response:       " + packet.toString());
        int code;
        try {
            // A null body, a body that parses to null, or any parse exception all yield 0, and the
            // body is parsed twice, once for the null check and once for getCode. Because 0 is
            // also the value that enables dispatch below, a body that cannot be read as a response
            // still reaches the type switch, where each case parses it again.
            code = packet.getValue() == null ? 0 : new Gson().fromJson(packet.getValue(), CommonResponse.class) == null ? 0 : new Gson().fromJson(packet.getValue(), CommonResponse.class).getCode();
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
            code = 0;
        }

        // Code 110 clears the stored token. Unless the login screen is already on top, it also
        // removes the push alias when one is stored, finishes every tracked activity, and starts
        // LoginActivity with NEW_TASK, since it is launched from the application context.
        if (code == 110) {
            AppPrefs.setToken(null);
            if (!(AppManager.INSTANCE.topActivity() instanceof LoginActivity)) {

                if (!AppPrefs.getPushAlias().equals("")) {
                    app.removePushAlias();
                }
                if (AppManager.INSTANCE.activitySize() >= 0) {
                    AppManager.INSTANCE.finishAllActivity();
                    Intent i = new Intent(MyApp.getInstance(), LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApp.getInstance().startActivity(i);
                }

            }
        } else {
            // Any nonzero code other than 110 is ignored; only code 0 dispatches on getType_2.
            if (0 == code) {
                switch (packet.getType_2()) {

                    case 3: { // 推送报警
                        PushAlarmResponse pushAlram = new Gson().fromJson(packet.getValue(), PushAlarmResponse.class);
                        if (null != pushAlram.getOrderId()) {
                            // The flag is shared with UmengPushService. The first channel to
                            // deliver an order sets it and raises the alarm; the second finds it
                            // set and only clears it. Example: order A arrives over TCP, so the
                            // flag is set and the alarm is shown; the same id later arriving by
                            // push clears the flag and shows nothing.
                            CommonUtils.writeLog("tcp receive alarm : " + pushAlram.getOrderId());
                            // orderId 已有标识则清除，否则标记并处理
                            if (AppPrefs.isAlarmFlagEnabled(pushAlram.getOrderId())) {
                                AppPrefs.clearAlarmFlag(pushAlram.getOrderId());
                            } else {

                                AppPrefs.enableAlarmFlag(pushAlram.getOrderId());
                                app.playWarning();

                                // The pushed alarm is converted once, and that same CommonAlarm
                                // object is stored in the app, shown as a notification and passed
                                // to AlarmNavigator.
                                CommonAlarm alarm = pushAlram.toCommonAlarm();
                                app.addAlarm(alarm);
                                NotificationHelper.showAlarm(alarm);

                                AlarmNavigator.dispatchAlarm(alarm, this);
                            }
                        }

                    }
                    break;

                    case 7: { // 推送步骤
                        // Every step push plays the warning, shows a notification and broadcasts
                        // the parsed response under ACTION_PUSH_STEP before the current alarm is
                        // updated by status.
                        app.playWarning();

                        PushStepResponse alarmResponse = new Gson().fromJson(packet.getValue(), PushStepResponse.class);
                        NotificationHelper.showStep(alarmResponse);

                        Intent intent = new Intent();
                        intent.putExtra("com.torsaro.eisp96333.ACTION_PUSH_STEP_PARAM", alarmResponse);
                        intent.setAction("com.torsaro.eisp96333.ACTION_PUSH_STEP");
                        sendBroadcast(intent);

                        // Only three statuses change local state. Dai_ZXR_JieJing sets the status
                        // on the current alarm without a broadcast. ZXR_JuJing sets it and sends
                        // the update-state broadcast. ZXR_JieJing removes the current alarm by its
                        // order id and broadcasts. Other statuses leave the alarm untouched.
                        switch (alarmResponse.getCurrentStatus()) {
                            case Dai_ZXR_JieJing: {
                                if (app.getCurrentAlarm() != null)
                                    app.getCurrentAlarm().setCurrentStatus(OrderStatus.Dai_ZXR_JieJing);

                            }
                            break;
                            case ZXR_JuJing: {
                                if (app.getCurrentAlarm() != null)
                                    app.getCurrentAlarm().setCurrentStatus(OrderStatus.ZXR_JuJing);
                                sendUpdateStateBroadcast();
                            }
                            break;
                            case ZXR_JieJing: {

                                if (app.getCurrentAlarm() != null)
                                    app.removeAlarm(app.getCurrentAlarm().getOrderId());
                                sendUpdateStateBroadcast();
                            }
                            break;
                            default:
                                break;
                        }
                    }
                    break;

                    case 8: { // 报警状态变更
                        // A null parse result skips the whole case, including cancelNotification.
                        StateChangeRequest stateChangeRequest = new Gson().fromJson(packet.getValue(), StateChangeRequest.class);

                        if (stateChangeRequest != null) {
                            NotificationHelper.cancelNotification();

                            // Built before branching but started only by the handle-type "1"
                            // branch and the revoke-range branch; NEW_TASK is set because it is
                            // started from a service.
                            Intent intent = new Intent();
                            intent.setClass(this, MainActivity.class);
                            intent.putExtra("com.torsaro.eisp96333.ACTION_CHANGE_STATE", stateChangeRequest);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // The branches are tried in order and at most one runs. Handle type
                            // "1" is checked first, regardless of status, then BaoGao_ShengHe,
                            // then the update-only statuses, then the range check.
                            if (!TextUtils.isEmpty(stateChangeRequest.getHandleType())
                                    && "1".equals(stateChangeRequest.getHandleType())) {
                                NotificationHelper.showStep(
                                        CommonUtils.buildPushStepResponse(stateChangeRequest)
                                );
                                app.playWarning();
                                startActivity(intent);
                                CommonUtils.writeLog("alarm stop :" + stateChangeRequest.getOrderId());
                            } else if (stateChangeRequest.getCurrentStatus() == OrderStatus.BaoGao_ShengHe.value()) {
                                PushStepResponse alarmResponse = CommonUtils.buildPushStepResponse(stateChangeRequest);
                                NotificationHelper.showStep(alarmResponse);

                                Intent _intent = new Intent();
                                _intent.putExtra("com.torsaro.eisp96333.ACTION_PUSH_STEP_PARAM", alarmResponse);
                                _intent.setAction("com.torsaro.eisp96333.ACTION_PUSH_STEP");
                                sendBroadcast(_intent);
                            } else if (app.getUserRole().equals(UserRole.CHARGER) && (stateChangeRequest.getCurrentStatus() == OrderStatus.FZR_JieJing.value() || stateChangeRequest.getCurrentStatus() == OrderStatus.Dai_ZXR_JieJing.value()) || stateChangeRequest.getCurrentStatus() == OrderStatus.FZR_JuJing.value()) {
                                sendUpdateStateBroadcast();
                            } else if (stateChangeRequest.getCurrentStatus() >= OrderStatus.Yi_CheXiao.value() && stateChangeRequest.getCurrentStatus() != OrderStatus.WeiZhi.value()) {
                                NotificationHelper.showStep(
                                        CommonUtils.buildPushStepResponse(stateChangeRequest)
                                );
                                app.playWarning();
                                startActivity(intent);
                                CommonUtils.writeLog("alarm revoke :" + stateChangeRequest.getOrderId());
                            }

                        }
                    }
                    break;

                    case 6: { // 实时轨迹
                        // Broadcasts only the wrapper's data payload under
                        // action_update_current_line.
                        RtLocationResponseWapper currentLineRequest = null;
                        currentLineRequest = new Gson().fromJson(packet.getValue(), RtLocationResponseWapper.class);

                        Intent intent = new Intent();
                        intent.putExtra("action_update_current_line_param", currentLineRequest.getData());
                        intent.setAction("action_update_current_line");
                        sendBroadcast(intent);
                    }
                    break;

                    case 9: { // 定位请求
                        // The role is read through getUserInfo here. Charger accounts ignore
                        // location requests; other roles pass the parsed request to
                        // LocationService.collectLocation.
                        if (app.getUserInfo().getUserRole() != UserRole.CHARGER) {
                            Log.e("SJC", "CODE_REQUEST_LOCATION");
                            RequestLocationResponse requestLocationResponse = new Gson().fromJson(packet.getValue(), RequestLocationResponse.class);
                            LocationService.collectLocation(requestLocationResponse);
                        }
                    }
                    break;

                    case 17: { // 位置信息通知包
                        DispatchLocationResponse response = new Gson().fromJson(packet.getValue(), DispatchLocationResponse.class);

                        // The coordinates go through gcjDecrypt before the broadcast. Index 0 of
                        // the result is written back as longitude and index 1 as latitude, so
                        // receivers get converted values in the same fields.
                        double[] ds = Gcj02Converter.gcjDecrypt(response.getLongitude(), response.getLatitude());

                        response.setLongitude(ds[0]);
                        response.setLatitude(ds[1]);

                        Intent intent = new Intent();
                        intent.putExtra("dispatchLocationParam", response);
                        intent.setAction("actionDispatchLocation");
                        sendBroadcast(intent);
                    }
                    break;

                    case 18: {//上报地址改变
                        ChangeAddressResponse changeAddressResponse = new Gson().fromJson(packet.getValue(), ChangeAddressResponse.class);

                        if (changeAddressResponse != null) {
                            sendUpdateStateBroadcast();
                            // The update-state broadcast goes out for every parsed change, but the
                            // current alarm is edited only when its order id matches.
                            if (app.getCurrentAlarm() != null
                                    && changeAddressResponse.getOrderId().equals(app.getCurrentAlarm().getOrderId())) {

                                // The old fields are captured only while getOldAddress is null, so
                                // after two changes they still hold the address from before the
                                // first change. They are copied from the Bd coordinates, while the
                                // new values go into latitude and longitude.
                                if (app.getCurrentAlarm().getOldAddress() == null) {
                                    app.getCurrentAlarm().setOldLon(app.getCurrentAlarm().getBdLongitude());
                                    app.getCurrentAlarm().setOldLat(app.getCurrentAlarm().getBdLatitude());
                                    app.getCurrentAlarm().setOldAddress(app.getCurrentAlarm().getAlarmLoc());
                                }

                                app.getCurrentAlarm().setLatitude(changeAddressResponse.getNewLat());
                                app.getCurrentAlarm().setLongitude(changeAddressResponse.getNewLon());
                                app.getCurrentAlarm().setAlarmLoc(changeAddressResponse.getNewAddress());
                            }

                            Intent intent = new Intent();
                            intent.putExtra("changeAddressParam", changeAddressResponse);
                            intent.setAction("actionChangeAddress");
                            sendBroadcast(intent);
                        }

                    }
                    break;
                }
            }
        }

    }

    /**
     * Carries no extras, so it signals only that alarm state changed.
     */
    private void sendUpdateStateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.torsaro.eisp96333.ACTION_UPDATE_STATE_PARAM");
        sendBroadcast(intent);
    }

}
