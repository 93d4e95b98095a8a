/*
 * Read-only record of an alarm or order state change. It holds the alarm and order identifiers,
 * the order and alarm type codes, the current status code, and the title, content and handle type
 * to show. It is Serializable so it can travel as an intent extra, and it has getters only.
 */
package com.torsaro.eisp96333.framework.v1.tcp.request;

import java.io.Serializable;

/**
 * A state change pushed over TCP; handed to MainActivity as an intent extra.
 */
public class StateChangeRequest implements Serializable {
    private String alarmNo;
    private String orderId;
    private int orderType;
    private int alarmType;
    private int currentStatus;
    private String title;
    private String content;
    private String handleType;

    public String getAlarmNo() {
        return alarmNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHandleType() {
        return handleType;
    }
}
