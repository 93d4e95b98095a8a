/*
 * Records one step in an order's handling: who acted, the status reached, when it happened, a
 * description and the executors involved. Every field except executors is fixed at construction.
 * The status is stored as its OrderStatus code and mapped back on read.
 */
package com.torsaro.eisp96333.framework.v1.model;

import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/*********
 * ProcessInfo
 * 接口中的对象模型
 * 用于表示: 救援工单的处理过程。
 */
public class ProcessInfo implements Serializable{
	private String orderId;         // 工单的Id
	private String optId;           // 工单操作人的Id
	private String optName;         // 工单操作人的名字
	private int currentStatus;   // 当前工单的状态
	private String happenTime;      // 事件发生的时间
	private String desc;            // 事件的描述信息
	private List<Executor> executors; // 受理人信息

	/**
	 * currentStatus.value() is called here, so a null status throws NullPointerException.
	 * executors is kept as the passed list, not a copy.
	 */
	public ProcessInfo( String orderId
			, String optId
			, String optName
			, OrderStatus currentStatus
			, String happenTime
			, String desc
			, List<Executor> executors ) {
		this.orderId = orderId;
		this.optId = optId;
		this.optName = optName;
		this.currentStatus = currentStatus.value();
		this.happenTime = happenTime;
		this.desc = desc;
		
		this.executors = executors;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOptId() {
		return optId;
	}

	public String getOptName() {
		return optName;
	}

	public OrderStatus getCurrentStatus() {
		return OrderStatus.getValue(currentStatus);
	}

	public String getHappenTime() {
		return happenTime;
	}

	public String getDesc() {
		return desc;
	}

	public List<Executor> getExecutors() {
		return executors;
	}

	public void setExecutors( List<Executor> executors ) {
		this.executors = executors;
	}

	/**
	 * A weighted sum over orderId, optId, optName, status and executors; happenTime and desc do
	 * not affect it. equals is not overridden in this class.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += CommonUtils.safeHashCode( orderId ) * 17;
		hash += CommonUtils.safeHashCode( optId ) * 7;
		hash += CommonUtils.safeHashCode( optName ) * 37;
		hash += currentStatus * 57;
		hash += CommonUtils.hashList( executors) * 87;
		return hash;
	}


}
