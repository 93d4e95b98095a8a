/*
 * Identifies one order by alarm number, order id and order type, converting the enum to its int
 * code; these three values are all the request carries.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

public class ExecutorListRequest extends TokenBase {
    private String alarmNo;
    private String orderId;
    private int orderType; //订单类型

    public ExecutorListRequest(String alarmNo, String orderId, OrderType orderType) {
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        this.orderType = orderType.value();
    }
}
