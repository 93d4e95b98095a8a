/*
 * Shows an alarm assigned to a maintenance executor on a map and lets them accept or refuse it.
 * onCreate injects services, reads the current alarm from the app, registers a location broadcast
 * receiver, and schedules a one-second tracking start plus a 15-second retry check. The first
 * location broadcast stops tracking and starts a route search; its result or failure fills the
 * AlarmDetailBinding. Accepting needs a location, posts an ExProcessRequest and, on success, opens
 * MapActivity; refusing opens RefuseAlarmActivity with the alarm. currentLocation, routePath and
 * elapsedMillis are shared by the receiver, the route callbacks, the chronometer and the click
 * handler.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.executor.request.ExProcessRequest;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.service.backstage.LocationService;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.amap.MapActivity;
import com.torsaro.eisp96333.ui.amap.RouteCalculator;
import com.torsaro.eisp96333.ui.refuseAlarm.RefuseAlarmActivity;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.MyException;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * @Description: 维保人员报警详情
 *
 */

@LayoutId(value = R.layout.activity_executor_rev_alarm)
public class ExecutorRevAlarmActivity extends BaseActivity implements RouteCalculator.RouteCalculateListener{

    @BindView(R.id.mapView)
    MapView mMapView;

    @BindView(R.id.time_duration)
    Chronometer chronometer;
    @BindView(R.id.tv_time_mode)
    TextView tvTimeMode;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    AMap aMap;

    @Inject
    ExecutorService executorService;

    @Inject
    MyApp app;

    CommonAlarm alarm;

    /**
     * Stays null until the first location broadcast; both the timeout check and the accept button
     * test it.
     */
    private AMapLocation currentLocation;
    /**
     * The last path passed to showAlarmInfo, used only to derive the travel minutes sent on
     * accept; it is null until a route is found.
     */
    private Path routePath;
    /**
     * Set by onAccepted so that onDestroy skips cancelling route calculation after the hand-over
     * to the map.
     */
    private boolean navigating = false;
    /**
     * Only the chronometer tick writes this; while it is still zero, showAlarmInfo sets up and
     * starts the chronometer.
     */
    private long elapsedMillis;
    /**
     * Holds the startup timer and the 15-second interval; both are disposed in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    AlarmDetailBinding alarmInfo = null;

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ViewDataBinding binding = bindDataBinding();
        // LinkMovementMethod makes links in the address text clickable; this view is later handed
        // to the alarm's getQuLoc.
        tvAddress.setMovementMethod(new LinkMovementMethod());
        alarmInfo = new AlarmDetailBinding();
        // alarmInfo is attached to the layout binding under a fixed variable id, so its setters
        // refresh the bound views.
        binding.setVariable(38, alarmInfo);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Injection has to come before showAlarmInfo at the end of onCreate, because that method
        // reads app.getUserInfo().
        DaggerExecutorRevAlarmComponent.builder()
                .setApplicationComponent(((MyApp)getApplication()).getAppComponent())
                .build()
                .inject(this);

        // This can be null; showAlarmInfo then finishes the activity.
        alarm = MyApp.getInstance().getCurrentAlarm();

        aMap = mMapView.getMap();
        // MapView must receive onCreate with the saved state before it renders; the other
        // lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        LocationHelper.getInstance().initMap(mMapView.getMap());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torsaro.eisp96333.LOATION");
        // Only broadcasts from senders holding BROADCAST_PERMISSION reach the receiver; it is
        // unregistered in onDestroy.
        registerReceiver(locationReceiver, filter, BROADCAST_PERMISSION, null);
        // This blocking overlay stays up until the first location broadcast hides it.
        UnableHelper.Ins.show(this);

        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Fires once, one second after creation, on the main thread to start tracking for this
        // alarm.
        disposables.add(io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(RequestLocationConsumer.create(this)));
        // Emits every 15 seconds until disposed, but each tick acts only while no location has
        // arrived. For example, ticks at 15 s and 30 s retry if still unlocated, and later ticks
        // do nothing.
        disposables.add(io.reactivex.Observable.interval(15 * 1000L, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(LocationTimeoutConsumer.create(this))
        );
        this.showAlarmInfo(null);
    }

    void requestLocation(Long aLong) throws Exception {
        LocationService.startTracking(alarm);
    }

    /**
     * Stops the location helper and starts tracking again so a stalled request is retried; once a
     * fix exists this does nothing.
     */
    void onLocationTimeout(Long aLong) throws Exception {
        if (currentLocation == null) {
            ToastUtil.showToast(R.string.location_again);
            LocationHelper.getInstance().stopLocation();
            LocationService.startTracking(alarm);
        }
    }

    /**
     * On a location report, hides the overlay, stores the fix, stops tracking, centres the map,
     * and searches a route from the executor to the alarm. The result comes back through
     * onRouteCalculated or onRouteFailed. Every broadcast re-initialises the shared
     * RouteCalculator with the new start point.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UnableHelper.Ins.hide();
            currentLocation = (AMapLocation) intent.getParcelableExtra("LOCATION_REPORT");
            LocationService.endTracking();
            LocationHelper.getInstance().moveCameraTo(currentLocation.getLatitude(), currentLocation.getLongitude());
            LatLonPoint from = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());

            LatLonPoint to = new LatLonPoint(alarm.getLatitude(), alarm.getLongitude());
            RouteCalculator.getInstance().init(getApplicationContext(), aMap, from, to);

            // The listener must be set before searchRoute so the result is delivered to this
            // activity.
            RouteCalculator.getInstance().setOnRouteCalculateListener(ExecutorRevAlarmActivity.this);
            RouteCalculator.getInstance().searchRoute(2, 0);
        }
    };

    /**
     * Refills every text field from alarm. It is called with null at startup and with a path once
     * routing succeeds. When a location is known, it zooms the map to fit both the executor and
     * the incident.
     */
    private void showAlarmInfo(Path path) {
        if (alarm == null) {
            finish();
        } else {
            if (currentLocation != null) {
                List<LatLng> params = new ArrayList<>();
                params.add(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                params.add(new LatLng(alarm.getLatitude(), alarm.getLongitude()));
                LocationHelper.getInstance().zoomToFit(params);
            }
            // Stored so processAlarm can send travel minutes; a later call with null clears it
            // again.
            routePath = path;
            alarmInfo.setHappenTime(CommonUtils.getTimeAgo(alarm.getHappenTime()));
            alarm.getQuLoc(tvAddress);
            alarmInfo.setAlarmType(alarm.getAlarmTypeStr());
            if (null != path) {
                // The route text reads "the incident is X from you, about Y by car"; distance and
                // duration are cast to int before formatting.
                alarmInfo.setRoute(String.format("事发地距您%s，驾车预计%s", "" + CommonUtils.formatDistance((int) path.getDistance()), CommonUtils.formatDuration((int) path.getDuration())));
            }
            alarmInfo.setShowOrderId(alarm.getShowOrderId());
            alarmInfo.setAlarmFrom("来自：" + alarm.getAlarmFrom());
            alarmInfo.setRemark("备注：" + alarm.getRemark(app.getUserInfo().getId()));
            alarmInfo.setDuration("报警持续 ");

            // 报警持续时间格式化
            if (elapsedMillis <= 0) {
                // The base comes from the alarm time the app stores for this order id.
                chronometer.setBase(MyApp.getInstance().getAlarmTime(alarm.getOrderId()));
                chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        // For this order type no duration is counted: the label switches to a
                        // fixed description and the time shows "--".
                        if ( alarm.getOrderType().equals(OrderType.HuiXiu)) {
                            tvTimeMode.setText(MyApp.getInstance().getString(R.string.alarm_duration_time_desc));
                            chronometer.setText("--");
                        } else {
                            // Elapsed time is wall-clock now minus the base, split into hours,
                            // minutes and seconds. For example, 3,725,000 ms gives 1 h, 2 min, 5
                            // s.
                            elapsedMillis = System.currentTimeMillis() - chronometer.getBase();
                            int hour = (int) (elapsedMillis / (60 * 60 * 1000));
                            int min = (int) (elapsedMillis - hour * (60 * 60 * 1000)) / (60 * 1000);
                            int sencond = (int) (elapsedMillis - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
                            String h = hour < 10 ? "0" + hour : hour + "";
                            String m = min < 10 ? "0" + min : min + "";
                            String s = sencond < 10 ? "0" + sencond : sencond + "";

                            // Under an hour it shows mm:ss with a minutes label (125,000 ms gives
                            // "02:05"). Under a day it shows whole hours (3,725,000 ms gives "1").
                            // Otherwise it shows whole days (90,000,000 ms gives "1").
                            if (elapsedMillis < DateUtils.HOUR_IN_MILLIS) {
                                chronometer.setText(m + ":" + s);
                                tvTimeMode.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode),"分钟"));
                            } else if (elapsedMillis < DateUtils.DAY_IN_MILLIS) {
                                chronometer.setText(hour + "");
                                tvTimeMode.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode),"小时"));
                            } else {
                                chronometer.setText("" + (elapsedMillis / DateUtils.DAY_IN_MILLIS));
                                tvTimeMode.setText(String.format(getResources().getString(R.string.alarm_duration_time_mode),"天"));
                            }
                        }
                    }
                });
                chronometer.start();
            }
        }
    }
    @OnClick({R.id.btnRefuse, R.id.btnAccept})
    void processAlarm(View v) {
        // Both buttons come here; the alarm is written back as the app's current alarm first,
        // whichever button was pressed.
        MyApp.getInstance().setCurrentAlarm(alarm);
        switch (v.getId()) {
            case R.id.btnAccept:
                // Accept is blocked until a location arrives, and a "locating" toast is shown
                // instead.
                if (currentLocation == null) {
                    ToastUtil.showToast("定位中...");
                    return;
                }
                String routeTime = "";
                if (null != routePath) {
                    // The route duration is integer-divided by 60, so 754 gives "12"; the field
                    // stays an empty string when no route was found.
                    routeTime = routePath.getDuration() / 60 + "";
                }
                ExProcessRequest processRequest = new ExProcessRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), OrderStatus.ZXR_JieJing, routeTime);
                // The response passes through FlatMapFunction. The overlay is shown on subscribe
                // and hidden on completion, error or disposal. Success goes to onAccepted and
                // errors go to onProcessError.
                executorService.process(processRequest)
                        .flatMap(new FlatMapFunction<>())
                        .doOnSubscribe(ShowLoadingConsumer.create(this))
                        .doFinally(HideLoadingAction.getInstance())
                        .subscribe(AcceptedConsumer.create(this), ErrorConsumer.create(this));
                break;
            case R.id.btnRefuse:
                Intent explicitIntent = new Intent(this, RefuseAlarmActivity.class);
                explicitIntent.putExtra("com.torsaro.eisp96333.refusedAlarm", alarm);
                startActivity(explicitIntent);
                break;
        }
    }

    void showLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        UnableHelper.Ins.show(this);
    }

    /**
     * Cancels routing, marks the alarm as accepted by the executor, stores it in the app, then
     * opens MapActivity with the current location and closes this screen.
     */
    void onAccepted(Object o) throws Exception {
        RouteCalculator.getInstance().cancel();
        navigating = true;
        alarm.setCurrentStatus(OrderStatus.ZXR_JieJing);
        MyApp.getInstance().setCurrentAlarm(alarm);
        Intent i = new Intent(this, MapActivity.class);
        i.putExtra("location", currentLocation);
        startActivity(i);
        finish();
    }

    /**
     * Passes the error to RxJava's global handler first. The screen closes only for a MyException,
     * direct or as the cause, whose code is 800 or more: 801 closes it, while 500 leaves it open.
     */
    void onProcessError(Throwable e) throws Exception {
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(e);
        if (e instanceof MyException || (e.getCause() != null && e.getCause() instanceof MyException)) {
            int errorCode = e instanceof MyException ? ((MyException) e).getCode() : ((MyException) e.getCause()).getCode();
            if (errorCode >= 800) {
                finish();
            }
        }

    }

    @Override
    public void onRouteCalculated(Path path) {
        showAlarmInfo(path);
    }

    @Override
    public void onRouteFailed(String hint) {
        showToast(hint);
        alarmInfo.setHappenTime(CommonUtils.formatDuration(alarm.getHappenDuration()/1000));
        alarm.getQuLoc(tvAddress);
        alarmInfo.setAlarmType(alarm.getAlarmTypeStr());
        alarmInfo.setRoute("路径规划失败");
        alarmInfo.setShowOrderId(alarm.getShowOrderId());
        alarmInfo.setRemark("备注：" + alarm.getRemark(app.getUserInfo().getId()));
        alarmInfo.setAlarmFrom(alarm.getAlarmFrom());
        alarmInfo.setDuration("报警持续 ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it cannot close this screen; other keys return false without
        // reaching super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // onAccepted has already cancelled routing before setting navigating, so this cancels only
        // when the screen is left without accepting.
        if (!navigating)
            RouteCalculator.getInstance().cancel();
        LocationHelper.getInstance().stopLocation();
        LocationHelper.getInstance().release();
        super.onDestroy();
        // The MapView is destroyed before its reference is dropped. Disposing then stops the timer
        // and the interval so they no longer call into this activity.
        mMapView.onDestroy();
        mMapView = null;
        unregisterReceiver(locationReceiver);
        disposables.dispose();
        aMap = null;
    }
}
