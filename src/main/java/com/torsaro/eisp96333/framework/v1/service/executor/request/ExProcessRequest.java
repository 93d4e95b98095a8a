/*
 * Request body that updates an order, identified by alarm number and order id, and stores its type
 * and current status as int codes.
 */
package com.torsaro.eisp96333.framework.v1.service.executor.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

public class ExProcessRequest extends TokenBase {
    private String alarmNo;
    private String orderId;
    private int orderType;
    private int currentStatus;
    private String expectTime = "";

    /**
     * Calls value() on both enums, so passing null for either throws NullPointerException. Passing
     * expectTime replaces the empty-string default even when the argument is null.
     */
    public ExProcessRequest(String alarmNo, String orderId, OrderType orderType, OrderStatus currentStatus, String expectTime) {
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.expectTime = expectTime;
        this.currentStatus = currentStatus.value();
    }
}
