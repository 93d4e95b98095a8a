package com.torsaro.eisp96333.framework.v1.tcp.response;

import java.io.Serializable;

/**
 * The server asks for a location sample near a point; distance is in km.
 */
public class RequestLocationResponse implements Serializable {
    private double latitude;
    private double longitude;
    private double distance;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }
}
