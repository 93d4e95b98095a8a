/*
 * Pairs a dictionary number with its description as received from the interface; the constructor
 * sets both, and setters can replace either.
 */
package com.torsaro.eisp96333.framework.v1.model;

import java.io.Serializable;

/*******
 * DataDictionary 对下接口得到的对象
 */
public class DataDictionary implements Serializable {
	private String uniqueNo; // 字典的编号
	private String desc; // 描述信息

	public DataDictionary( String uniqueNo, String desc ) {
		this.uniqueNo = uniqueNo;
		this.desc = desc;
	}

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

}
