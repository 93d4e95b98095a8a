/*
 * Reports progress on one order: alarm number, order id, order type code, the current status code
 * and an expected time string.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

public class ProcessRequest extends TokenBase {
    private String alarmNo;
    private String orderId;
    private int orderType; //订单类型
    private int currentStatus;
    private String expectTime;

    public ProcessRequest(String alarmNo, String orderId, OrderType orderType, OrderStatus currentStatus, String arriveTime) {
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.currentStatus = currentStatus.value();
        // The arriveTime argument is stored as expectTime unchanged, and its format is not
        // checked.
        this.expectTime = arriveTime;
    }
}
