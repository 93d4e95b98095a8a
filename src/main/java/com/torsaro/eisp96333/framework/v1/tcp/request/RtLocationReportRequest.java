/*
 * Holds one location report for an order: the order id, the order type as its integer code, and a
 * latitude/longitude pair. The two constructors differ only in how they store the coordinates. The
 * four-argument one passes them through Gcj02Converter.gcjEncrypt first, while the five-argument
 * one keeps them exactly as given.
 */
package com.torsaro.eisp96333.framework.v1.tcp.request;

import android.util.Log;

import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.utils.coordinate.Gcj02Converter;

import java.io.Serializable;

public class RtLocationReportRequest implements Serializable{
    private String orderId;
    private int orderType;
    private double latitude;
    private double longitude;

    public RtLocationReportRequest(String orderId, OrderType orderType, double latitude, double longitude) {
        this.orderId = orderId;
        this.orderType = orderType.value();
        // The arguments go longitude first, and the result is read back with index 1 as latitude
        // and index 0 as longitude.
        double[] latlng = Gcj02Converter.gcjEncrypt(longitude, latitude);
        Log.e("RtLocationReportRequest", "RtLocationReportRequest: " + latlng[0] + ", " + latlng[1]);
        this.latitude = latlng[1];
        this.longitude = latlng[0];
    }

    /**
     * Stores the coordinates unchanged, without the conversion the other constructor applies.
     */
    public RtLocationReportRequest(String orderId, OrderType orderType, double latitude, double longitude, boolean isTbo) {
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return String.format("orderId:%s orderType:%d latitude:%f longitude:%f ", orderId, orderType, latitude, longitude);
    }
}
