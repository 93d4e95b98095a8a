/*
 * Holds a step update for an order pushed to the device. It stores order type, alarm type and
 * current status as integer codes and exposes them only as enums. The constructor and the enum
 * setters convert with value(), and the getters convert back with getValue on each call.
 * getNotificationTitle supplies the heading that NotificationHelper.showStep shows, falling back
 * to a status text when no title was given.
 */
package com.torsaro.eisp96333.framework.v1.tcp.response;

import android.text.TextUtils;

import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;

import java.io.Serializable;

public class PushStepResponse implements Serializable {

    private String alarmNo;
    private String orderId;
    private int orderType;
    private String title;
    private String content;
    private int alarmType;
    private Executor executor;
    private int currentStatus;

    /**
     * Each enum argument is dereferenced with value(), so a null orderType, alarmType or
     * currentStatus throws NullPointerException here.
     */
    public PushStepResponse(String alarmNo, String orderId, OrderType orderType, String title, String content, AlarmType alarmType, Executor executor, OrderStatus currentStatus) {
        this.alarmNo = alarmNo;
        this.orderId = orderId;
        this.title = title;
        this.orderType = orderType.value();
        this.content = content;
        this.alarmType = alarmType.value();
        this.executor = executor;
        this.currentStatus = currentStatus.value();
    }

    public String getAlarmNo() {
        return alarmNo;
    }

    public void setAlarmNo(String alarmNo) {
        this.alarmNo = alarmNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderType getOrderType() {
        return OrderType.getValue(orderType);
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType.value();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AlarmType getAlarmType() {
        return AlarmType.getValue(alarmType);
    }

    public void setAlarmType(AlarmType alarmType) {
        this.alarmType = alarmType.value();
    }

    public Executor getExecutor() {
        return executor;
    }

    public OrderStatus getCurrentStatus() {
        return OrderStatus.getValue(currentStatus);
    }

    /**
     * Uses the title when it is non-empty. For a null or empty title it returns
     * OrderStatus.getString of the stored status, so a step sent without a title still gets a
     * heading derived from its current status.
     */
    public String getNotificationTitle() {
        return TextUtils.isEmpty(title)?(OrderStatus.getString(OrderStatus.getValue(currentStatus))):title;
    }

    public void setCurrentStatus(OrderStatus currentStatus) {
        this.currentStatus = currentStatus.value();
    }
}
