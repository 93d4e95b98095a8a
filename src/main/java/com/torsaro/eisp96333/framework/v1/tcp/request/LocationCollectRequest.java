/*
 * Serializable location sample with a phone number, latitude and longitude, fixed at construction
 * and with no setters.
 */
package com.torsaro.eisp96333.framework.v1.tcp.request;

import java.io.Serializable;

public class LocationCollectRequest implements Serializable {
    private String phone;
    private double latitude;
    private double longitude;

    public LocationCollectRequest(String phone, double latitude, double longitude) {
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
