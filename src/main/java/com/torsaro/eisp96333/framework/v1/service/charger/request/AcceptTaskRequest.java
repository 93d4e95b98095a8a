/*
 * Builds the body for accepting one order: the alarm number, order id and chosen executors, the
 * order type turned into its int code, and the SMS and voice flags as given.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.util.List;

public class AcceptTaskRequest extends TokenBase {
    private String alarmNo;
    private String orderId;
    private int orderType; //订单类型
    private List<Executor> executors;
    private boolean smsFlag;
    private boolean voiceFlag;

    public AcceptTaskRequest(String no, String orderId, OrderType orderType, List<Executor> executor, boolean smsFlag, boolean voiceFlag) {
        this.alarmNo = no;
        this.orderId = orderId;
        // A null orderType throws NullPointerException here, so no request exists without a type.
        this.orderType = orderType.value();
        // The executor list is kept by reference, so later edits to the caller's list show in this
        // request.
        this.executors = executor;
        this.smsFlag = smsFlag;
        this.voiceFlag = voiceFlag;
    }
}
