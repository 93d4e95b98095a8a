/*
 * Carries an order id, the order type reduced to its integer code through OrderType.value(), and a
 * list of rescue ids, all set once in the constructor.
 */
package com.torsaro.eisp96333.framework.v1.tcp.request;

import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.util.List;

public class HistoryLocationRequest {
    private String orderId;
    private int orderType;
    private List<String> rescueIds;

    public HistoryLocationRequest(String orderId, OrderType orderType, List<String> rescueIds) {
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.rescueIds = rescueIds;
    }
}
