/*
 * Builds a history detail query from an order id, a client type and an OrderType, which is stored
 * as its int value; a null OrderType throws NullPointerException.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

public class HistoryDetailRequest extends TokenBase {
    private String orderId;
    private int orderType;
    private int clientType;

    public HistoryDetailRequest(String orderId, OrderType orderType, int clientType){
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.clientType = clientType;
    }
}
