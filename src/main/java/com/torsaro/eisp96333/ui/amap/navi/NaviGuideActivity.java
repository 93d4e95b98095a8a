/*
 * Runs turn-by-turn navigation between a start and an end location taken from the intent, toward
 * the current alarm, and reports arrival at it. onCreate binds views, injects services, loads the
 * alarm and starts a chronometer; once the navigation engine is ready, a route is calculated by
 * routeType and navigation starts. Each location fix is sent to the TCP service, and from the
 * second fix on the straight-line distance to the alarm is stored in lastDistance, which feeds
 * both the automatic arrival countdown and the arrived button's distance check. Arrival is posted
 * through the charger or executor service depending on the user role.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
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
import com.torsaro.eisp96333.framework.v1.tcp.request.RtLocationReportRequest;
import com.torsaro.eisp96333.service.backstage.TCPClientService;
import com.torsaro.eisp96333.ui.amap.BaseAMapActivity;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.amap.nonavi.ProcessWithoutNaviActivity;
import com.torsaro.eisp96333.ui.amap.revAlarm.AlarmDetailBinding;
import com.torsaro.eisp96333.ui.rescueComplete.RescueCompleteActivity;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NaviGuideActivity extends BaseAMapActivity {
    private final String tag = this.getClass().getName();
    protected NaviLatLng endLoc = null;
    protected NaviLatLng startLoc = null;
    protected final List<NaviLatLng> startPoints = new ArrayList<>();
    protected final List<NaviLatLng> endPoints = new ArrayList<>();
    protected List<NaviLatLng> viaPoints;
    /**
     * Straight-line metres to the alarm from the latest fix; it stays -1 until the second location
     * fix, and onDistanceSwitched treats -1 as no distance yet.
     */
    private int lastDistance = -1;
    int locationCount = 0;
    /**
     * Counts fixes within 200 m of the alarm and is never reset, so the second such fix starts the
     * countdown even if the two fixes are not consecutive.
     */
    private int arrivedCount = 0;
    /**
     * Guards startArrivedTimer so that at most one countdown subscription is created.
     */
    private boolean timerStarted = false;
    /**
     * Remaining seconds shown by the countdown; it drops by one per tick, and arrival is reported
     * on the tick after it reaches 0.
     */
    private int countdownSeconds = 30;
    private ObservableField<String> arrivedText = new ObservableField<>("已到达");
    AlarmDetailBinding alarmView = null;
    ObservableField<String> guideText = new ObservableField<>();
    ObservableField<String> roadText = new ObservableField<>();
    ObservableField<String> distanceText = new ObservableField<>();
    @BindView(R.id.time_duration)
    Chronometer chronometer;
    @BindView(R.id.guide_icon)
    ImageView guideIcon;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvTimeDesc)
    TextView tvTimeDesc;
    @Inject
    MyApp app;
    @Inject
    ExecutorService executorService;
    @Inject
    ChargerService chargerService;
    @Inject
    CommonService commonService;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Set in bindAlarmInfo. The tick handler, location callbacks and reportArrived all read it, so
     * they depend on onCreate having taken the branch where both locations are present.
     */
    private CommonAlarm alarm = null;
    private long baseTime = 0L;
    private long elapsedMillis;
    /**
     * Null until the first location fix; onLocationChange uses that null to tell the first fix
     * from later ones.
     */
    private LatLng currentLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding view = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_navi_amap, null, false);
        setContentView(view.getRoot());
        ButterKnife.bind(this, view.getRoot());
        tvAddr.setMovementMethod(new LinkMovementMethod());

        // Must be created before any subscription, because startArrivedTimer, onArrivedCountdown
        // and onDestroy all use it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        mapView = (AMapNaviView) findViewById(R.id.mapNaviView);
        mapView.onCreate(savedInstanceState);
        mapView.setAMapNaviViewListener(this);

        // Must run before bindAlarmInfo, which reads the injected app to get the user id for the
        // remark.
        DaggerNaviGuideComponent.builder().applicationComponent(MyApp.getInstance().getAppComponent()).build().inject(this);

        startLoc = getIntent().getParcelableExtra("startLoc");
        endLoc = getIntent().getParcelableExtra("endLoc");

        // 报警详情
        if (startLoc != null && endLoc != null) {
            alarmView = new AlarmDetailBinding();
            // data binding variable ids
            view.setVariable(38, alarmView);
            view.setVariable(24, guideText);
            view.setVariable(23, roadText);
            view.setVariable(15, distanceText);
            view.setVariable(9, arrivedText);

            // Sets alarm, which the chronometer check just below dereferences, so this call must
            // come first.
            bindAlarmInfo();
            // calculateDriveRoute in onInitNaviSuccess takes these one-element lists; viaPoints
            // stays null.
            startPoints.add(startLoc);
            endPoints.add(endLoc);
            mapView.getViewOptions().setLayoutVisible(false);

            // The chronometer starts only when its base differs from the alarm's parsed happen
            // time; it is then rebased to the alarm time MyApp keeps for this order, and each tick
            // reaches updateDuration.
            if (chronometer.getBase() != CommonUtils.parseTimeMillis(alarm.getHappenTime())) {
                // 时间长度
                chronometer.setBase(MyApp.getInstance().getAlarmTime(alarm.getOrderId()));
                chronometer.setOnChronometerTickListener(ChronometerTickHandler.create(this));
                chronometer.start();
            }
        } else {
            // With either location missing no route can be calculated, so the screen shows a toast
            // and closes.
            ToastUtil.showToast("导航失败");
            finish();
        }
    }

    /**
     * Rewrites the chronometer text on each tick. For the HuiXiu order type it shows "--" with a
     * fixed description. Otherwise the time since the chronometer base is split into hours,
     * minutes and seconds: under an hour it shows mm:ss (125,000 ms gives 02:05), under a day it
     * shows whole hours (3,725,000 ms gives 1), and beyond that whole days (90,000,000 ms gives
     * 1), with the matching unit word formatted into the description.
     */
    void updateDuration(Chronometer chronometer) {
        if (alarm.getOrderType().equals(OrderType.HuiXiu)) {
            tvTimeDesc.setText(MyApp.getInstance().getString(R.string.alarm_duration_time_desc));
            this.chronometer.setText("--");
        } else {
            elapsedMillis = System.currentTimeMillis() - this.chronometer.getBase();
            int hours = (int) (elapsedMillis / 3600000L);
            // Minutes left after the whole hours are removed: for 3,725,000 ms that is 125,000 /
            // 60,000 = 2.
            int minutes = (int) (elapsedMillis - (3600000 * hours)) / 60000;
            int seconds = (int) (elapsedMillis - (3600000 * hours) - (minutes * 60000)) / 1000;

            String hourStr = hours < 10 ? "0" + hours : "" + hours;
            String minuteStr = minutes < 10 ? "0" + minutes : "" + minutes;
            String secondStr = seconds < 10 ? "0" + seconds : "" + seconds;
            if (elapsedMillis < 3600000L) {
                this.chronometer.setText(minuteStr + ":" + secondStr);
                tvTimeDesc.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode), "分钟"));
            } else if (elapsedMillis < (3600000L * 24)) {
                this.chronometer.setText(hours + "");
                tvTimeDesc.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode), "小时"));
            } else {
                this.chronometer.setText((elapsedMillis / (3600000 * 24)) + "");
                tvTimeDesc.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode), "天"));
            }
        }
    }

    /**
     * Starts a one-second ticker delivered on the main thread to the Long consumer built for this
     * activity; the subscription joins disposables, so onDestroy stops it.
     */
    private void startArrivedTimer() {
        if (!timerStarted) {
            timerStarted = true;
            disposables.add(io.reactivex.Observable.interval(1000L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(NaviGuideLongConsumer.create(this)));
        }
    }

    /**
     * Each tick shows the remaining seconds and then decrements them. Starting from 30, the ticks
     * show 30 down to 0, and the 32nd tick, about 32 s after the timer starts, reports arrival.
     * Disposing the whole composite then also stops every other subscription it holds.
     */
    void onArrivedCountdown(Long l) throws Exception {
        if(countdownSeconds < 0){
            reportArrived();
            disposables.dispose();
        } else {
            arrivedText.set("已到达(" + countdownSeconds + "s)");
            countdownSeconds--;
        }
    }

    /**
     * Loads the current alarm from MyApp and fills the detail binding. The happen duration is
     * divided by 1000 before formatting, and getQuLoc receives the address view to fill.
     */
    private void bindAlarmInfo() {
        alarm = MyApp.getInstance().getCurrentAlarm();
        alarmView.setDuration(CommonUtils.formatDuration(alarm.getHappenDuration() / 1000));
        alarm.getQuLoc(tvAddr);
        alarmView.setAlarmType(alarm.getAlarmTypeStr());
        alarmView.setShowOrderId(alarm.getShowOrderId());
        alarmView.setRemark("备注：" + alarm.getRemark(app.getUserInfo().getId()));
        alarmView.setAlarmFrom("来自：" + alarm.getAlarmFrom());
        alarmView.setHappenTime("报警持续 ");
    }

    /**
     * Stop switches to the no-navigation process screen. Arrived reports at once when location
     * checking is off; otherwise it fetches the distance switch behind a loading indicator and
     * passes the result to the distance consumer built for this activity.
     */
    @OnClick({R.id.btnStopNavi, R.id.btnArrived})
    void bottomButton(View view) {
        switch (view.getId()) {
            case R.id.btnStopNavi: {
                startActivity(new Intent(this, ProcessWithoutNaviActivity.class));
                finish();
                break;
            }
            case R.id.btnArrived: {
                if (!app.isCheckLocation()) {
                    reportArrived();
                } else {
                    commonService.distanceSwitch(new TokenBase())
                            .flatMap(new FlatMapFunction<>())
                            .doOnSubscribe(NaviGuideProgressConsumer.create(this))
                            .doFinally(NaviGuideHideProgressAction.getInstance())
                            .subscribe(NaviGuideDistanceConsumer.create(this), NaviGuideDismissErrorConsumer.getInstance());
                }
                break;
            }
            default:
                break;
        }
    }

    void showDistanceLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        UnableHelper.Ins.show(this);
    }

    /**
     * With distance checking off, arrival is reported at once. Otherwise it needs a known
     * lastDistance no greater than the configured arrived distance. For example, with an arrived
     * distance of 500, a lastDistance of 320 reports, 650 shows the too-far toast, and -1 asks the
     * user to retry later.
     */
    void onDistanceSwitched(DistanceSwitchResponse response) throws Exception {
        if (!response.getDataDictionaryList().isDistanceCheck()) {
            reportArrived();
        } else if (lastDistance == -1) {
            ToastUtil.showToast("暂未获取到定位距离，请稍后重试！");
        } else if (lastDistance > response.getDataDictionaryList().getArrivedDistance()) {
            ToastUtil.showToast("距离事发地过远，请到达后重试！");
        } else {
            reportArrived();
        }
    }

    /**
     * Posts the arrived status for the current alarm, choosing the service by the default user
     * role: chargers go through chargerService, everyone else through executorService. Both the
     * countdown and the arrived button reach this method. On the executor path, LoadingConsumer
     * shows loading, HideLoadingAction hides it once the call terminates, and ResultConsumer
     * handles success.
     */
    private void reportArrived() {
        if (MyApp.getInstance().getDefaultUserRole() == UserRole.CHARGER) {
            chargerService.process(new ProcessRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), OrderStatus.Yi_DaoDa, ""))
                    .flatMap(new FlatMapFunction<>())
                    .doOnSubscribe(NaviGuideShowProgressConsumer.create(this))
                    .doFinally(NaviGuideStopAction.getInstance())
                    .subscribe(NaviGuideFinishConsumer.create(this), ErrorConsumer.getInstance());
        } else {
            executorService.process(new ExProcessRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), OrderStatus.Yi_DaoDa, ""))
                    .doOnSubscribe(LoadingConsumer.create(this))
                    .doAfterTerminate(HideLoadingAction.getInstance())
                    .flatMap(new FlatMapFunction<>())
                    .subscribe(ResultConsumer.create(this), NaviGuideErrorConsumer.getInstance());
        }
    }

    void showChargerLoading(io.reactivex.disposables.Disposable response) throws Exception {
        UnableHelper.Ins.show(this);
    }

    void onChargerProcessed(Object response) throws Exception {
        startActivity(new Intent(this, RescueCompleteActivity.class));
        finish();
    }

    void showExecutorLoading(io.reactivex.disposables.Disposable response) throws Exception {
        UnableHelper.Ins.show(this);
    }

    /**
     * Reached through ResultConsumer and has the same outcome as onChargerProcessed: it opens the
     * rescue-complete screen and closes this one.
     */
    void onExecutorProcessed(Object response) throws Exception {
        startActivity(new Intent(this, RescueCompleteActivity.class));
        finish();
    }

    /**
     * Calculates a route once the navigation engine is ready. A routeType of 4 plans a ride and 3
     * a walk between the two points; anything else, including the default 2, plans a drive from
     * the one-element start and end lists. If strategyConvert throws, strategy stays 0 and the
     * drive route is still requested. A successful route then starts navigation in
     * onCalculateRouteSuccess.
     */
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        Log.e(tag, "onInitNaviSuccess: ");
        int strategy = 0;
        if (getIntent().getIntExtra("routeType", 2) == 4) {
            aMapNavi.calculateRideRoute(startLoc, endLoc);
        } else if (getIntent().getIntExtra("routeType", 2) == 3) {
            aMapNavi.calculateWalkRoute(startLoc, endLoc);
        } else {
            try {
                strategy = aMapNavi.strategyConvert(true, false, false,
                        false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            aMapNavi.calculateDriveRoute(startPoints, endPoints, viaPoints, strategy);
        }
        mapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        super.onCalculateRouteFailure(errorInfo);
        Log.e(tag, "onCalculateRouteFailure: " + errorInfo);
    }

    @Override
    public void onCalculateRouteSuccess() {
        super.onCalculateRouteSuccess();
        Log.e(tag, "onCalculateRouteSuccess: ");
        aMapNavi.startNavi(1);
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        Log.e(tag, "onGetNavigationText: " + i + ", " + s);
    }


    /**
     * The first fix only stores the position and reports it. Every later fix also measures the
     * straight-line distance to the alarm coordinates into lastDistance, and a distance of 200 m
     * or less counts toward starting the countdown. Every fix is reported.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        super.onLocationChange(location);
        locationCount++;
        if (currentLatLng == null) {
            currentLatLng = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
            reportLocation(location);
        } else {
            LatLng newLocation = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
            currentLatLng = newLocation;
            float distance = AMapUtils.calculateLineDistance(currentLatLng, new LatLng(alarm.getLatitude(), alarm.getLongitude()));
            // Truncates to whole metres, so 199.7 m is stored as 199.
            lastDistance = (int) distance;
            if (distance <= 200) {
                arrivedCount++;
                if (arrivedCount >= 2) {
                    Log.e(tag, "okhttp autoArrived: 到达倒计时30s ");
                    startArrivedTimer();
                }
            }
            reportLocation(location);
        }
    }

    /**
     * Hands the fix to TCPClientService by starting it with an intent that carries a type tag and
     * a request holding the alarm's order id, order type and the coordinates; each fix sends a new
     * intent.
     */
    private void reportLocation(AMapNaviLocation location) {
        Log.e(tag, "onLocationChange: 当行页面 report location " + System.currentTimeMillis() % 100000);
        Intent intent = new Intent(this, TCPClientService.class);
        intent.putExtra("TCP_TYPE", "RT_LOCATION_REPORT");
        double lan = location.getCoord().getLatitude();
        double lon = location.getCoord().getLongitude();
        intent.putExtra("RT_LOCATION_REPORT_PARAM", new RtLocationReportRequest(alarm.getOrderId(), alarm.getOrderType(), lan, lon));
        startService(intent);
    }

    /**
     * Updates the bound guidance fields on each navigation update: the remaining distance of the
     * current step, the next road when it has a name, and a turn icon and prompt for icon types 2
     * to 9. Any other icon type leaves the previous icon and prompt in place, and an empty road
     * name leaves roadText unchanged.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        if (naviInfo != null) {
            int retainDistance = naviInfo.getCurStepRetainDistance();
            Log.e(tag, "onNaviInfoUpdate: retainDistance " + retainDistance);
            distanceText.set(CommonUtils.formatDistance(retainDistance));
            String nextRoadName = naviInfo.getNextRoadName();
            if (!TextUtils.isEmpty(nextRoadName))
                roadText.set("即将进入" + nextRoadName);
            switch (naviInfo.getIconType()) {
                case 2:
                    Glide.with(this).load(R.drawable.left).into(guideIcon);
                    guideText.set("请左转");
                    break;
                case 3:
                    Glide.with(this).load(R.drawable.right).into(guideIcon);
                    guideText.set("请右转");
                    break;
                case 4:
                    Glide.with(this).load(R.drawable.left_f).into(guideIcon);
                    guideText.set("请向左前方行驶");
                    break;
                case 5:
                    Glide.with(this).load(R.drawable.right_f).into(guideIcon);
                    guideText.set("请向右前方行驶");
                    break;
                case 6:
                    Glide.with(this).load(R.drawable.left_b).into(guideIcon);
                    guideText.set("请向左后方行驶");
                    break;
                case 7:
                    Glide.with(this).load(R.drawable.right_b).into(guideIcon);
                    guideText.set("请向右后方行驶");
                    break;
                case 8:
                    Glide.with(this).load(R.drawable.back).into(guideIcon);
                    guideText.set("请掉头");
                    break;
                case 9:
                    Glide.with(this).load(R.drawable.ahead).into(guideIcon);
                    guideText.set("请直行");
                    break;
            }
        }
    }

    /**
     * Disposing first stops the countdown and any pending requests before the navigation engine is
     * stopped, destroyed and cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        LocationHelper.getInstance().release();
        aMapNavi.stopNavi();
        aMapNavi.destroy();
        aMapNavi = null;
    }

    /**
     * Keeps the screen on only while the activity is visible; onStop clears the flag.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
