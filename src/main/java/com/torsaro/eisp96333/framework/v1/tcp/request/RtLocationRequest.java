/*
 * Carries an order id, the order type as its integer code, a list of rescue ids and a maxPointId
 * string, all set in the constructor. Note that the constructor takes rescueIds before maxPointId.
 */
package com.torsaro.eisp96333.framework.v1.tcp.request;

import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.io.Serializable;
import java.util.List;

public class RtLocationRequest implements Serializable{
    private String orderId;
    private int orderType;
    private String maxPointId;
    private List<String> rescueIds;

    public RtLocationRequest(String orderId, OrderType orderType, List<String> rescueIds, String maxPointId) {
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.rescueIds = rescueIds;
        this.maxPointId = maxPointId;
    }

}
