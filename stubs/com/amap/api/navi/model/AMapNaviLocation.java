// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapNaviLocation: a position fix relayed
// by the AMapNavi stand-in during navigation.
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private NaviLatLng coord;

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }
}
