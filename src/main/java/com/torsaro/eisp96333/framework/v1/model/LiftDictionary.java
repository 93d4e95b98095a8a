/*
 * Describes one lift as received from the interface, as a plain bean with only string fields. With
 * no explicit constructor, every field starts as null and is filled through the setters.
 */
package com.torsaro.eisp96333.framework.v1.model;

import java.io.Serializable;

/*******
 * LiftDictionary 对下接口得到的扶梯的模型
 */
public class LiftDictionary implements Serializable{
	private String uniqueNo; // 梯的内部唯一编号
	private String desc; // 梯的详情描述
	private String regiName; // 梯的注册代码
	private String unitName; // 梯的单位内部编号
	private String liftName; // 梯的名称
	private String liftCode; // 梯的出厂编码
	/**
	 * A string with no conversion; getIsError returns it exactly as set, including null.
	 */
	private String isError;

    public String getUniqueNo() {
		return uniqueNo;
	}

	public void setUniqueNo( String uniqueNo ) {
		this.uniqueNo = uniqueNo;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc( String desc ) {
		this.desc = desc;
	}

	public String getRegiName() {
		return regiName;
	}

	public void setRegiName( String regiName ) {
		this.regiName = regiName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName( String unitName ) {
		this.unitName = unitName;
	}

	public String getLiftName() {
		return liftName;
	}

	public void setLiftName( String liftName ) {
		this.liftName = liftName;
	}

	public String getLiftCode() {
		return liftCode;
	}

	public void setLiftCode( String liftCode ) {
		this.liftCode = liftCode;
	}

	public String getIsError() {
		return isError;
	}

	public void setIsError( String isError ) {
		this.isError = isError;
	}
}
