/*
 * Holds an order id, an alarm number and a raw integer order type for an alarm detail query; the
 * fields have no accessors here.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class AlarmDetailRequest extends TokenBase {
    private String orderId;
    private String alarmNo;
    private int orderType;
    public AlarmDetailRequest(String orderId, String alarmNo, int orderType){
        this.orderId = orderId;
        this.alarmNo = alarmNo;
        this.orderType = orderType;
    }
}
