/*
 * Carries a new location for one order. The constructor passes the longitude and latitude through
 * Gcj02Converter.gcjEncrypt and stores the converted pair, while the address list, location text
 * and town code are kept as given. Getters and setters then expose each field; the setters write
 * values straight in, so coordinates set through them skip the conversion.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.utils.coordinate.Gcj02Converter;

import java.io.Serializable;
import java.util.List;

public class ResetAddressRequest extends TokenBase implements Serializable {
    private String alarmNo;
    private String orderId;
    private double newLat;
    private double newLon;

    private List<String> newAddress;

    private String newLocationAddress;
    private String newTownCode;

    public ResetAddressRequest(String alarmNo, String orderId, double newLat, double newLon, List<String> alarmLoc,String newLocationAddress, String newTownCode) {
        // gcjEncrypt takes longitude first and returns the pair as [lon, lat], so index 1 goes to
        // newLat and index 0 to newLon; swapping the indices would transpose the point.
        double[] lonLat = Gcj02Converter.gcjEncrypt(newLon, newLat);
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        this.newLat = lonLat[1];
        this.newLon = lonLat[0];
        this.newAddress = alarmLoc;
        this.newLocationAddress = newLocationAddress;
        this.newTownCode = newTownCode;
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

    /**
     * Returns the newAddress field, which the constructor fills from its alarmLoc argument.
     */
    public List<String> getAlarmLoc() {
        return newAddress;
    }

    public void setAlarmLoc(List<String> newAddress) {
        this.newAddress = newAddress;
    }

    public String getNewLocationAddress() {
        return newLocationAddress;
    }

    public void setNewLocationAddress(String newLocationAddress) {
        this.newLocationAddress = newLocationAddress;
    }

    public String getNewTownCode() {
        return newTownCode;
    }

    public void setNewTownCode(String newTownCode) {
        this.newTownCode = newTownCode;
    }
}
