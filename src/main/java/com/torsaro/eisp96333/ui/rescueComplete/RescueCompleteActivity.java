/*
 * Drives the screen for finishing an alarm order. It reads the current alarm from MyApp, binds its
 * fields for data binding, shows an elapsed-time Chronometer, and offers two buttons whose meaning
 * depends on repairMode. In the unresolved state the buttons open a situation picker or send a
 * rescue-complete status; in the repair state both send a repair-complete status. Status updates
 * go to chargerService for the CHARGER role and to executorService for every other role, and most
 * success paths open AuditReportActivity and finish. Timers and an ACTION_CHECK_LOCATION receiver
 * track arrival until onDestroy tears them down.
 */
package com.torsaro.eisp96333.ui.rescueComplete;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ProcessRequest;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.request.AlarmDetailRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.AlarmDetailsResponse;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.executor.request.ExProcessRequest;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.service.backstage.LocationService;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.auditReport.AuditReportActivity;
import com.torsaro.eisp96333.ui.rescueSituation.RescueSituationActivity;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.PhoneDialer;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@LayoutId(R.layout.activity_rescue_complete)
public class RescueCompleteActivity extends BaseActivity {
    @BindView(R.id.btnCompleteOrRework)
    Button btnCompleteOrRework;
    @BindView(R.id.btnStop4Repair)
    Button btnStop4Repair;
    /**
     * Observable fields handed to the layout binding in bindAlarmData; setting them later updates
     * the bound views.
     */
    ObservableField<String> alarmFrom = new ObservableField();
    ObservableField<String> alarmType = new ObservableField();
    private CommonAlarm alarm;
    /**
     * This receiver is registered only for ACTION_CHECK_LOCATION; a missing HAS_ARRIVED extra
     * counts as not arrived.
     */
    BroadcastReceiver arrivalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_CHECK_LOCATION")) {
                RescueCompleteActivity.this.setArrived(intent.getBooleanExtra("HAS_ARRIVED", false));
            }
        }
    };
    private boolean arrived = false;
    @Inject
    ChargerService chargerService;
    @BindView(R.id.time_duration)
    Chronometer chronometer;
    @Inject
    CommonService commonService;
    /**
     * Holds the timer subscriptions from startTimers so that onDestroy can dispose of them
     * together.
     */
    private CompositeDisposable da;
    private long duration;
    @Inject
    ExecutorService executorService;
    ObservableField<String> orderId = new ObservableField();
    ObservableField<String> statusText = new ObservableField<>();
    /**
     * The value "-1" in both situation fields means no situation has been picked; the audit report
     * then falls back to default situations or none.
     */
    private String situationDesc = "-1";
    private String situationId = "-1";
    @BindView(2131689605)
    TextView tvAddr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything touches chargerService, executorService or
        // commonService.
        DaggerRescueCompleteComponent.builder().applicationComponent(MyApp.getInstance().getAppComponent()).build().injectMembers(this);
        // da and alarm must be set before bindAlarmData, which dereferences the alarm and may call
        // startTimers, which adds to da.
        this.da = new CompositeDisposable();
        this.alarm = MyApp.getInstance().getCurrentAlarm();
        bindAlarmData();
        // LinkMovementMethod lets link spans in the address text respond to taps.
        this.tvAddr.setMovementMethod(new LinkMovementMethod());
        registerArrivalReceiver();
    }

    private void bindAlarmData() {
        ViewDataBinding mDataBinding = bindDataBinding();
        mDataBinding.setVariable(25, this.orderId);
        mDataBinding.setVariable(7, this.alarmType);
        mDataBinding.setVariable(3, this.alarmFrom);
        // durationDesc is declared further down the class but, like every field initializer, it is
        // already set when onCreate runs.
        mDataBinding.setVariable(6, this.durationDesc);
        mDataBinding.setVariable(5, this.statusText);

        this.orderId.set(this.alarm.getShowOrderId());
        this.alarmType.set(this.alarm.getAlarmTypeStr());
        this.alarm.getQuLoc(this.tvAddr, -1);
        this.alarmFrom.set(this.alarm.getAlarmFrom());
        // When the chronometer base already equals the alarm's happen time, the whole block is
        // skipped: no tick listener is set, no timers start, and the buttons stay in the default
        // repair mode.
        if (this.chronometer.getBase() != CommonUtils.parseTimeMillis(this.alarm.getHappenTime())) {
            // The base holds a wall-clock millisecond value, because the tick listener subtracts
            // it from System.currentTimeMillis() rather than from elapsed realtime; the listener's
            // setText replaces the chronometer's own display.
            this.chronometer.setBase(MyApp.getInstance().getAlarmTime(this.alarm.getOrderId()));
            Chronometer.OnChronometerTickListener seltick = new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // HuiXiu orders show "--" and a fixed description instead of an elapsed time.
                    if (RescueCompleteActivity.this.alarm.getOrderType().equals(OrderType.HuiXiu)) {
                        RescueCompleteActivity.this.durationDesc.set(MyApp.getInstance().getString(R.string.alarm_duration_time_desc));
                        chronometer.setText("--");
                    } else {
                        // Example: 754000 ms gives hour 0, minute 12 and second 34, and shows
                        // "12:34" in minutes; 5025000 ms gives hour 1, minute 23 and second 45,
                        // but shows only "1" in hours.
                        RescueCompleteActivity.this.duration = System.currentTimeMillis() - chronometer.getBase();
                        int hour = (int) (RescueCompleteActivity.this.duration / 3600000);
                        int minute = ((int) (RescueCompleteActivity.this.duration - (3600000 * hour))) / 60000;
                        int second = (((int) (RescueCompleteActivity.this.duration - (3600000 * hour))) - (minute * 60000)) / 1000;
                        String hh = "";
                        if (hour < 10) {
                            hh = "0" + hour;
                        } else {
                            hh = "" + hour;
                        }
                        String mm = "";
                        if (minute < 10) {
                            mm = "0" + minute;
                        } else {
                            mm = "" + minute;
                        }
                        String ss = "";
                        if (second < 10) {
                            ss = "0" + second;
                        } else {
                            ss = "" + second;
                        }
                        // There are three display ranges: under one hour shows mm:ss, under one
                        // day shows whole hours, and anything longer shows whole days, so 90000000
                        // ms shows "1" with the day unit.
                        if (RescueCompleteActivity.this.duration < 3600000) {
                            chronometer.setText(mm + ":" + ss);
                            RescueCompleteActivity.this.durationDesc.set(String.format(RescueCompleteActivity.this.getResources().getString(R.string.alarm_duration_time_mode), new Object[]{"分钟"}));
                        } else if (RescueCompleteActivity.this.duration < 86400000) {
                            chronometer.setText("" + hour);
                            RescueCompleteActivity.this.durationDesc.set(String.format(RescueCompleteActivity.this.getResources().getString(R.string.alarm_duration_time_mode), new Object[]{"小时"}));
                        } else {
                            chronometer.setText("" + (RescueCompleteActivity.this.duration / 86400000));
                            RescueCompleteActivity.this.durationDesc.set(String.format(RescueCompleteActivity.this.getResources().getString(R.string.alarm_duration_time_mode), new Object[]{"天"}));
                        }
                    }
                }
            };
            this.chronometer.setOnChronometerTickListener(seltick);
            this.chronometer.start();
            // Branch order matters: any JiuYuan order takes the first branch whatever its alarm
            // type. Only an order that matches none of the first four tests, and so is already
            // JiuYuan_WanCheng, gets the repair buttons without timers.
            if (this.alarm.getOrderType().equals(OrderType.JiuYuan)) {
                startTimers();
                showUnresolvedState();
            } else if (this.alarm.getAlarmType().equals(AlarmType.GuZhang)) {
                startTimers();
                showRepairState();
            } else if (this.alarm.getOrderType().equals(OrderType.HuiXiu)) {
                startTimers();
                showRepairState();
            } else if (!this.alarm.getCurrentStatus().equals(OrderStatus.JiuYuan_WanCheng)) {
                startTimers();
                showUnresolvedState();
            }else {
                showRepairState();
            }

        }
    }

    private void startTimers() {
        // A one-shot check after 1.5 s and a repeating one every 15 s, both delivered on the main
        // thread; each subscription goes into da so that onDestroy stops it.
        this.da.add(Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(LongValueConsumer.create(this)));
        this.da.add(Observable.interval(15000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(LongEventConsumer.create(this)));
    }

    /**
     * The Long tick value is ignored; each call asks LocationService to check arrival for the
     * current alarm.
     */
    void refreshLocation(Long l) throws Exception {
        LocationService.checkArrival(this.alarm);
    }

    private boolean locationReceived = false;

    /**
     * Acts only until the first ACTION_CHECK_LOCATION broadcast sets locationReceived, and only
     * while LocationHelper reports it is not started; it stops location before asking for a fresh
     * arrival check.
     */
    void checkLocation(Long l) throws Exception {
        if (!this.locationReceived && !LocationHelper.getInstance().isStarted()) {
            LocationHelper.getInstance().stopLocation();
            LocationService.checkArrival(this.alarm);
        }
    }

    @OnClick({2131689740, 2131689741})
    void onCompleteOrRescue(View v) {
        switch (v.getId()) {
            case R.id.btnStop4Repair:
                if (repairMode) {
                    submitRescue(0);
                    return;
                } else {
                    openSituationPicker();
                    return;
                }
            case R.id.btnCompleteOrRework:
                if (repairMode) {
                    submitRescue(1);
                    return;
                } else {
                    completeAlarm();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The UnableHelper.Ins.show call here is undone by hide in the success and error handlers
     * below; location tracking ends before the request is sent, whatever the outcome.
     */
    private void completeAlarm() {
        UnableHelper.Ins.show(this);
        LocationService.endTracking();
        if (MyApp.getInstance().getDefaultUserRole() == UserRole.CHARGER) {
            // Both roles send JiuYuan_WanCheng with an empty trailing string; only the service and
            // the consumers differ.
            this.chargerService.process(new ProcessRequest(this.alarm.getAlarmNo(), this.alarm.getOrderId(), this.alarm.getOrderType(), OrderStatus.JiuYuan_WanCheng, "")).flatMap(new FlatMapFunction()).subscribe(ObjectValueConsumer.create(this), CompleteErrorConsumer.instance());
        } else {
            this.executorService.process(new ExProcessRequest(this.alarm.getAlarmNo(), this.alarm.getOrderId(), this.alarm.getOrderType(), OrderStatus.JiuYuan_WanCheng, "")).flatMap(new FlatMapFunction()).subscribe(ObjectEventConsumer.create(this), RescueErrorConsumer.instance());
        }
    }

    /**
     * For a KunRen alarm on a JiuYuan order, success goes straight to the audit report with the
     * picked situation, or the default 1005 one, and the screen finishes; any other alarm switches
     * the buttons to repair mode.
     */
    void onCompleteSuccess(Object o) throws Exception {
        UnableHelper.Ins.hide();
        if (this.alarm.getAlarmType().equals(AlarmType.KunRen) && this.alarm.getOrderType().equals(OrderType.JiuYuan)) {
            Intent intent = new Intent(this, AuditReportActivity.class);
            if (!this.situationId.equals("-1")) {
                intent.putExtra("situationId", this.situationId);
                intent.putExtra("situationDesc", this.situationDesc);
            } else {
                intent.putExtra("situationId", "1005");
                intent.putExtra("situationDesc", "救援站点施救");
            }
            startActivity(intent);
            finish();
            return;
        }
        showRepairState();
    }

    /**
     * Only hides UnableHelper; the error itself is dropped.
     */
    static void onCompleteError(Throwable error) throws Exception {
        UnableHelper.Ins.hide();
    }

    /**
     * Follows the same flow as onCompleteSuccess.
     */
    void onRescueSuccess(Object o) throws Exception {
        UnableHelper.Ins.hide();
        if (this.alarm.getAlarmType().equals(AlarmType.KunRen) && this.alarm.getOrderType().equals(OrderType.JiuYuan)) {
            Intent intent = new Intent(this, AuditReportActivity.class);
            if (!this.situationId.equals("-1")) {
                intent.putExtra("situationId", this.situationId);
                intent.putExtra("situationDesc", this.situationDesc);
            } else {
                intent.putExtra("situationId", "1005");
                intent.putExtra("situationDesc", "救援站点施救");
            }
            startActivity(intent);
            finish();
            return;
        }
        showRepairState();
    }

    /**
     * Unlike onCompleteError, this also forwards the error to the global RxJavaPlugins error
     * handler before hiding UnableHelper.
     */
    static void onRescueError(Throwable error) throws Exception {
        RxJavaPlugins.getErrorHandler().accept(error);
        UnableHelper.Ins.hide();
    }

    /**
     * Sends WeiXiu_WanCheng. The status value is not put in the request; it goes only to the
     * create call of the result consumer.
     */
    private void submitRescue(int status) {
        UnableHelper.Ins.show(this);
        if (MyApp.getInstance().getDefaultUserRole() == UserRole.CHARGER) {
            this.chargerService.process(new ProcessRequest(this.alarm.getAlarmNo(), this.alarm.getOrderId(), this.alarm.getOrderType(), OrderStatus.WeiXiu_WanCheng, "")).flatMap(new FlatMapFunction()).subscribe(CompleteResultConsumer.create(this, status), CompleteResultErrorConsumer.instance());
        } else {
            this.executorService.process(new ExProcessRequest(this.alarm.getAlarmNo(), this.alarm.getOrderId(), this.alarm.getOrderType(), OrderStatus.WeiXiu_WanCheng, "")).flatMap(new FlatMapFunction()).subscribe(RescueResultConsumer.create(this, status), LocationErrorConsumer.instance());
        }
    }

    /**
     * Opens the audit report with liftInfo; onRescueResult does the same.
     */
    void onCompleteResult(int liftInfo, Object o) throws Exception {
        openAuditReport(liftInfo);
    }

    /**
     * Only hides UnableHelper; the error is dropped, unlike in onRescueResultError, which also
     * forwards it to RxJavaPlugins.
     */
    static void onCompleteResultError(Throwable error) throws Exception {
        UnableHelper.Ins.hide();
    }

    void onRescueResult(int liftInfo, Object o) throws Exception {
        openAuditReport(liftInfo);
    }

    static void onRescueResultError(Throwable error) throws Exception {
        RxJavaPlugins.getErrorHandler().accept(error);
        UnableHelper.Ins.hide();
    }

    /**
     * Situation precedence: a picked situation wins. Otherwise KunRen alarms get the default 1005
     * for JiuYuan orders or 1004 for WeiBao orders, and any other alarm gets no situation extras
     * at all.
     */
    private void openAuditReport(int liftInfo) {
        UnableHelper.Ins.hide();
        Intent intent = new Intent(this, AuditReportActivity.class);
        intent.putExtra("lift_info", liftInfo);
        if (!this.situationId.equals("-1")) {
            intent.putExtra("situationId", this.situationId);
            intent.putExtra("situationDesc", this.situationDesc);
        } else if (this.alarm.getAlarmType() == AlarmType.KunRen && this.alarm.getOrderType() == OrderType.JiuYuan) {
            intent.putExtra("situationId", "1005");
            intent.putExtra("situationDesc", "救援站点施救");
        } else if (this.alarm.getAlarmType() == AlarmType.KunRen && this.alarm.getOrderType() == OrderType.WeiBao) {
            intent.putExtra("situationId", "1004");
            intent.putExtra("situationDesc", "维保单位施救");
        }
        startActivity(intent);
        finish();
    }

    /**
     * One button fetches the unit phone from the alarm details and dials it; the other button
     * calls the hotline directly.
     */
    @OnClick({2131689739, 2131689738})
    void tellClick(View v) {
        switch (v.getId()) {
            case R.id.flTellProperty:
                ToastUtil.showToast("正在获取物业电话");
                // A toast shows first because the phone number arrives only after the details
                // request returns.
                this.commonService.getAlarmDetails(new AlarmDetailRequest(this.alarm.getOrderId(), this.alarm.getAlarmNo(), this.alarm.getOrderType().value())).flatMap(new FlatMapFunction()).subscribe(AlarmDetailsConsumer.create(this));
                return;
            case R.id.flTell96333:
                callHotline();
                return;
            default:
                return;
        }
    }

    /**
     * A null response or an empty unit phone shows a failure toast instead of dialing.
     */
    void callUnitPhone(AlarmDetailsResponse response) throws Exception {
        if (response == null || TextUtils.isEmpty(response.getAlarmDetails().getUnitPhone())) {
            ToastUtil.showToast("获取物业电话失败");
        } else {
            PhoneDialer.dial(this, response.getAlarmDetails().getUnitPhone());
        }
    }

    /**
     * ACTION_CALL places the call without showing the dialer and needs the CALL_PHONE permission
     * at runtime; the lint check for that permission is suppressed here.
     */
    @SuppressLint({"MissingPermission"})
    private void callHotline() {
        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:96333")));
    }

    /**
     * Starts as true, so the buttons act as repair buttons until bindAlarmData or a result
     * switches them; showUnresolvedState and showRepairState keep this flag and the button labels
     * in step.
     */
    private boolean repairMode = true;

    private void showUnresolvedState() {
        this.repairMode = false;
        this.btnStop4Repair.setText("未发现困人");
        this.btnCompleteOrRework.setText(R.string.label_save_complete);
    }

    private void showRepairState() {
        this.repairMode = true;
        this.btnStop4Repair.setText("停梯维修");
        this.btnCompleteOrRework.setText("恢复运行");
    }

    ObservableField<String> durationDesc = new ObservableField();

    /**
     * Called from the arrival broadcast; setting locationReceived stops checkLocation from
     * starting more arrival checks.
     */
    public void setArrived(boolean arrived) {
        this.arrived = arrived;
        this.locationReceived = true;
    }

    /**
     * onActivityResult matches request code 1001 to read the picked situation back.
     */
    void openSituationPicker() {
        Intent it = new Intent();
        it.putExtra("from", "complete");
        it.setClass(this, RescueSituationActivity.class);
        startActivityForResult(it, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled picker or missing data leaves the stored situation
        // and the buttons as they were.
        if (requestCode == 1001 && resultCode == -1 && data != null) {
            this.situationId = data.getStringExtra("situationId");
            this.situationDesc = data.getStringExtra("situationDesc");
            // After a pick, a KunRen alarm on a JiuYuan order goes straight to the audit report,
            // falling back to situation 1005 if the picker returned "-1"; other alarms switch to
            // repair mode.
            if (this.alarm.getAlarmType().equals(AlarmType.KunRen) && this.alarm.getOrderType().equals(OrderType.JiuYuan)) {
                Intent intent = new Intent(this, AuditReportActivity.class);
                if (!this.situationId.equals("-1")) {
                    intent.putExtra("situationId", this.situationId);
                    intent.putExtra("situationDesc", this.situationDesc);
                } else {
                    intent.putExtra("situationId", "1005");
                    intent.putExtra("situationDesc", "救援站点施救");
                }
                startActivity(intent);
                finish();
                return;
            }
            showRepairState();
        }
    }

    protected void registerArrivalReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CHECK_LOCATION");
        // BROADCAST_PERMISSION limits which senders can reach this receiver; the null scheduler
        // means onReceive runs on the main thread.
        registerReceiver(this.arrivalReceiver, intentFilter, BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's receiver registration and disposes of the timers in da, so that
        // neither can call back into a destroyed activity; location tracking, the location service
        // and the location helper are stopped as well.
        unregisterReceiver(this.arrivalReceiver);
        LocationService.endTracking();
        LocationService.shutdown();
        this.da.dispose();
        LocationHelper.getInstance().release();
        super.onDestroy();
    }
}
