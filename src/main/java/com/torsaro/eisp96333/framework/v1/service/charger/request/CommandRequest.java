/*
 * Packs an alarm number, order id, the int code of the order type and an int distance into one
 * request, taking each value as given with no range check on distance.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

public class CommandRequest extends TokenBase {
    private String alarmNo;
    private String orderId;
    private int orderType; //订单类型
    private int distance;

    public CommandRequest(String alarmNo, String orderId, OrderType orderType, int distance) {
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.distance = distance;
    }
}
