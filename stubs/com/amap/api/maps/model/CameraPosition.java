// Stand-in for the AMap SDK class com.amap.api.maps.model.CameraPosition: the map centre and zoom
// level the AMap stand-in keeps.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
