/*
 * Request body carrying an order id and a user id, plus whatever TokenBase adds.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class ExecutorRefuseInfoRequest extends TokenBase {
    private String orderId;
    private String userId;

    public ExecutorRefuseInfoRequest(String orderId, String userId) {
        this.orderId = orderId;
        this.userId = userId;
    }
}
