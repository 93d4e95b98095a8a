/*
 * Carries the alarm number, order id, order type code and an executor id for one order; the
 * constructor's stationId argument is what fills executorId.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

public class AlarmTrackRequest extends TokenBase {
    private String alarmNo;
    private String orderId;
    private int orderType; //订单类型
    private String executorId;

    public AlarmTrackRequest(String alarmNo, String id, OrderType orderType,String stationId) {
        this.alarmNo = alarmNo;
        this.orderId = id;
        this.orderType = orderType.value();
        this.executorId = stationId;
    }
}
