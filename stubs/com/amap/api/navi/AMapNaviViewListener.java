// Stand-in for the AMap SDK interface com.amap.api.navi.AMapNaviViewListener: the callbacks of
// AMapNaviView. Every method has a default body; the AMapNaviView stand-in calls only
// onNaviViewLoaded (it has no buttons to press).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    default void onNaviSetting() {
    }

    default void onNaviMapMode(int mode) {
    }

    default void onNaviCancel() {
    }

    default boolean onNaviBackClick() {
        return false;
    }

    default void onNaviTurnClick() {
    }

    default void onNextRoadClick() {
    }

    default void onScanViewButtonClick() {
    }

    default void onLockMap(boolean locked) {
    }

    default void onNaviViewLoaded() {
    }
}
