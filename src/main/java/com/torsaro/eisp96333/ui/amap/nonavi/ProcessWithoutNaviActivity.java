/*
 * Screen for handling an alarm without turn-by-turn navigation: it shows a route from the current
 * fix to the alarm location on a map, fills an alarm detail panel and lets the user either switch
 * to NaviGuideActivity or report arrival. Location fixes and a distance value come in as
 * broadcasts to locationReceiver; each fix starts a new route search, and the first result fills
 * the panel and starts the elapsed-time chronometer. Arrival goes straight to submitArrival or
 * first through a server distance check, and onAutoArrive can start a 30-second countdown that
 * submits on its own. onRescueConfirmed and onArrivalConfirmed open RescueCompleteActivity;
 * onDestroy tears down receivers, timers, tracking and the route calculator.
 */
package com.torsaro.eisp96333.ui.amap.nonavi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;
import com.torsaro.eisp96333.AppManager;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ProcessRequest;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.response.DistanceSwitchResponse;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.executor.request.ExProcessRequest;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.backstage.LocationService;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.amap.RouteCalculator;
import com.torsaro.eisp96333.ui.amap.navi.NaviGuideActivity;
import com.torsaro.eisp96333.ui.amap.revAlarm.AlarmDetailBinding;
import com.torsaro.eisp96333.ui.rescueComplete.RescueCompleteActivity;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@LayoutId(value = R.layout.activity_process_without_navi)
public class ProcessWithoutNaviActivity extends BaseActivity implements
        RouteCalculator.RouteCalculateListener {

    @Inject MyApp myApp;
    @BindView(R.id.time_duration) Chronometer chronometer;
    @Inject ExecutorService executorService;
    @Inject ChargerService chargerService;
    @Inject CommonService commonService;
    AMap aMap;
    CommonAlarm alarm;
    AMapLocation location;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Last distance received in an ACTION_SEND_DISTANCE broadcast; until one arrives it stays at
     * Integer.MAX_VALUE, so an enabled distance check refuses arrival.
     */
    private int defaultDistance = Integer.MAX_VALUE;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_time_mode)
    TextView tvTimeMode;
    /**
     * True until the first route result comes back; onRouteCalculated uses it to run clearRoute
     * for that first result only.
     */
    private boolean firstRoute = true;
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions share this receiver; intents with any other action or no action are
            // ignored.
            if(intent != null && intent.getAction() != null) {
                // the intent sent from receiver is not null
                if (intent.getAction().equals("com.torsaro.eisp96333.LOATION")) {
                    // Newest fix, used by the navigation button, the replanning in onAutoArrive
                    // and the 15-second check, which treats null as no fix yet.
                    location = intent.getParcelableExtra("LOCATION_REPORT");


                    // Every fix replans the route from the new position to the alarm location.
                    planRoute(location.getLatitude(), location.getLongitude());

                }else if(intent.getAction().equals("ACTION_SEND_DISTANCE")){
                    // A broadcast without the extra yields 0, which passes any enabled distance
                    // check.
                    defaultDistance = intent.getIntExtra("defaultDistance",0);
                }
            }
        }
    };
    /**
     * Backs the alarm detail views through data binding; filled by showAlarmDetails or
     * onRouteFailed.
     */
    AlarmDetailBinding alarmPanel = null;
    private long elapsedMillis;
    /**
     * Guards showAlarmDetails so the panel is filled and the chronometer started once, even though
     * every fix produces a new route result.
     */
    private boolean arrived = false;
    /**
     * Counts onAutoArrive calls; every second call asks for the countdown, and
     * startAutoArriveCountdown resets it to 0.
     */
    private int tickCount = 0;
    /**
     * Time of the last replanning done by onAutoArrive, limiting it to once per 5 seconds.
     */
    private long lastLocationTime = 0;
    /**
     * Set on the first countdown start and never cleared, so the countdown runs at most once per
     * activity instance.
     */
    private boolean countdownStarted = false;
    /**
     * Seconds shown on the arrival button; counts 30 down to 0, and the tick after 0 submits
     * arrival.
     */
    private int countdown = 30;
    private ObservableField<String> arrivedText = new ObservableField<>("已到达");
    /**
     * Holds the two location timers so onDestroy can stop them.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Navigation button label; onCreate appends the travel mode for route types 2, 3 and 4 and
     * keeps this default for any other value.
     */
    private ObservableField<String> navText = new ObservableField<>("前往导航");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ViewDataBinding binding = bindDataBinding();
        // LinkMovementMethod makes links inside the address text clickable.
        tvAddr.setMovementMethod(new LinkMovementMethod());
        alarmPanel = new AlarmDetailBinding();
        binding.setVariable(38, alarmPanel);
        binding.setVariable(9, arrivedText);
        // The same receiver is registered for both actions, and only senders holding
        // BROADCAST_PERMISSION reach it.
        IntentFilter locationFilter = new IntentFilter();
        locationFilter.addAction("com.torsaro.eisp96333.LOATION");
        this.registerReceiver(locationReceiver, locationFilter, BROADCAST_PERMISSION, null);
        IntentFilter distanceFilter = new IntentFilter();
        distanceFilter.addAction("ACTION_SEND_DISTANCE");
        this.registerReceiver(locationReceiver, distanceFilter, BROADCAST_PERMISSION, null);
        // Route type 2 picks the driving label, 4 cycling and 3 walking.
        int routeType = AppPrefs.getRouteType();
        if(routeType == 2){
            navText.set("前往导航(驾车)");
        } else if(routeType == 4){
            navText.set("前往导航(骑车)");
        } else if(routeType == 3){
            navText.set("前往导航(步行)");
        }
        binding.setVariable(28, navText);
        if(getSupportActionBar() != null) getSupportActionBar().hide();
        this.registerAutoArriveReceiver();
        // Injection fills myApp and the three services; their first uses come later, from
        // broadcasts, route callbacks and clicks.
        DaggerProcessWithoutNaviComponent.builder().applicationComponent(MyApp.getInstance().getAppComponent()).build().inject(this);
        // The alarm is read from the app once; planRoute and the panel methods use it without null
        // checks, so it has to be set before this screen opens.
        alarm = MyApp.getInstance().getCurrentAlarm();
        aMap = mMapView.getMap();
        LocationHelper.getInstance().initMap(aMap);
        // MapView needs the activity lifecycle forwarded, starting here with onCreate and the
        // saved state.
        mMapView.onCreate(savedInstanceState);
        // The overlay stays up until the first route result or a route failure hides it.
        UnableHelper.Ins.show(this);
        // A one-shot timer starts tracking after one second, and a 15-second interval then
        // rechecks the fix; both deliver on the main thread and are disposed in onDestroy.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // 启动定位服务
        disposables.add(io.reactivex.Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivityLongConsumer.create(this)));
        // 检查定位是否正常
        disposables.add(io.reactivex.Observable.interval(15000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LongConsumer.create(this)));
    }

    /**
     * 开启定位服务
     */
    void startLocationService(Long aLong) throws Exception {
        // Ignores the timer value; starts location tracking for the current alarm.
        LocationService.startTracking(alarm);
    }

    /**
     * 检测是否正常定位
     */
    void checkLocationOrRetry(Long aLong) throws Exception {
        // Retries when no fix has arrived yet or LocationHelper reports it is not running: toast,
        // stop location, then start tracking again, on every 15-second check that finds this.
        if (location == null || !LocationHelper.getInstance().isStarted()) {
            ToastUtil.showToast(R.string.location_again);
            LocationHelper.getInstance().stopLocation();
            LocationService.startTracking(alarm);
        }
    }

    private void showAlarmDetails(){
        // Runs once; later route results skip everything below.
        if(!arrived){
            arrived = true;
            // The first route result ends the loading shown in onCreate.
            UnableHelper.Ins.hide();
            alarmPanel.setHappenTime(CommonUtils.formatDuration(alarm.getHappenDuration() / 1000));
            alarm.getQuLoc(tvAddr);
            alarmPanel.setAlarmType(alarm.getAlarmTypeStr());
            alarmPanel.setShowOrderId(alarm.getShowOrderId());
            alarmPanel.setRemark("备注：" + alarm.getRemark(myApp.getUserInfo().getId()));
            alarmPanel.setAlarmFrom("来自：" + alarm.getAlarmFrom());
            alarmPanel.setDuration("报警持续 ");
            // The chronometer counts from the alarm time the app stores for this order, and each
            // tick goes to ChronometerTickListener.
            this.chronometer.setBase(MyApp.getInstance().getAlarmTime(alarm.getOrderId()));
            this.chronometer.setOnChronometerTickListener(ChronometerTickListener.create(this));
            this.chronometer.start();
        }
    }

    void updateElapsedDisplay(Chronometer chronometer) {
        // For HuiXiu orders no duration is shown, only "--"; all other types get wall-clock now
        // minus the chronometer base, shown in one of three units.
        if(alarm.getOrderType().equals(OrderType.HuiXiu)){
            this.tvTimeMode.setText(MyApp.getInstance().getString(R.string.alarm_duration_time_desc));
            this.chronometer.setText("--");
        } else {
            int hour;
            int minute;
            int second;
            // Example: 3,725,000 ms gives hour 1, minute (3,725,000 - 3,600,000) / 60,000 = 2 and
            // second (125,000 - 120,000) / 1,000 = 5.
            this.elapsedMillis = System.currentTimeMillis() - this.chronometer.getBase();
            hour = (int) (this.elapsedMillis / 3600000);
            minute = (int) (this.elapsedMillis - 3600000 * hour) / 60000;
            second = (int) (this.elapsedMillis - 3600000 * hour - 60000 * minute) / 1000;

            // Pads each part to two digits; only the minute and second texts are displayed.
            String hourText = (hour < 10 ? "0" + hour : "" + hour);
            String minuteText = (minute < 10 ? "0" + minute : "" + minute);
            String secondText = (second < 10 ? "0" + second : "" + second);

            // 报警时间显示规则：
            // 1小时内：分:秒
            // 1天内：小时数
            // 其余：天数
            if (this.elapsedMillis < 60 * 60 * 1000) {
                this.chronometer.setText(minuteText + ":" + secondText);
                this.tvTimeMode.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode), "分钟"));
            } else if (this.elapsedMillis < 24 * 60 * 60 * 1000) {
                this.chronometer.setText(hour + "");
                this.tvTimeMode.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode), "小时"));
            } else {
                this.chronometer.setText(this.elapsedMillis / (24 * 60 * 60 * 1000) + "");
                this.tvTimeMode.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode), "天"));
            }
        }
    }

    @Override
    public void onAutoArrive() {
        // The first call only counts; the second asks for the countdown and resets the count, so
        // requests repeat every other call but start it only once.
        tickCount++;
        if(tickCount > 1 ){
            Log.e(this.tag,"okhttp autoArrived: 到达倒计时30s ");
            startAutoArriveCountdown();
        }
        // Separately, replanning from the last fix happens at most once every 5 seconds; with no
        // fix yet it only records the time.
        long currentTime = System.currentTimeMillis();
        if((currentTime - lastLocationTime) > 5000){
            lastLocationTime = currentTime;
            if(location != null){
                planRoute(location.getLatitude(), location.getLongitude());
            }
        }
    }

    private void startAutoArriveCountdown() {
        tickCount = 0;
        if(!countdownStarted){ // 只允许执行一次
            countdownStarted = true;
            // Emits at once and then every second on the main thread: tick 0 shows 30s, tick 30
            // shows 0s and tick 31 finds countdown negative and submits, about 31 seconds after
            // the start.
            io.reactivex.Observable.interval(0,1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.observers.DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            Log.e(tag,"okhttp onNext: " + countdown );
                            // If another activity is on top the countdown stops for good, since
                            // countdownStarted stays true.
                            if (AppManager.INSTANCE.topActivity() instanceof ProcessWithoutNaviActivity) { // 确保在当前页面才执行
                                if(countdown < 0){ // 已到达自动执行
                                    Log.e(tag,"okhttp onNext: 自动到达");
                                    // 结束倒计时订阅
                                    dispose();
                                    submitArrival();
                                } else {
                                    arrivedText.set("已到达" + "(" + countdown + "s)");
                                    countdown--;
                                }
                            } else {
                                dispose();
                                Log.e(tag,"okhttp onNext: 页面关闭");
                            }
                        }

                        // Empty handlers; an interval never completes, so onComplete is not
                        // reached.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: base receivers, the map, the location receiver, tracking, the
        // location helper, the timers and the route calculator.
        unregisterActionReceivers();
        super.onDestroy();
        mMapView.onDestroy();
        // Nulled after destroy; nothing later in this method touches the map view.
        mMapView = null;
        this.unregisterReceiver(this.locationReceiver);
        LocationService.endTracking();
        LocationHelper.getInstance().release();
        // Stops the start timer if it has not fired yet and the 15-second check.
        disposables.dispose();
        aMap = null;
        RouteCalculator.getInstance().destroy();
    }

    @OnClick({R.id.btnArrived, R.id.btnToNavi})
    void processAlarm(View v) {
        // btnToNavi needs a fix, passes start, alarm end and route type to NaviGuideActivity and
        // finishes; btnArrived submits at once when the app does not require a location check,
        // else asks the server for distance settings first.
        switch (v.getId()) {
            case R.id.btnToNavi :
                // With no fix yet the button only shows a toast.
                if (this.location == null) {
                    ToastUtil.showToast("正在定位中...");
                    return ;
                }
                Intent intent = new Intent(this, NaviGuideActivity.class);
                intent.putExtra("startLoc",
                        new NaviLatLng(location.getLatitude(), location.getLongitude()));
                intent.putExtra("endLoc", new NaviLatLng(alarm.getLatitude(), alarm.getLongitude()));
                intent.putExtra("routeType", AppPrefs.getRouteType());
                startActivity(intent);
                // Finishing runs onDestroy, which ends tracking and destroys the shared route
                // calculator.
                finish();
                break;
            case R.id.btnArrived :
                if(!myApp.isCheckLocation()){
                    submitArrival();
                    break;
                }
                // The request's subscription handle goes to CancelDisposableConsumer, its end to
                // StopAction, the response to DistanceSwitchConsumer and any error to
                // ThrowableConsumer.
                this.commonService.distanceSwitch(new TokenBase())
                        .flatMap(new FlatMapFunction<>())
                        .doOnSubscribe(CancelDisposableConsumer.create(this))
                        .doFinally(StopAction.instance())
                        .subscribe(DistanceSwitchConsumer.create(this), ThrowableConsumer.instance());
                break;
            default:
                break;
        }
    }

    /**
     * 距离校验请求开始时显示加载
     *
     * @param disposable 请求的订阅
     */
    void showLoadingOnTimer(Disposable disposable) throws Exception {
        // Ignores the Disposable; shows the loading overlay over this activity.
        UnableHelper.Ins.show(this);
    }

    static void hideLoadingAfterDistanceCheck() throws Exception {
        UnableHelper.Ins.hide();
    }

    void checkDistanceThenArrive(DistanceSwitchResponse data) throws Exception {
        // With the server check off any position submits; with it on, the last broadcast distance
        // must not exceed the allowed one, e.g. 150 against 200 submits while 250 is refused with
        // a toast.
        if(data.getDataDictionaryList().isDistanceCheck()) {
            if(defaultDistance <= data.getDataDictionaryList().getArrivedDistance()) {// 不超过后台设置的距离才响应到达事件
                submitArrival();
            } else {
                ToastUtil.showToast("距离事发地过远，请到达后重试！");
            }
        } else {
            submitArrival();
        }

    }

    /**
     * Passes distance-check errors to the RxJavaPlugins global handler; no toast or retry happens
     * here.
     */
    static void onDistanceCheckError(Throwable throwable) throws Exception {
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
    }

    private void submitArrival() {
        // Chargers report through ChargerService, everyone else through ExecutorService; both send
        // alarm number, order id, order type, the Yi_DaoDa status and an empty string.
        if (MyApp.getInstance().getDefaultUserRole() == UserRole.CHARGER) {
            this.chargerService.process(new ProcessRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType()
                    , OrderStatus.Yi_DaoDa, ""))
                    .flatMap(new FlatMapFunction<>())
                    .doOnSubscribe(SubscribeDisposableConsumer.create(this))
                    .doFinally(FinishAction.instance())
                    .subscribe(ActivityObjectConsumer.create(this), ErrorConsumer.instance());

        } else {
            this.executorService.process(new ExProcessRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType()
                    , OrderStatus.Yi_DaoDa, ""))
                    .flatMap(new FlatMapFunction<>())
                    .doOnSubscribe(SubscribeConsumer.create(this))
                    .doFinally(ActionCallback.instance())
                    .subscribe(ObjectConsumer.create(this), ErrorHandlerConsumer.instance());
        }
    }

    /**
     * 负责人提交到达状态时显示加载
     * @param disposable 请求的订阅
     */
    void showLoadingOnRescue(Disposable disposable) throws Exception {
        UnableHelper.Ins.show(this);
    }

    static void hideLoadingAfterRescue() throws Exception {
        UnableHelper.Ins.hide();
    }

    void onRescueConfirmed(Object response) throws Exception {
        // Opens the completion screen and finishes this one; the response is not read.
        Intent intent = new Intent(this, RescueCompleteActivity.class);
        startActivity(intent);
        finish();
    }

    static void onRescueError(Throwable throwable) throws Exception {
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
    }

    /**
     * 执行人提交到达状态时显示加载
     * @param disposable 请求的订阅
     */
    void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        UnableHelper.Ins.show(this);
    }

    static void hideLoadingAfterArrival() throws Exception {
        UnableHelper.Ins.hide();
    }

    /**
     * Same outcome as onRescueConfirmed, for the executor request.
     */
    void onArrivalConfirmed(Object response) throws Exception {
        Intent intent = new Intent(this, RescueCompleteActivity.class);
        startActivity(intent);
        finish();
    }

    static void onArrivalError(Throwable throwable) throws Exception {
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
    }

    /**
     * 路线规划，在地图上显示路径
     * @param lat 纬度
     * @param lng 经度
     */
    private void planRoute(double lat, double lng) {
        // Re-initialises the shared RouteCalculator with the new start on each call and registers
        // this activity, so results come back to onRouteCalculated or onRouteFailed.
        LatLonPoint startPoint = new LatLonPoint(lat, lng);
        LatLonPoint endPoint = new LatLonPoint(alarm.getLatitude(), alarm.getLongitude());
        RouteCalculator.getInstance().init(getApplicationContext(), aMap, startPoint, endPoint);
        RouteCalculator.getInstance().setOnRouteCalculateListener(this);
        RouteCalculator.getInstance().setAutoRoute(false).
                searchRoute(2, 0);
    }

    @Override
    public void onRouteCalculated(Path path) {
        // firstRoute is cleared after the first result, so clearRoute never runs again in this
        // instance.
        if(firstRoute){ //第一次路线规划执行单独操作
            RouteCalculator.getInstance().clearRoute();
            firstRoute = false;
        }
        // Every result calls this, but the arrived flag makes it act only once.
        showAlarmDetails();
    }

    @Override
    public void onRouteFailed(String errMsg) {
        // The panel is still filled with alarm data and a failure route text, but arrived stays
        // false and the chronometer is not started, so a later successful route can still fill it.
        UnableHelper.Ins.hide();
        showToast(errMsg);
        alarmPanel.setHappenTime(CommonUtils.formatDuration(alarm.getHappenDuration() / 1000));
        alarm.getQuLoc(tvAddr);
        alarmPanel.setAlarmType(alarm.getAlarmTypeStr());
        alarmPanel.setRoute("路径规划失败");
        alarmPanel.setShowOrderId(alarm.getShowOrderId());
        alarmPanel.setRemark("备注：" + alarm.getRemark(myApp.getUserInfo().getId()));
        // Unlike showAlarmDetails, the source is set without the "来自：" prefix.
        alarmPanel.setAlarmFrom(alarm.getAlarmFrom());
        alarmPanel.setDuration("报警持续 ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must follow the activity's resume and pause to run its own rendering lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView keep its state in the same bundle it later gets in onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // The keep-screen-on flag is set only while the activity is started and cleared again in
        // onStop.
        super.onStart();
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
