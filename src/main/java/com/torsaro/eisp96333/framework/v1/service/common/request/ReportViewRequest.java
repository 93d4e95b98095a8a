package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

public class ReportViewRequest extends TokenBase {
    private String alarmNo;
    private String orderId;
    private int orderType;
    /**
     * orderType is stored as its int value. A null orderType throws a NullPointerException.
     */
    public ReportViewRequest(String alarmNo, String orderId, OrderType orderType){
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        this.orderType = orderType.value();
    }
}
