/*
 * Lets the user pick a travel mode from the current position to the alarm's location, shows the
 * planned route, and reports the dispatch before opening guided or unguided navigation. The
 * location comes from the launching intent or from a one-shot broadcast after LocationService
 * starts tracking, with a periodic retry while none has arrived. Each applied location starts a
 * RouteCalculator search whose callbacks fill the route panel and routePath. The action buttons
 * send a Yi_ChuDong process request and, on success, save routeType and move on.
 */
package com.torsaro.eisp96333.ui.amap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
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
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.backstage.LocationService;
import com.torsaro.eisp96333.ui.amap.navi.NaviGuideActivity;
import com.torsaro.eisp96333.ui.amap.nonavi.ProcessWithoutNaviActivity;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@LayoutId(R.layout.activity_map)
public class MapActivity extends BaseActivity implements RouteCalculator.RouteCalculateListener {

    @Inject
    ExecutorService executorService;

    @BindView(R.id.mapView)
    MapView mMapView;

    CommonAlarm alarm;
    private AMap aMap;
    private RouteInfoViewModel routeInfoPanel;
    private CompositeDisposable disposables;
    private LatLonPoint startPoint = new LatLonPoint(39.942295, 116.335891);
    private LatLonPoint endPoint = new LatLonPoint(39.995576, 116.481288);
    /**
     * Last route from onRouteCalculated; processAction sends its duration in whole minutes, or an
     * empty string while it is null.
     */
    private Path routePath;
    /**
     * Set once the Go action has already cancelled RouteCalculator, so onDestroy does not cancel
     * it a second time.
     */
    private boolean navigatedWithoutNavi = false;
    /**
     * Tracks registration because the receiver unregisters itself on the first broadcast, and
     * Android throws if a receiver is unregistered twice.
     */
    private boolean receiverRegistered = false;

    /**
     * One-shot: the first location broadcast hides the waiting overlay, applies the location,
     * unregisters this receiver and ends tracking, so later broadcasts are not received here.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UnableHelper.Ins.hide();
            location = intent.getParcelableExtra("LOCATION_REPORT");
            applyLocation(location);
            unregisterReceiver(locationReceiver);
            receiverRegistered = false;
            LocationService.endTracking();
        }
    };
    private AMapLocation location = null;
    /**
     * Starts at 2, the value tvDrive selects and the type applyLocation searches first; it is
     * saved to AppPrefs and passed on after a successful action.
     */
    private int routeType = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alarm = MyApp.getInstance().getCurrentAlarm();
        initRouteInfo();

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        setTitle("出动");

        DaggerMapActivityComponent
                .builder()
                .applicationComponent(((MyApp) getApplication()).getAppComponent())
                .build()
                .inject(this);

        disposables = new CompositeDisposable();
        aMap = mMapView.getMap();
        // The AMap MapView needs onCreate forwarded with the saved state, along with the matching
        // lifecycle calls below.
        mMapView.onCreate(savedInstanceState);
        LocationHelper.getInstance().initMap(mMapView.getMap());

        location = getIntent().getParcelableExtra("location");
        // A location handed in by the caller skips waiting; otherwise the screen stays behind the
        // overlay until a broadcast arrives.
        if (location != null) {
            applyLocation(location);
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.torsaro.eisp96333.LOATION");
            registerReceiver(locationReceiver, filter, BROADCAST_PERMISSION, null);
            receiverRegistered = true;
            UnableHelper.Ins.show(this);
            // Tracking starts after a one-second timer; separately, a 10-second interval keeps
            // firing until onDestroy disposes it, but onLocationTimeout acts only while location
            // is still null.
            disposables.add(io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::startLocationReport));
            disposables.add(io.reactivex.Observable.interval(10000L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onLocationTimeout));
        }

        RouteCalculator.getInstance().setOnRouteCalculateListener(this);
    }

    void startLocationReport(Long count) throws Exception {
        LocationService.startTracking(alarm);
    }

    /**
     * Each tick with no location yet shows a retry toast, stops LocationHelper and restarts
     * tracking, e.g. at 10 s, 20 s and 30 s if nothing has arrived.
     */
    void onLocationTimeout(Long count) throws Exception {
        if (location == null) {
            ToastUtil.showToast(R.string.location_again);
            LocationHelper.getInstance().stopLocation();
            LocationService.startTracking(alarm);
        }
    }

    /**
     * Does nothing until a location exists. Index 0, 1 and 2 request route types 2, 4 and 3, the
     * same values onRoutePlanClick stores in routeType; any other index also falls to 3.
     */
    private void planRoute(int index) {
        if (location != null) {
            aMap.clear();
            clearRouteInfo();
            Log.e(tag, "routePlan: " + index);
            startPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            endPoint = new LatLonPoint(alarm.getLatitude(), alarm.getLongitude());
            if (index == 0) {
                RouteCalculator.getInstance().searchRoute(2, 0);
            } else if (index == 1) {
                RouteCalculator.getInstance().searchRoute(4, 0);
            } else {
                RouteCalculator.getInstance().searchRoute(3, 0);
            }
        }
    }

    private void initRouteInfo() {
        routeInfoPanel = new RouteInfoViewModel();
        routeInfoPanel.setDurationText(" ");
        routeInfoPanel.setDistanceText("距离");
        routeInfoPanel.setRouteType(0);
        routeInfoPanel.setStepText(" ");
        routeInfoPanel.setEstimatedTimeText("预计用时");
        bindDataBinding().setVariable(10, routeInfoPanel);
    }

    private void showRoute(final Path path) {
        if (path != null) {
            List<LatLng> points = new ArrayList<>();
            // The camera is fitted to both the current position and the alarm, so the whole trip
            // is visible.
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
            points.add(new LatLng(alarm.getLatitude(), alarm.getLongitude()));
            LocationHelper.getInstance().zoomToFit(points);
            routePath = path;
            // Duration fills stepText and distance fills durationText; clearRouteInfo empties the
            // same two.
            routeInfoPanel.setStepText(CommonUtils.formatDuration((int) path.getDuration()));
            routeInfoPanel.setDurationText(CommonUtils.formatDistance((int) path.getDistance()));
            // Once a route is shown, position updates are no longer needed, so LocationHelper is
            // stopped and released.
            LocationHelper.getInstance().stopLocation();
            LocationHelper.getInstance().release();
        }
    }

    private void clearRouteInfo() {
        routeInfoPanel.setStepText("");
        routeInfoPanel.setDurationText("");
    }

    @OnClick({R.id.tvDrive, R.id.tvRide, R.id.tvWalk})
    void onRoutePlanClick(View view) {
        switch (view.getId()) {
            case R.id.tvDrive:
                selectRouteMode(0);
                routeType = 2;
                planRoute(0);
                break;
            case R.id.tvRide:
                selectRouteMode(1);
                routeType = 4;
                planRoute(1);
                break;
            case R.id.tvWalk:
                selectRouteMode(2);
                routeType = 3;
                planRoute(2);
                break;
        }
    }

    @OnClick({R.id.btnGo, R.id.btnNaviGuide})
    void OnActionClick(final View view) {
        processAction(view.getId());
    }

    private void selectRouteMode(int index) {
        routeInfoPanel.setRouteType(index);
    }

    private void processAction(final int actionId) {
        // Refuses to act before a location exists, since both next screens use its coordinates.
        if (location == null) {
            ToastUtil.showToast("定位中...");
            return;
        }
        String time = "";
        if (routePath != null) {
            // Integer division truncates, e.g. a duration of 659 is sent as "10".
            time = routePath.getDuration() / 60 + "";
        }
        ExProcessRequest processRequest = new ExProcessRequest(
                alarm.getAlarmNo(),
                alarm.getOrderId(),
                alarm.getOrderType(),
                OrderStatus.Yi_ChuDong, time);
        // The overlay appears on subscription and doFinally hides it after success or error;
        // errors go to RxJava's global handler and leave the user on this screen.
        executorService.process(processRequest)
                .flatMap(new FlatMapFunction<>())
                .doOnSubscribe(this::showLoading)
                .doFinally(() -> UnableHelper.Ins.hide())
                .subscribe(result -> onActionResult(actionId, result),
                        throwable -> io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable));
    }

    void showLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        UnableHelper.Ins.show(MapActivity.this);
    }

    void onActionResult(int actionId, Object result) throws Exception {
        AppPrefs.setRouteType(routeType);
        switch (actionId) {
            case R.id.btnNaviGuide:
                Intent intent = new Intent(MapActivity.this, NaviGuideActivity.class);
                // Start is the device location and end the alarm's, sent together with the chosen
                // routeType.
                intent.putExtra("startLoc", new NaviLatLng(location.getLatitude(), location.getLongitude()));
                intent.putExtra("endLoc", new NaviLatLng(alarm.getLatitude(), alarm.getLongitude()));
                intent.putExtra("routeType", routeType);
                startActivity(intent);
                finish();
                break;
            case R.id.btnGo:
                // Cancelling here and setting navigatedWithoutNavi keeps onDestroy, which runs
                // after finish, from cancelling again.
                RouteCalculator.getInstance().cancel();
                navigatedWithoutNavi = true;
                startActivity(new Intent(MapActivity.this, ProcessWithoutNaviActivity.class));
                finish();
                break;
        }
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
        // Still registered only if no location broadcast arrived before leaving.
        if (receiverRegistered) {
            unregisterReceiver(locationReceiver);
            receiverRegistered = false;
        }
        LocationHelper.getInstance().release();
        if (!navigatedWithoutNavi) {
            RouteCalculator.getInstance().cancel();
        }
        mMapView.onDestroy();
        mMapView = null;
        // Disposing stops the location timer and retry interval so they cannot call into this
        // destroyed activity.
        disposables.dispose();
        aMap = null;
        super.onDestroy();
    }

    private void applyLocation(AMapLocation location) {
        this.location = location;
        LocationHelper.getInstance().moveCameraTo(location.getLatitude(), location.getLongitude());
        startPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());

        endPoint = new LatLonPoint(alarm.getLatitude(), alarm.getLongitude());

        // RouteCalculator is re-initialised with the new points for every applied location, then
        // searched with type 2 to match the default routeType.
        RouteCalculator.getInstance().init(getApplicationContext(), aMap, startPoint, endPoint);
        RouteCalculator.getInstance().searchRoute(2, 0);
    }

    @Override
    public void onRouteCalculated(Path path) {
        showRoute(path);
    }

    @Override
    public void onRouteFailed(String reason) {
        LocationHelper.getInstance().stopLocation();
        LocationHelper.getInstance().release();
        showToast("路线规划失败: " + reason);
    }
}
