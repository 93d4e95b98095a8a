package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.base.BaseActivity;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.tcp.response.DispatchLocationResponse;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.amap.RouteCalculator;
import com.torsaro.eisp96333.utils.CommonUtils;
import com.torsaro.eisp96333.utils.LayoutId;
import com.torsaro.eisp96333.utils.ToastUtil;
import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Picks rescuers on a map for the alarm passed in COMMON_ALARM. It asks the server to locate the
 * rescuers within the set distance; their positions come back as "actionDispatchLocation"
 * broadcasts and are drawn as markers. Responders (state "2") are kept at once, available ones
 * (state "1") are kept when picked from a marker's list. When the set wait time is over, or on
 * "已选人员", the kept ones get a route distance and time each and go back to the dispatch screen
 * as "executor-resultList". executorSize (the rows the dispatch screen already has) caps the picks
 * at its three rows.
 */
@LayoutId(R.layout.activity_dispatch_by_map)
public class DispatchByMapActivity extends BaseActivity implements DispatchByMapContract.View2 {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.map_dispatch_order_id)
    TextView tvOrderId;
    @BindView(R.id.map_dispatch_alarm_type)
    TextView tvAlarmType;
    @BindView(R.id.map_dispatch_address)
    TextView tvAddress;
    @BindView(R.id.map_dispatch_tip_fl)
    FrameLayout tipFl;
    @BindView(R.id.map_dispatch_btn_dispatch_num)
    TextView dispatchNum;
    @BindView(R.id.map_dispatch_time_duration)
    Chronometer timeDuration;
    @BindView(R.id.map_dispatch_time_mode)
    TextView tvTimeMode;

    @Inject
    DispatchByMapPresenter presenter;
    @Inject
    MyApp app;

    private static final int MAX_ROWS = 3;

    private AMap aMap;
    private CommonAlarm alarm;
    private int executorSize;
    private BroadcastReceiver receiver;
    private Disposable ticker;
    private DispatchMapPopWindow popWindow;
    /** Every rescuer marker drawn since the last refresh. */
    private final List<Marker> rescuerMarkers = new ArrayList<>();
    /** The available markers picked from a marker's list. */
    private final List<Marker> pickedMarkers = new ArrayList<>();
    /** Markers the presenter keeps: the responders plus the picked ones. */
    private int keptCount;
    /** Seconds left to wait for positions; 0 when not waiting. */
    private int waitSeconds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView();
        setTitle("地图派遣");
        setupActionBar();

        DaggerDispatchByMapComponent.builder()
                .applicationComponent(MyApp.getInstance().getAppComponent())
                .module(new DispatchByMapModule(this))
                .build().inject(this);

        alarm = (CommonAlarm) getIntent().getSerializableExtra("COMMON_ALARM");
        executorSize = getIntent().getIntExtra("executorSize", 0);

        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        LocationHelper.getInstance().initMap(aMap);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapClickListener(MapClickListener.create(this));
        aMap.setOnMarkerClickListener(MarkerClickListener.create(this));

        tvOrderId.setText(alarm.getShowOrderId());
        tvAlarmType.setText(alarm.getAlarmTypeStr());
        alarm.getQuLoc(tvAddress);

        // TCPClientService sends each rescuer position (packet type 17) as this broadcast.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.addResponse((DispatchLocationResponse) intent.getSerializableExtra("dispatchLocationParam"));
            }
        };
        registerReceiver(receiver, new IntentFilter("actionDispatchLocation"), BROADCAST_PERMISSION, null);

        // One tick a second: the alarm's elapsed time and the wait countdown.
        ticker = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LongConsumer.create(this));
        updateElapsedDisplay();

        refreshLocate();
    }

    void onTimeTick(Long tick) {
        updateElapsedDisplay();
        if (waitSeconds > 0) {
            waitSeconds--;
            if (waitSeconds == 0) {
                go2HasDispatch();
            }
        }
    }

    /**
     * Same display rules as the alarm screens: minutes:seconds within an hour, then hours, then
     * days. A rework order shows no duration.
     */
    private void updateElapsedDisplay() {
        if (OrderType.HuiXiu.equals(alarm.getOrderType())) {
            tvTimeMode.setText(getString(R.string.alarm_duration_time_desc));
            timeDuration.setText("--");
            return;
        }
        long elapsedMillis = System.currentTimeMillis() - MyApp.getInstance().getAlarmTime(alarm.getOrderId());
        int hour = (int) (elapsedMillis / 3600000);
        int minute = (int) (elapsedMillis - 3600000L * hour) / 60000;
        int second = (int) (elapsedMillis - 3600000L * hour - 60000L * minute) / 1000;
        if (elapsedMillis < 60 * 60 * 1000) {
            timeDuration.setText((minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second));
            tvTimeMode.setText(String.format(getString(R.string.alarm_duration_time_mode), "分钟"));
        } else if (elapsedMillis < 24 * 60 * 60 * 1000) {
            timeDuration.setText(hour + "");
            tvTimeMode.setText(String.format(getString(R.string.alarm_duration_time_mode), "小时"));
        } else {
            timeDuration.setText(elapsedMillis / (24 * 60 * 60 * 1000) + "");
            tvTimeMode.setText(String.format(getString(R.string.alarm_duration_time_mode), "天"));
        }
    }

    /**
     * Starts a new round: forgets the markers, draws the alarm and asks the server again with the
     * distance set. The wait time set starts over.
     */
    @OnClick(R.id.map_dispatch_btn_refresh)
    void refreshLocate() {
        presenter.reset();
        aMap.clear();
        rescuerMarkers.clear();
        pickedMarkers.clear();
        keptCount = 0;
        dispatchNum.setText(String.valueOf(keptCount));

        aMap.addMarker(new MarkerOptions().title(alarm.getShowOrderId()).snippet(alarm.getQuLoc(null).toString())
                .position(new LatLng(alarm.getLatitude(), alarm.getLongitude()))
                .infoWindowEnable(false).displayLevel(1)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_sfdw)));
        showAlarmLocate();

        waitSeconds = AppPrefs.getSettingTime();
        UnableHelper.Ins.show(this);
        presenter.sendCommand(alarm);
    }

    @OnClick(R.id.map_dispatch_btn_locate)
    void showAlarmLocate() {
        LocationHelper.getInstance().moveCameraTo(alarm.getLatitude(), alarm.getLongitude());
    }

    @OnClick(R.id.map_dispatch_btn_setting)
    void showSettingView() {
        popWindow = new DispatchMapPopWindow(this, AppPrefs.getSettingTime(), AppPrefs.getSettingDistance(),
                ViewClickListener.create(this));
        popWindow.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The settings window's close button: keeps the values chosen. They apply from the next
     * refresh.
     */
    void onViewClick(View view) {
        AppPrefs.setSettingTime(popWindow.getTimeSeconds());
        AppPrefs.setSettingDistance(popWindow.getDistanceKm());
        popWindow.dismiss();
        ToastUtil.showToast("设置已保存，刷新后生效");
    }

    /**
     * Ends the wait and hands the kept markers to the presenter, which walks them through
     * selectMarker and answers with showExecutors or showNoMarkers.
     */
    @OnClick(R.id.map_dispatch_btn_has_dispatch)
    void go2HasDispatch() {
        waitSeconds = 0;
        UnableHelper.Ins.show(this);
        presenter.showNextMarker();
    }

    @OnClick(R.id.map_dispatch_btn_show_tip)
    void showTip() {
        tipFl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.map_dispatch_btn_tip_close)
    void hideTip() {
        tipFl.setVisibility(View.GONE);
    }

    void onMapClick(LatLng latLng) {
        hideTip();
    }

    @Override
    public void showExecutors(List<Executor> executors) {
        Intent intent = new Intent();
        intent.putExtra("executor-resultList", (Serializable) new ArrayList<>(executors));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * "canDisPatchIcon" markers can be picked, "hasDisPatchIcon" ones are already kept by the
     * presenter (display level 3: listed without "派遣").
     */
    @Override
    public Marker addMarker(LatLng loc, String iconText, String title, String content) {
        int iconId;
        int level;
        if ("hasDisPatchIcon".equals(iconText)) {
            iconId = R.drawable.dispatch_map_has_dispatch;
            level = 3;
            keptCount++;
            dispatchNum.setText(String.valueOf(keptCount));
        } else {
            iconId = R.drawable.dispatch_map_can_dispatch;
            level = 2;
        }
        Marker marker = aMap.addMarker(new MarkerOptions().title(title).snippet(content).position(loc)
                .infoWindowEnable(false).displayLevel(level)
                .icon(BitmapDescriptorFactory.fromResource(iconId)));
        rescuerMarkers.add(marker);
        return marker;
    }

    @Override
    public void showNoMarkers() {
        UnableHelper.Ins.hide();
        ToastUtil.showToast("暂无可派遣人员");
    }

    /**
     * Works out the route from the rescuer to the alarm and records it. A failed route is recorded
     * without distance and time.
     */
    @Override
    public void selectMarker(Marker marker) {
        LatLng from = marker.getPosition();
        RouteCalculator.getInstance().init(getApplicationContext(), aMap,
                new LatLonPoint(from.latitude, from.longitude),
                new LatLonPoint(alarm.getLatitude(), alarm.getLongitude()));
        RouteCalculator.getInstance().setAutoRoute(false);
        RouteCalculator.getInstance().setOnRouteCalculateListener(new RouteCalculator.RouteCalculateListener() {
            @Override
            public void onRouteCalculated(Path path) {
                presenter.recordExecutor(CommonUtils.formatDistance((int) path.getDistance()),
                        CommonUtils.formatDuration((int) path.getDuration()));
            }

            @Override
            public void onRouteFailed(String reason) {
                presenter.recordExecutor("", "");
            }
        });
        RouteCalculator.getInstance().searchRoute(2, 0);
    }

    /**
     * Lists the rescuers at the tapped spot (markers on one spot cannot be told apart on the map)
     * with their straight distance to the alarm.
     */
    boolean onMarkerClick(Marker marker) {
        if (!rescuerMarkers.contains(marker)) {
            return false;
        }
        LatLng spot = marker.getPosition();
        List<Marker> here = new ArrayList<>();
        for (Marker m : rescuerMarkers) {
            if (m.getPosition().latitude == spot.latitude && m.getPosition().longitude == spot.longitude) {
                here.add(m);
            }
        }
        String snippetTitle = "距事发地" + CommonUtils.formatDistance((int) AMapUtils.calculateLineDistance(spot,
                new LatLng(alarm.getLatitude(), alarm.getLongitude())));

        View content = LayoutInflater.from(this).inflate(R.layout.dispatch_map_marker_dialog, null);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.dispatch_map_marker_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        WindowInfoAdapter adapter = new WindowInfoAdapter(here, snippetTitle, this);
        adapter.setmOnItemClickListener(MarkerItemClickListener.create(new WindowInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Marker canDispatch) {
                pickMarker(canDispatch);
            }
        }));
        recyclerView.setAdapter(adapter);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
        content.findViewById(R.id.dispatch_map_marker_close).setOnClickListener(DialogClickListener.create(dialog));
        dialog.show();
        return true;
    }

    private void pickMarker(Marker marker) {
        if (marker.getDisplayLevel() == 3 || pickedMarkers.contains(marker)) {
            ToastUtil.showToast("人员已选");
            return;
        }
        if (executorSize + keptCount >= MAX_ROWS) {
            ToastUtil.showToast("最多派遣" + MAX_ROWS + "人");
            return;
        }
        pickedMarkers.add(marker);
        presenter.addMarker(marker);
        keptCount++;
        dispatchNum.setText(String.valueOf(keptCount));
        ToastUtil.showToast("已选择" + marker.getSnippet());
    }

    static void sendDispatch(AlertDialog dialog, View view) {
        dialog.dismiss();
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
        super.onDestroy();
        UnableHelper.Ins.hide();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (ticker != null) {
            ticker.dispose();
        }
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        RouteCalculator.getInstance().cancel();
        mMapView.onDestroy();
        aMap = null;
        LocationHelper.getInstance().release();
    }
}
