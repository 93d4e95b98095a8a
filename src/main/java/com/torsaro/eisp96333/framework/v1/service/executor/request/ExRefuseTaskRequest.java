/*
 * Request body for refusing a task, carrying the alarm number, order id, order type code, chosen
 * reason ids and a free-text description.
 */
package com.torsaro.eisp96333.framework.v1.service.executor.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.util.List;

public class ExRefuseTaskRequest extends TokenBase {

    private String alarmNo;
    private String orderId;
    private int orderType;
    private List<String> refuseReasonIds;
    private String otherDes;

    /**
     * orderType must be non-null because value() is called on it. The reason id list is kept by
     * reference, so edits made to it before sending change the body.
     */
    public ExRefuseTaskRequest(String alarmNo, String orderId, OrderType orderType, List<String> refuseReasonIds, String otherDes) {
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        this.orderType = orderType.value();
        this.refuseReasonIds = refuseReasonIds;
        this.otherDes = otherDes;
    }
}
