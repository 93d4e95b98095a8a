/*
 * Holds a point id, its coordinates and a description as sent by the interface. Setters store
 * coordinates unchanged, but every coordinate getter returns them after conversion through
 * LocationHelper, so this class gives no way to read the raw values back.
 */
package com.torsaro.eisp96333.framework.v1.model;

import com.amap.api.maps.model.LatLng;
import com.torsaro.eisp96333.ui.amap.LocationHelper;

import java.io.Serializable;

/*********
 * Points
 * 接口中经常使用到的对象, 用于表示点坐标
 */

public class Points implements Serializable{
	private String pointId; // 用于标识点
	private double latitude; // 点的纬度
	private double longitude; // 点的经度
	private String desc; // 点的描述信息
	
	public Points( String pointId, double latitude, double longitude, String desc) {
		this.pointId = pointId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.desc = desc;
	}
	
	public String getPointId() {
		return pointId;
	}

	public void setPointId( String pointId ) {
		this.pointId = pointId;
	}

	/**
	 * Each call converts the whole pair again. Reading latitude and longitude separately runs two
	 * conversions, which getLatLng does in one.
	 */
	public double getLatitude() {
		LatLng latLng = LocationHelper.getInstance().convertCoordinate( new LatLng( latitude, longitude ) );
		return latLng.latitude;
	}

	public void setLatitude( double latitude ) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		LatLng latLng = LocationHelper.getInstance().convertCoordinate( new LatLng( latitude, longitude ) );
		return latLng.longitude;
	}

	public LatLng getLatLng() {
		return LocationHelper.getInstance().convertCoordinate( new LatLng( latitude, longitude ) );
	}

	public void setLongitude( double longitude ) {
		this.longitude = longitude;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc( String desc ) {
		this.desc = desc;
	}
}
