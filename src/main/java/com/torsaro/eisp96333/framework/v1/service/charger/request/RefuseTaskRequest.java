/*
 * Carries a refusal of one order: its alarm number, order id and type code, the ids of chosen
 * refuse reasons and a free-text description.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.util.List;

public class RefuseTaskRequest extends TokenBase {
    private String alarmNo;
    private String orderId;
    private int orderType; //订单类型
    private List<String> refuseReasonIds;
    private String otherDes;

    public RefuseTaskRequest(String no, String orderId, OrderType orderType, List<String> refuseReasonIds, String otherDes) {
        this.alarmNo = no;
        this.orderId = orderId;
        this.orderType = orderType.value();
        // Kept by reference, not copied, so changes to the caller's list after construction alter
        // this request.
        this.refuseReasonIds = refuseReasonIds;
        this.otherDes = otherDes;
    }
}
