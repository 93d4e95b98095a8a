/*
 * Base Activity that wires up AMap navigation: onCreate starts the NaviHelper singleton, takes the
 * AMapNavi instance and registers both this activity and the helper as navigation listeners. The
 * lifecycle methods forward to mapView and, on destroy, stop and destroy navigation and then the
 * helper. Most navigation and view callbacks are empty hooks for subclasses to override; the few
 * with behavior show toasts, write logs or finish the activity on cancel.
 */
package com.torsaro.eisp96333.ui.amap;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseAMapActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    protected NaviHelper naviHelper;
    /**
     * Never assigned here: a subclass must set it in onCreate before onResume, because onResume,
     * onPause and onDestroy call it without a null check.
     */
    protected AMapNaviView mapView;
    protected AMapNavi aMapNavi;
    /**
     * Fixed default points; onCreate adds these exact objects to the one-element lists below, so
     * reassigning startPoint or endPoint afterwards leaves the lists unchanged.
     */
    protected NaviLatLng startPoint = new NaviLatLng(40.084894, 116.603039);
    protected NaviLatLng endPoint = new NaviLatLng(39.825934, 116.342972);
    protected final List<NaviLatLng> endPoints = new ArrayList<>();
    protected final List<NaviLatLng> startPoints = new ArrayList<>();

    /**
     * Runs before any subclass code that follows super.onCreate, so the navigation instance,
     * helper and point lists are ready by then.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        this.naviHelper = NaviHelper.getInstance(this.getApplicationContext());
        this.naviHelper.start();
        this.aMapNavi = AMapNavi.getInstance(this.getApplicationContext());
        // Registering the helper next to this activity lets it receive the same navigation events;
        // both are torn down in onDestroy.
        this.aMapNavi.addAMapNaviListener(this);
        this.aMapNavi.addAMapNaviListener(this.naviHelper);
        this.endPoints.add(this.endPoint);
        this.startPoints.add(this.startPoint);
    }

    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
        // Only the helper is paused; navigation itself keeps running until onDestroy.
        this.naviHelper.pause();
    }

    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
        this.aMapNavi.stopNavi();
        this.aMapNavi.destroy();
        this.naviHelper.destroy();
    }

    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", 0).show();
    }

    public void onInitNaviSuccess() {
    }

    public void onStartNavi(int i) {
    }

    public void onTrafficStatusUpdate() {
    }

    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }

    public void onGetNavigationText(int i, String s) {
    }

    public void onEndEmulatorNavi() {
    }

    public void onArriveDestination() {
    }

    public void onCalculateRouteSuccess() {
    }

    /**
     * Logs only a fixed banner and a pointer to the SDK's error code reference; errorInfo is not
     * used, so subclasses that need the code must override this.
     */
    public void onCalculateRouteFailure(int errorInfo) {
        Log.e("dm", "--------------------------------------------");
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");
    }

    public void onReCalculateRouteForYaw() {
    }

    public void onReCalculateRouteForTrafficJam() {
    }

    public void onArrivedWayPoint(int i) {
    }

    public void onGpsOpenStatus(boolean b) {
    }

    public void onNaviSetting() {
    }

    public void onNaviMapMode(int i) {
    }

    public void onNaviCancel() {
        this.finish();
    }

    public boolean onNaviBackClick() {
        return false;
    }

    public void onNaviTurnClick() {
    }

    public void onNextRoadClick() {
    }

    public void onScanViewButtonClick() {
    }

    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
    }

    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    public void hideCross() {
    }

    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    public void hideLaneInfo() {
    }

    public void onCalculateMultipleRoutesSuccess(int[] ints) {
    }

    /**
     * Values 0, 1 and 2 each show their own short toast with the same text logged; any other value
     * is ignored.
     */
    public void notifyParallelRoad(int i) {
        if (i == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主辅路过渡");
        } else if (i == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在主路");
        } else if (i == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("wlx", "当前在辅路");
        }

    }

    public void onPlayRing(int i) {
    }

    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    public void onLockMap(boolean b) {
    }

    /**
     * The second log warns that setting a map-loaded listener on this view's map overwrites the
     * navigation SDK's own route drawing, so subclasses should not do so.
     */
    public void onNaviViewLoaded() {
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }
}
