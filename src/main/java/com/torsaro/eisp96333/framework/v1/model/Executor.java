/*
 * Holds one person assigned to an order, as listed by CommonAlarm and ProcessInfo, and takes part
 * in data binding through BaseObservable. The setters for id, name, phone, status, sendFlag and
 * remark call notifyPropertyChanged with a fixed property id so bound views refresh. sendTime,
 * distance and time change without any notification. Status is kept as the ExecutorStatus code,
 * and getStatus returns that raw int.
 */
package com.torsaro.eisp96333.framework.v1.model;

import android.databinding.BaseObservable;

import com.torsaro.eisp96333.framework.v1.status_enum.ExecutorStatus;
import com.torsaro.eisp96333.utils.CommonUtils;

import java.io.Serializable;

public class Executor extends BaseObservable implements Serializable {
	private String id; // 受理人ID
	private String name; // 受理人name
    private String sendFlag; // 接受指令的标记
    private String sendTime;
    private int status; // 受理人的状态
	private String phone; // 受理人的联系电话
	private String remark; // 受理人为工单附加的备注
	private String distance; // 维保员或救援人员距离故障梯的距离
	private String time;// 维保员或救援人员到达故障梯的时间

	/**
	 * status.value() is called here, so a null status throws NullPointerException. sendFlag,
	 * sendTime, distance and time start as null.
	 */
	public Executor(String id, String name, String phone, ExecutorStatus status, String remark) {
		this.id = id;
		this.name = name;
		this.phone = phone;
		this.status = status.value();
		this.remark = remark;
	}

	public String getId() {
		return id;
	}

	public void setId( String id ) {
		this.id = id;
		notifyPropertyChanged( 25 );
	}

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getName() {
		return name;
	}

	public void setName( String name ) {
		this.name = name;
		notifyPropertyChanged( 27 );
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone( String phone ) {
		this.phone = phone;
		notifyPropertyChanged( 35 );
	}

	public int getStatus() {
		return status;
	}

	public void setStatus( ExecutorStatus status ) {
		this.status = status.value();
		notifyPropertyChanged( 46 );
	}

    public String getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(String sendFlag) {
        this.sendFlag = sendFlag;
        notifyPropertyChanged(43);
    }

    public String getRemark() {
		return remark;
	}

	public void setRemark( String remark ) {
		this.remark = remark;
		notifyPropertyChanged( 37 );
	}

	/**
	 * A weighted sum over id, name, phone, status and remark only, so changing sendFlag, sendTime,
	 * distance or time leaves the hash unchanged. equals is not overridden in this class.
	 */
	@Override
	public int hashCode() {
		int hashCode = 0;
		hashCode += CommonUtils.safeHashCode( id ) * 17;
		hashCode += CommonUtils.safeHashCode( name ) * 37;
		hashCode += CommonUtils.safeHashCode( phone ) * 47;
		hashCode += status * 57;
		hashCode += CommonUtils.safeHashCode( remark ) * 67;
		return hashCode;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
