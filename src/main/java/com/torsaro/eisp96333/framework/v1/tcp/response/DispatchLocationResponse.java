/*
 * A pushed rescuer position whose coordinates can be updated in place, and which can be turned
 * into an Executor.
 */
package com.torsaro.eisp96333.framework.v1.tcp.response;

import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.status_enum.ExecutorStatus;

import java.io.Serializable;

/**
 * A rescuer's position pushed while dispatching by map. state "1" = can be dispatched, "2" = out
 * on a call.
 */
public class DispatchLocationResponse implements Serializable {
    private long guid;
    private String name;
    private String phone;
    private double latitude;
    private double longitude;
    private String state;
    private String sendFlag;

    public long getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getState() {
        return state;
    }

    public String getSendFlag() {
        return sendFlag;
    }

    /**
     * Builds an Executor with guid as its string id. A state of "2" maps to ChuJing, and any other
     * value, including "1" or null, maps to ZhengChang. The last constructor argument is null, and
     * sendFlag is always set to "-1" regardless of the pushed sendFlag.
     */
    public Executor response2Executor() {
        Executor executor = new Executor(String.valueOf(guid), name, phone,
                "2".equals(state) ? ExecutorStatus.ChuJing : ExecutorStatus.ZhengChang, null);
        executor.setSendFlag("-1");
        return executor;
    }
}
