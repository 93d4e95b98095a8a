/*
 * Observable model holding the alarm detail texts shown by the layout. Each setter stores its
 * value and then calls notifyPropertyChanged with a fixed id, so views bound to that property
 * refresh. ExecutorRevAlarmActivity fills it when the alarm is shown and again when route planning
 * fails.
 */
package com.torsaro.eisp96333.ui.amap.revAlarm;

import android.databinding.BaseObservable;

public class AlarmDetailBinding extends BaseObservable {
    private String showOrderId;

    private String alarmType;

    private String alarmFrom;

    private CharSequence hint;

    private String remark;

    private String duration;

    private String happenTime;

    private String route;

    public String getShowOrderId() {
        return this.showOrderId;
    }

    /**
     * Setting the same value again still sends a notification, because there is no equality check.
     */
    public void setShowOrderId(String value) {
        this.showOrderId = value;
        notifyPropertyChanged(34);
    }

    /**
     * 报警类型
     */
    public String getAlarmType() {
        return this.alarmType;
    }

    public void setAlarmType(String value) {
        this.alarmType = value;
        notifyPropertyChanged(8);
    }

    public String getAlarmFrom() {
        return this.alarmFrom;
    }

    public void setAlarmFrom(String value) {
        this.alarmFrom = value;
        notifyPropertyChanged(45);
    }

    public CharSequence getHint() {
        return this.hint;
    }

    /**
     * 备注信息
     */
    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String value) {
        this.remark = value;
        notifyPropertyChanged(36);
    }

    /**
     * 报警持续时间的标题文字
     */
    public void setDuration(String value) {
        this.duration = value;
        notifyPropertyChanged(48);
    }

    /**
     * 事发时间距现在多久
     */
    public void setHappenTime(String value) {
        this.happenTime = value;
        notifyPropertyChanged(47);
    }

    /**
     * 距离事发地相关信息
     */
    public String getRoute() {
        return this.route;
    }

    /**
     * The activity sets this either to the distance and drive-time text or to the route-failed
     * message.
     */
    public void setRoute(String value) {
        this.route = value;
        notifyPropertyChanged(13);
    }
}
