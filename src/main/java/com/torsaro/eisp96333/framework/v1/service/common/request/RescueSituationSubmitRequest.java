/*
 * Carries a rescue situation update for one order: the status code and its name travel with the
 * order id, the alarm number and the order type. Unlike most sibling requests, the order type is
 * passed in as a plain int, so no enum conversion happens.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class RescueSituationSubmitRequest extends TokenBase {
    private String orderId;
    private int orderType;
    private String rescueSituationName;
    private String rescueSituation;
    private String alarmNo;

    /**
     * No argument is checked, so null strings or any int order type are stored as given.
     */
    public RescueSituationSubmitRequest(String orderId, int orderType, String rescueSituationName, String rescueSituation, String alarmNo) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.rescueSituationName = rescueSituationName;
        this.rescueSituation = rescueSituation;
        this.alarmNo = alarmNo;
    }

    public String getRescueSituation() {
        return rescueSituation;
    }

    /**
     * Setters replace single fields; the code and the name are set separately, so nothing keeps
     * them matched.
     */
    public void setRescueSituation(String rescueSituation) {
        this.rescueSituation = rescueSituation;
    }

    public String getAlarmNo() {
        return alarmNo;
    }

    public void setAlarmNo(String alarmNo) {
        this.alarmNo = alarmNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRescueSituationName() {
        return rescueSituationName;
    }

    public void setRescueSituationName(String rescueSituationName) {
        this.rescueSituationName = rescueSituationName;
    }

}
