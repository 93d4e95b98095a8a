/*
 * Serializable holder for an address change on an order: order and alarm numbers, new coordinates
 * as newLat/newLon, the new address as a list of strings, and a separate single-string
 * newLocationAddress. Every field has a plain getter and setter with no checks or conversion, so
 * values come back exactly as stored.
 */
package com.torsaro.eisp96333.framework.v1.tcp.response;

import java.io.Serializable;
import java.util.List;

public class ChangeAddressResponse implements Serializable {
    private String orderId;
    private String alarmNo;
    /**
     * Kept as stored, with no coordinate conversion, unlike the coordinate getters of
     * PushAlarmResponse.
     */
    private double newLat;
    private double newLon;
    private List<String> newAddress;
    private String newLocationAddress;

    public String getNewLocationAddress() {
        return newLocationAddress;
    }

    public void setNewLocationAddress(String newLocationAddress) {
        this.newLocationAddress = newLocationAddress;
    }

    public String getAlarmNo() {
        return alarmNo;
    }

    public void setAlarmNo(String alarmNo) {
        this.alarmNo = alarmNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getNewLat() {
        return newLat;
    }

    public void setNewLat(double newLat) {
        this.newLat = newLat;
    }

    public double getNewLon() {
        return newLon;
    }

    public void setNewLon(double newLon) {
        this.newLon = newLon;
    }

    public List<String> getNewAddress() {
        return newAddress;
    }

    public void setNewAddress(List<String> newAddress) {
        this.newAddress = newAddress;
    }
}
