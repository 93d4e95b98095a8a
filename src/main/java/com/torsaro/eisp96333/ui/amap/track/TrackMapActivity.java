/*
 * Shows one executor's movement trail for the current alarm on an AMap map. onCreate reads the
 * alarm from the app and the executor id and history flag from the intent. It then starts a
 * 7-second poll that asks TCPClientService for real-time points, fills the name, phone and summary
 * fields, injects TrackPresenter and requests the history trace. History arrives through
 * onTraceInfo and live points through onLocationUpdated, and both feed drawTrace. drawTrace
 * appends the points and then either draws markers directly (history mode) or plans a driving
 * route from the last point to the incident site, which onRouteCalculated draws. pointId keeps the
 * id of the last drawn point and is sent with each poll.
 */
package com.torsaro.eisp96333.ui.amap.track;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.model.Points;
import com.torsaro.eisp96333.framework.v1.model.TraceInfo;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.tcp.request.RtLocationRequest;
import com.torsaro.eisp96333.framework.v1.tcp.response.RtLocationResponse;
import com.torsaro.eisp96333.service.backstage.TCPClientService;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.amap.RouteCalculator;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 人员位置跟踪
 */
@LayoutId(value = R.layout.activity_track_map)
public class TrackMapActivity extends BaseActivity implements RouteCalculator.RouteCalculateListener, TraceCallbacks.Listener {

    @BindView(R.id.mapView)

    MapView mMapView;

    @Inject
    TrackPresenter trackPresenter;

    /**
     * Read from the "executor-id" extra; when it is empty, polling, onTraceInfo and
     * onLocationUpdated all do nothing.
     */
    String executorId;//人id

    /**
     * Every delivered batch is appended and the list is never cleared, so polylines are always
     * drawn from the full accumulated trail.
     */
    private List<LatLng> points = new ArrayList<>();
    private CommonAlarm alarm;

    /**
     * 事发地位置
     */
    private LatLng currentPoint;

    /**
     * 地图开始位置
     */
    private LatLng firstPoint;
    /**
     * 地图最后位置
     */
    private LatLng lastPoint;

    /**
     * 上次位置
     */
    private LatLng oldPoint;

    /**
     * 上次位置
     */
    private LatLonPoint oldSearchPoint;

    /**
     * 来自历史轨迹
     */
    private boolean fromHistory = false;


    /**
     * 运动轨迹的marker
     */
    private Marker routeMarker;

    /**
     * 第一次路径规划
     */
    private boolean firstRouteCalc = true;



    /**
     * Layout-bound fields; summaryField starts as a placeholder and is overwritten after each
     * successful route calculation.
     */
    private ObservableField<String> nameField = new ObservableField<>();
    private ObservableField<String> phoneField = new ObservableField<>();
    private ObservableField<String> summaryField = new ObservableField<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The alarm must be fetched first, because bindExecutor, the poll and loadHistory all
        // dereference it.
        alarm = MyApp.getInstance().getCurrentAlarm();
        executorId = getIntent().getStringExtra("executor-id");
        fromHistory = getIntent().getBooleanExtra("FROM_HISTORY", false);

        // Ticks are observed on the main thread, which is busy running onCreate, so no poll can
        // run before injection and map setup below have finished.
        startPolling();
        // Paired with unregisterActionReceivers in onDestroy.
        registerLineReceiver();

        bindExecutor();

        // Injection must come before loadHistory at the end of onCreate, since trackPresenter is
        // null until then; the module receives this activity as the TraceCallbacks.Listener.
        TrackMapComponentImpl.builder()
                .applicationComponent(MyApp.getInstance().getAppComponent())
                .setModule(new TrackMapModule(this))
                .build().inject(this);

        setupActionBar();
        setTitle("人员位置跟踪");

        // The MapView gets its onCreate before getMap is handed to LocationHelper.
        mMapView.onCreate(savedInstanceState);

        LocationHelper.getInstance().initMap(mMapView.getMap());

        // History is requested for this single executor only.
        List<String> ids = new ArrayList<>();
        ids.add(executorId);
        trackPresenter.loadHistory(alarm.getOrderId(), alarm.getOrderType(), ids);
    }

    @OnClick(R.id.ivPhone)
    @SuppressLint("MissingPermission")
    void tellPhone() {
        // ACTION_CALL dials the bound phone number directly instead of opening the dialer.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneField.get())));
    }

    /**
     * 填充当前告警关联的人员
     */
    private void bindExecutor() {
        // Only the executor whose id equals executorId fills the fields; if none matches, they
        // stay unset but are still bound below.
        android.databinding.ViewDataBinding binding = bindDataBinding();
        for (Executor executor : alarm.getExecutors()) {

            if (!executor.getId().equals(executorId)) {
                continue;
            }

            nameField.set(CommonUtils.truncateToBytes(
                    executor.getName(), 32));
            phoneField.set(CommonUtils.truncateToBytes(
                    executor.getPhone(), 32));
            // History mode shows no summary; live mode shows an "unknown" placeholder until the
            // first route result.
            if (fromHistory) {
                summaryField.set("");
            } else {
                summaryField.set("距离事发地:未知，驾车预计用时:未知");
            }
            break;
        }

        binding.setVariable(19, nameField);
        binding.setVariable(35, phoneField);
        binding.setVariable(15, summaryField);
    }

    /**
     * 定时拉取实时定位数据
     */
    private void startPolling() {
        // Emits every 7 seconds until pollObserver is disposed in onDestroy.
        io.reactivex.Observable.interval(7L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pollObserver);
    }


    /**
     * Id of the last drawn point, sent with each poll request; it starts as "-1", so the first
     * batch always passes the check in drawTrace.
     */
    private String pointId = "-1";

    io.reactivex.observers.DisposableObserver<Long> pollObserver = new io.reactivex.observers.DisposableObserver<Long>() {
        @Override
        public void onNext(Long aLong) {
            pollRealtimeLocation(aLong);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {
            // Disposing cancels the interval subscription; onDestroy calls this directly to stop
            // ticking.
            dispose();
        }

        public void pollRealtimeLocation(Long aLong) {

            Log.e(tag, "onNext: " + pointId + ", " + executorId);

            // Poll requests are skipped without a point id or an executor id, in history mode, and
            // once the alarm status reaches JiuYuan_WanCheng or later; the interval itself keeps
            // ticking.
            if (pointId == null || TextUtils.isEmpty(executorId)) {
                return;
            }

            if (fromHistory) {
                return;
            }

            if (alarm.getCurrentStatus().value() >= OrderStatus.JiuYuan_WanCheng.value()) {
                return;
            }

            // The request reaches TCPClientService through intent extras: TCP_TYPE selects the
            // real-time location call and RT_LOCATION_PARAM carries the order, executor and last
            // point id.
            Intent intent = new Intent(TrackMapActivity.this, TCPClientService.class);
            intent.putExtra("TCP_TYPE", "RT_LOCATION");

            List<String> ids = new ArrayList<>();
            ids.add(executorId);

            RtLocationRequest request = new RtLocationRequest(
                    alarm.getOrderId(),
                    alarm.getOrderType(),
                    ids,
                    pointId
            );
            intent.putExtra("RT_LOCATION_PARAM", request);
            startService(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView needs each host lifecycle event forwarded to it.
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
        super.onDestroy();
        //返回时，销毁地图
        mMapView.onDestroy();

        unregisterActionReceivers();

        // Releases the shared map and route singletons that this screen initialised.
        LocationHelper.getInstance().release();
        RouteCalculator.getInstance().destroy();

        // Stops further polls after the map has been destroyed.
        if (pollObserver != null) pollObserver.onComplete();
    }



    /**
     * Presenter历史数据回调
     */
    @Override
    public void onTraceInfo(List<TraceInfo> traceInfoList) {

        if (TextUtils.isEmpty(executorId)) {
            return;
        }

        for (TraceInfo traceInfo : traceInfoList) {
            if (traceInfo.getRescueId().equals(executorId)) {
                // A matching trace without points shows a toast and centres the map on the alarm's
                // location, and the loop goes on to the remaining entries.
                if (traceInfo.getPoints() == null || traceInfo.getPoints().size() == 0) {
                    ToastUtil.showToast("暂无轨迹...");
                    //地图精确到电梯安装位置
                    LocationHelper.getInstance().moveCameraTo(alarm.getLatitude(), alarm.getLongitude());
                    continue;
                }
                // The first matching trace with points is drawn in history mode and ends the scan.
                drawTrace(traceInfo.getPoints(), true);
                return;
            }
        }
    }

    /**
     * The fromHistory parameter decides whether the reference points are reset; the field
     * this.fromHistory decides whether markers are drawn directly or a route is planned.
     */
    private void drawTrace(List<Points> pointsList, boolean fromHistory) {
        // Returning on an empty list keeps the get(0) and size()-1 lookups below in range.
        if (pointsList.size() == 0) {
            return;
        }

        // Points are appended before the duplicate check, so a batch that is not redrawn still
        // extends the trail.
        for (Points trackPoint : pointsList) {
            points.add(trackPoint.getLatLng());
        }

        // Redraws only when the batch's first id differs from the stored one. Example: after a
        // batch ending at id 42, pointId is "42"; a later batch starting at 42 is skipped, while
        // one starting at 43 is drawn and moves pointId to its last id.
        if (!pointId.equals(pointsList.get(0).getPointId())) {

            pointId = pointsList.get(pointsList.size() - 1).getPointId();
            lastPoint = points.get(points.size() - 1);

            if (routeMarker != null) routeMarker.remove();

            // The start, incident and previous points are set on every history load and on the
            // first live batch only.
            if (fromHistory || currentPoint == null) {
                firstPoint = points.get(0);
                currentPoint = new LatLng(alarm.getLatitude(), alarm.getLongitude());
                // A zero latitude or longitude counts as no previous position, and oldPoint keeps
                // its earlier value.
                if (alarm.getOldLat() != 0 && alarm.getOldLon() != 0) {
                    oldPoint = new LatLng(alarm.getOldLat(), alarm.getOldLon());
                    oldSearchPoint = new LatLonPoint(oldPoint.latitude, oldPoint.longitude);
                }
            }

            // The route search runs from the newest track point to the incident site.
            LatLonPoint last = new LatLonPoint(lastPoint.latitude, lastPoint.longitude);
            LatLonPoint current = new LatLonPoint(currentPoint.latitude, currentPoint.longitude);

            if (this.fromHistory) {
                //来自历史轨迹不需要路径规划
                routeMarker = LocationHelper.getInstance().addLocationMarker(lastPoint);
                LocationHelper.getInstance().addStartMarker(firstPoint);
                LocationHelper.getInstance().addEndMarker(currentPoint);
                LocationHelper.getInstance().addPolylines(points);

                // 标记上一个点位置
                if (oldPoint != null) {
                    LocationHelper.getInstance().addVehicleMarker(oldPoint);
                }
                LocationHelper.getInstance().moveCameraTo(lastPoint.latitude, lastPoint.longitude);
            } else {
                //设备当前所在的位置，到电梯安装地规划路径
                RouteCalculator.getInstance().init(this.getApplicationContext(), mMapView.getMap(), last, current);
                RouteCalculator.getInstance().setAutoRoute(false);
                RouteCalculator.getInstance().setOnRouteCalculateListener(this);
                RouteCalculator.getInstance().searchRoute(2, 0);
            }
        }
    }

    @Override
    public void onLocationUpdated(RtLocationResponse rtLocationResponse) {

        List<TraceInfo> traceInfoList = rtLocationResponse.getTraceInfoList();
        // An empty or missing list leaves the map as it is.
        if (traceInfoList == null || traceInfoList.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(executorId)) {
            return;
        }

        for (TraceInfo traceInfo : traceInfoList) {
            // Only the first matching trace with points is drawn, in live mode.
            if (traceInfo.getRescueId().equals(executorId) && traceInfo.getPoints().size() != 0) {
                drawTrace(traceInfo.getPoints(), false);
                return;
            }
        }
    }


    @Override
    public void onRouteCalculated(Path path) {
        // A null path changes nothing, so the summary keeps its last text.
        if (path != null) {

            // clearRoute is called only on the first successful result.
            if (firstRouteCalc){
                RouteCalculator.getInstance().clearRoute();
                firstRouteCalc = false;
            }

            // drawTrace removed the previous location marker before planning, so one marker tracks
            // the newest point.
            routeMarker = LocationHelper.getInstance().addLocationMarker(lastPoint);

            LocationHelper.getInstance().addStartMarker(firstPoint);

            LocationHelper.getInstance().addPolylines(points);

            // 标记上一个点位置
            if (oldPoint != null) {
                LocationHelper.getInstance().addVehicleMarker(oldPoint);
            }


            // Distance and duration are cast to int before formatting, which drops any fraction.
            summaryField.set(String.format("距离事发地%s，驾车预计用时%s",
                    CommonUtils.formatDistance((int) path.getDistance()),
                    CommonUtils.formatDuration((int) path.getDuration())
                    )
            );

        }
    }

    @Override
    public void onRouteFailed(String errorInfo) {
        // On failure only a toast is shown; the markers and summary stay as they were.
        showToast(errorInfo);
    }


}
