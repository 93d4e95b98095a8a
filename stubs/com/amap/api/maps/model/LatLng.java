// Stand-in for the AMap SDK class com.amap.api.maps.model.LatLng: a plain latitude/longitude
// value (degrees, in the map's coordinate system).
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
