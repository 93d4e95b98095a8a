/*
 * Holds an alarm pushed to the device and turns it into a CommonAlarm for the rest of the app.
 * Integer codes for order type and alarm type are mapped to their enums on each read. The latitude
 * and longitude getters pass the stored pair through LocationHelper.convertCoordinate on every
 * call. toCommonAlarm builds a single-executor alarm from the current user in MyApp and picks the
 * starting status from the default user role.
 */
package com.torsaro.eisp96333.framework.v1.tcp.response;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.model.UserInfo;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.ExecutorStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.ui.amap.LocationHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushAlarmResponse implements Serializable {
    private String alarmNo;
    private String orderId;
    private int orderType;
    private String title;
    private String content;
    private int alarmType;
    private double latitude;
    private double longitude;
    private String remark;
    private String alarmFrom;
    private List<String> addrDesc;
    private String happenTime;
    private int happenDuration;
    private String handleNo;

    public String getAlarmNo() {
        return alarmNo;
    }

    public String getHandleNo() {
        return handleNo;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Maps the stored integer code through OrderType.getValue on each call, so what an unknown
     * code yields depends on that method.
     */
    public OrderType getOrderType() {
        return OrderType.getValue(orderType);
    }

    public int getHappenDuration() {
        return happenDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public AlarmType getAlarmType() {
        return AlarmType.getValue(alarmType);
    }

    /**
     * Converts the whole stored pair on each call and keeps only the latitude, so getLatitude and
     * getLongitude each run their own conversion.
     */
    public double getLatitude() {
        //坐标纠正
        LatLng domesticLatnLng = LocationHelper.getInstance().convertCoordinate(new LatLng(latitude, longitude));

        Log.e("CommonALarm", "coordinate transform getLatitude: maphelper " + domesticLatnLng.latitude + ", " + domesticLatnLng.longitude);
        return domesticLatnLng.latitude;
    }

    public double getLongitude() {
        //坐标纠正
        LatLng domesticLatnLng = LocationHelper.getInstance().convertCoordinate(new LatLng(latitude, longitude));
        Log.e("CommonALarm", "coordinate transform getLatitude: maphelper " + domesticLatnLng.latitude + ", " + domesticLatnLng.longitude);
        return domesticLatnLng.longitude;
    }

    public String getRemark() {
        return remark;
    }

    public String getAlarmFrom() {
        return alarmFrom;
    }

    public List<String> getAddrDesc() {
        return addrDesc;
    }

    public String getHappenTime() {
        return happenTime;
    }
    public CommonAlarm toCommonAlarm(){
        CommonAlarm commonAlarm = new CommonAlarm();
        commonAlarm.setAlarmLoc(getAddrDesc());
        commonAlarm.setHappenDuration(getHappenDuration());
        commonAlarm.setAlarmFrom(getAlarmFrom());
        commonAlarm.setAlarmType(getAlarmType());
        // getUserInfo() must be non-null here, otherwise reading its id throws. The single
        // executor is the current user with status ZhengChang and this alarm's remark.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        Executor executor = new Executor(userInfo.getId(),
                userInfo.getUsername(), userInfo.getPhone(),
                ExecutorStatus.ZhengChang, remark);
        List<Executor> executorList = new ArrayList<>();
        executorList.add(executor);
        commonAlarm.setExecutors(executorList);
        // Passes the raw stored fields rather than getLatitude/getLongitude, so the CommonAlarm
        // receives the coordinates before the LocationHelper conversion.
        commonAlarm.setLatitude(latitude);
        commonAlarm.setLongitude(longitude);
        commonAlarm.setOrderType(getOrderType());

        commonAlarm.setAlarmNo(getAlarmNo());
        commonAlarm.setOrderId(getOrderId());
        // An EXECUTOR default role starts the alarm at Dai_ZXR_JieJing; any other role, including
        // null, gets Dai_FZR_JieJing.
        commonAlarm.setCurrentStatus(MyApp.getInstance().getDefaultUserRole() == UserRole.EXECUTOR?
                OrderStatus.Dai_ZXR_JieJing:OrderStatus.Dai_FZR_JieJing);
        return commonAlarm;
    }

}
