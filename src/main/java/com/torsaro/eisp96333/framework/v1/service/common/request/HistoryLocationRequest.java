/*
 * Holds a history location query: the OrderType is reduced to its int value at construction, and
 * one getter exposes each stored field.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.util.List;

public class HistoryLocationRequest extends TokenBase {
    private String orderId;
    private int orderType;
    private int clientType;
    private List<String> rescueIds;

    public HistoryLocationRequest(String orderId, OrderType orderType, int clientType, List<String> rescueIds) {
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.clientType = clientType;
        // The list is kept by reference, so later changes made by the caller show through
        // getRescueIds.
        this.rescueIds = rescueIds;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getClientType() {
        return clientType;
    }

    public List<String> getRescueIds() {
        return rescueIds;
    }
}
