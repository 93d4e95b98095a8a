/*
 * Holds one location fix (latitude, longitude, bearing and time), all set once by the constructor
 * and never changed afterwards. toLatLng turns the coordinates into an AMap LatLng for drawing,
 * and getters expose the position and the bearing.
 */
package com.torsaro.eisp96333.ui.amap.track;

import com.amap.api.maps.model.LatLng;

/**
 * A location sample: position, bearing and time.
 */
public class PointSample {

    private int sampleCount = 0;

    private double latitude;

    private double longitude;

    private float bearing;

    private long time;



    public PointSample(double latitude, double longitude, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
        this.time = time;
    }

    /**
     * Builds a new LatLng on each call, so callers never share one instance.
     */
    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }

    public float getBearing() {
        return bearing;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


}
