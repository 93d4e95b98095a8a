// Stand-in for the AMap SDK class com.amap.api.maps.model.MarkerOptions: a chainable holder of the
// values a Marker is created from.
package com.amap.api.maps.model;

/**
 * Unlike the AMap SDK class, this stub has no getters such as getPosition or getTitle.
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    boolean infoWindowEnable = true;
    int displayLevel;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        return this;
    }

    public MarkerOptions displayLevel(int level) {
        this.displayLevel = level;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
