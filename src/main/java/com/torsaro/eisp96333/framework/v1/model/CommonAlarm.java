/*
 * Holds one alarm work order as received from the interface and turns its raw fields into display
 * values. Order type, alarm type and status are kept as int codes and mapped to their enums only
 * on read. Stored coordinates pass through LocationHelper's conversion on every read, while the
 * getBd methods return them unchanged. Labels and subtitles depend on the default user role read
 * from MyApp at call time. The getQuLoc methods can attach a tap handler that opens
 * AlarmDetailActivity for this order, and compareTo sorts orders by their happenTime strings,
 * latest first, with missing times last.
 */
package com.torsaro.eisp96333.framework.v1.model;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;
import com.torsaro.eisp96333.ui.alarmDetail.AlarmDetailActivity;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.utils.CommonUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/*******
 * CommonAlarm 对下接口得到的实体对象
 */
public class CommonAlarm implements Serializable, Comparable< CommonAlarm > {
    private String orderId; // 标识工单
    /**
     * Held as the OrderType code; getOrderType maps it back with OrderType.getValue, and
     * getAlarmTypeStr compares it with OrderType.HuiXiu.value() directly.
     */
    private int orderType; // 工单类型
    private String alarmNo; // 告警编号
    /**
     * Held as the AlarmType code; getAlarmType maps it back, and getAlarmTypeStr compares the raw
     * code against each AlarmType's value().
     */
    private int alarmType; // 告警的类型
    /**
     * Held as the OrderStatus code and mapped back by getCurrentStatus.
     */
    private int currentStatus; // 工单的状态
    /**
     * Stored as received. getLatitude and getLongitude return converted values, getBdLatitude and
     * getBdLongitude return these raw ones, and equals and hashCode use the raw ones.
     */
    private double latitude; // 纬度
    private double longitude; // 经度
    private String happenTime; // 发生时间
    private int happenDuration; // 时长, 单位:s
    private String alarmFrom; // 告警来源
    /**
     * May be null, in which case getExecutorNames and getPQRExecutorNames print 未知 and getRemark
     * falls back to its default text.
     */
    private List<Executor> executors;// 受理人信息
    private List<String> alarmLoc; // 告警发生地点
    private List<String> oldAddress; // 原地址
    /**
     * Set only through setOldLat, never by the constructor; getOldLat converts it together with
     * oldLon, and getBdOldLat returns it raw.
     */
    private double oldLat; // 原地址纬度
    private double oldLon; // 原地址经度
    private String acceptTime; // 受理时间
    private int acceptDuration; // 受理时长
    private String finishTime; // 工单完成时间
    private String rescueEndTime; // 救援完成时间
    private String repairTime; // 实际维修时间
    private String restRepairDays; // 距离年度维修保养剩余时间
    /**
     * Not set by the constructor, so getSavingTime reports 到达时间未知 until setArriveTime is called.
     */
    private String arriveTime; // 实际到达时间
    
    public void setAlarmLoc(List<String> loc){
    	this.alarmLoc=loc;
    }

    public List<String> getAlarmLoc() {
        return alarmLoc;
    }
    public List<String> getOldAddress() {
        return oldAddress;
    }
    public void setOldAddress(List<String> oldAddress) {
        this.oldAddress = oldAddress;
    }
    public void setOldLat(double oldLat) {
        this.oldLat = oldLat;
    }
    public void setOldLon(double oldLon) {
        this.oldLon = oldLon;
    }
    /**
     * Leaves every field at its default: strings and lists null, int codes and coordinates 0,
     * until setters run.
     */
    public CommonAlarm() {
    }
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    /**
     * Fills every field except oldAddress, oldLat, oldLon and arriveTime, which stay null or 0.
     * The lists are kept as the passed references, not copied.
     */
    public CommonAlarm(String orderId, int orderType, String alarmNo, int alarmType, int currentStatus
            , List<Executor> executors,
                       String happenTime, int happenDuration, List<String> alarmLoc, String acceptTime,
                       int acceptDuration, String finishTime, String rescueEndTime, String repairTime,
                       String restRepairDays, String alarmFrom, double latitude, double longitude) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.alarmNo = alarmNo;
        this.alarmType = alarmType;
        this.currentStatus = currentStatus;
        this.executors = executors;
        this.happenTime = happenTime;
        this.happenDuration = happenDuration;
        this.alarmLoc = alarmLoc;
        this.acceptTime = acceptTime;
        this.acceptDuration = acceptDuration;
        this.finishTime = finishTime;
        this.rescueEndTime = rescueEndTime;
        this.repairTime = repairTime;
        this.restRepairDays = restRepairDays;
        this.alarmFrom = alarmFrom;
        this.latitude = latitude;
        this.longitude = longitude;
    }



    public String getOrderId() {
        return orderId;
    }
    /**
     * Shortens the id for display. Null or empty gives 0000, fewer than four characters gives the
     * whole id, exactly fourteen gives the characters at positions 4 and 5 plus the last two, and
     * any other length gives the last four. For example, ABCDEFGHIJKLMN gives EFMN and 123456789
     * gives 6789.
     */
    public String getShowOrderId() {
        String retOrderId = "0000";
        if (TextUtils.isEmpty(orderId)) {
            retOrderId = "0000";
        }
        else if (orderId.length() < 4) {
            retOrderId = orderId;
        }
        else if (orderId.length() != 14) {
            retOrderId = orderId.substring(orderId.length() - 4, orderId.length());
        }
        else {
            retOrderId = orderId.substring(4, 6) + orderId.substring(orderId.length() - 2, orderId.length());
        }

        return retOrderId;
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

    public String getAlarmNo() {
        return alarmNo;
    }

    public void setAlarmNo(String alarmNo) {
        this.alarmNo = alarmNo;
    }

    public AlarmType getAlarmType() {
        return AlarmType.getValue(alarmType);
    }

    /**
     * Chargers see labels ending in 告警 that depend on the alarm type alone. Other roles see action
     * labels, where a HuiXiu order type wins over any alarm type. For example, a KunRen alarm
     * gives 困人告警 for a charger, but gives 停梯回修 for another role when orderType is HuiXiu.
     */
    public String getAlarmTypeStr() {
        if (MyApp.getInstance().getDefaultUserRole() == UserRole.CHARGER) {
            if (alarmType == AlarmType.ShangRen.value()) {
                return "伤人告警";
            } else if (alarmType == AlarmType.GuZhang.value()) {
                return "故障告警";
            } else if (alarmType == AlarmType.KunRen.value()) {
                return "困人告警";
            } else {
                return "告警";
            }
        }

        if (orderType == OrderType.HuiXiu.value()) {
            return "停梯回修";
        } else if (alarmType == AlarmType.ShangRen.value()) {
            return "伤人救援";
        } else if (alarmType == AlarmType.GuZhang.value()) {
            return "故障维修";
        } else if (alarmType == AlarmType.KunRen.value()) {
            return "困人救援";
        }

        return "救援";
    }

    /**
     * Returns the remark of the first executor whose id equals userId, skipping remarks that are
     * null, empty or the literal string null. With no match, or no executors, it returns the
     * default 情况紧急，请立即出发. userId must be non-null whenever executors is non-empty, since equals is
     * called on it.
     */
    public String getRemark(String userId) {
        if ( executors != null && executors.size() != 0 ) {
            for ( Executor executor : executors ) {
                if ( userId.equals( executor.getId() ) &&
                        executor.getRemark() != null &&
                        !executor.getRemark().equals( "null" ) &&
                        !TextUtils.isEmpty(executor.getRemark()) ) {
                    return executor.getRemark();
                }
            }
        }
        return "情况紧急，请立即出发";
    }

    public void setAlarmType(AlarmType alarmType) {
        this.alarmType = alarmType.value();
    }

    public OrderStatus getCurrentStatus() {
        return OrderStatus.getValue(currentStatus);
    }

    public void setCurrentStatus(OrderStatus currentStatus) {
        this.currentStatus = currentStatus.value();
    }

    public List<Executor> getExecutors() {
        return executors;
    }

    public void setExecutors(List<Executor> executors) {
        this.executors = executors;
    }

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public int getHappenDuration() {
        return happenDuration;
    }

    public void setHappenDuration(int happenDuration) {
        this.happenDuration = happenDuration;
    }

    /**
     * Builds the location text with CommonUtils.getPositionText. With a null tv, the plain text is
     * returned with no span and nothing is displayed. Otherwise a click span over the whole text
     * is installed, the text is set on tv, and a LinkMovementMethod is set, because without one a
     * TextView does not pass taps to a ClickableSpan.
     */
    public CharSequence getQuLoc(TextView tv) {
        String quLoc = CommonUtils.getPositionText(alarmLoc);
        SpannableString spannableString = new SpannableString(quLoc);

        if ( tv != null ) {

            // 点击地点文字打开工单详情
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick (View widget) {
                    // Started from the application context rather than an activity, which is why
                    // FLAG_ACTIVITY_NEW_TASK is required. The id, alarm number and order-type code
                    // are read when the user clicks, not when the span is built.
                    Intent intent = new Intent( MyApp.getInstance(), AlarmDetailActivity.class );
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    intent.putExtra( "orderId", getOrderId() );
                    intent.putExtra( "alarmNo", getAlarmNo() );
                    intent.putExtra( "orderType", getOrderType().value() );
                    MyApp.getInstance().startActivity(intent);
                }

            };
            spannableString.setSpan( clickableSpan, 0, quLoc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

            tv.setText(spannableString);
            tv.setMovementMethod(new LinkMovementMethod());
        }
        return spannableString;
    }

    /**
     * Same as getQuLoc(TextView) but also colours the whole text with color. Like the click span,
     * the colour is applied only when tv is non-null.
     */
    public CharSequence getQuLoc(TextView tv,int color) {
        String quLoc = CommonUtils.getPositionText(alarmLoc);
        SpannableString spannableString = new SpannableString(quLoc);

        if ( tv != null ) {

            // 点击地点文字打开工单详情
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick (View widget) {
                    Intent intent = new Intent( MyApp.getInstance(), AlarmDetailActivity.class );
                    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                    intent.putExtra( "orderId", getOrderId() );
                    intent.putExtra( "alarmNo", getAlarmNo() );
                    intent.putExtra( "orderType", getOrderType().value() );
                    MyApp.getInstance().startActivity(intent);
                }

            };
            spannableString.setSpan( clickableSpan, 0, quLoc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
            spannableString.setSpan(new ForegroundColorSpan(color), 0, quLoc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
            tv.setMovementMethod(new LinkMovementMethod());
        }
        return spannableString;
    }
    /**
     * Maps null, empty and the literal string null to 未知; any other value is returned as stored.
     */
    public String getAcceptTime() {
        return TextUtils.isEmpty(acceptTime)? "未知" : (acceptTime.equals("null") ? "未知": acceptTime);
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public int getAcceptDuration() {
        return acceptDuration;
    }

    public void setAcceptDuration(int acceptDuration) {
        this.acceptDuration = acceptDuration;
    }

    /**
     * Only null or empty give 未关闭. Unlike getAcceptTime, a literal null string is returned as it
     * is.
     */
    public String getFinishTime() {
        return TextUtils.isEmpty(finishTime) ? "未关闭" : finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getRescueEndTime() {
        return rescueEndTime;
    }
    /**
     * Reports the time from arrival to rescue end. arriveTime is checked first, so when both are
     * missing the arrival message wins. Both strings go through CommonUtils.parseTimeMillis, and
     * the millisecond gap is divided by 1000 and cast to int. So if they parse 330000 ms apart,
     * formatDurationWithUnits receives 330.
     */
    public String getSavingTime() {
        if (arriveTime == null) {
            return "到达时间未知";
        }
        if (rescueEndTime == null) {
            return "救援完成时间未知";
        }
        else {
            long endTime = CommonUtils.parseTimeMillis(rescueEndTime);
            long startTime = CommonUtils.parseTimeMillis(arriveTime);
            return CommonUtils.formatDurationWithUnits( (int)((endTime - startTime) / 1000L) );
        }
    }
    /**
     * happenDuration is already in seconds, so it goes to the same formatter as getSavingTime
     * without scaling.
     */
    public String getHappenedTime() {
        return CommonUtils.formatDurationWithUnits( happenDuration );
    }
    public void setRescueEndTime(String rescueEndTime) {
        this.rescueEndTime = rescueEndTime;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public String getRestRepairDays() {
        return restRepairDays;
    }

    public void setRestRepairDays(String restRepairDays) {
        this.restRepairDays = restRepairDays;
    }

    public String getAlarmFrom() {
        return alarmFrom;
    }

    public void setAlarmFrom(String alarmFrom) {
        this.alarmFrom = alarmFrom;
    }
    /**
     * Appends each executor name and a space after prefix, keeping list order and duplicates. A
     * null list appends 未知, while an empty list leaves only the prefix.
     */
    public String getExecutorNames(String prefix) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        if(this.executors!=null){
            for (Executor executor : executors) {
                stringBuilder.append(executor.getName()).append(" ");
            }
        }else{
            stringBuilder.append("未知");
        }

        return stringBuilder.toString();
    }
    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }
    /**
     * Chargers get the de-duplicated executor names. Other roles get the alarm source, which
     * prints as null when alarmFrom is unset.
     */
    public String getSubtitle() {
        if (MyApp.getInstance().getDefaultUserRole() == UserRole.CHARGER) {
            return getPQRExecutorNames();
        }
        return "报警来源：" + getAlarmFrom();
    }
    /**
     * Like getExecutorNames with a fixed 接警人： prefix, but the names pass through a HashSet first.
     * Each name therefore appears once, and the output order need not follow the list.
     */
    public String getPQRExecutorNames() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("接警人：");
        Set< String > nameSet = new HashSet <>();
        if (executors != null) {
            for (Executor executor : executors) {
                nameSet.add(executor.getName());
            }
            for (String name : nameSet) {
                stringBuilder.append(name).append(" ");
            }
        }
        else {
            stringBuilder.append("未知");
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the same result as getSubtitle in both role cases.
     */
    public String getHistorySubTitle() {
        if (MyApp.getInstance().getDefaultUserRole() == UserRole.CHARGER) {
            return getPQRExecutorNames();
        }
        return "报警来源：" + getAlarmFrom();
    }

    /**
     * These int overloads store raw codes as given, where the enum overloads store value(); the
     * getters map either back through getValue.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Converts the stored pair through LocationHelper on each call, so reading latitude and
     * longitude separately runs two conversions, while getLatLng returns both from one.
     */
    public double getLatitude() {
        LatLng latLng = LocationHelper.getInstance().convertCoordinate( new LatLng( latitude, longitude ) );
        return latLng.latitude;
    }

    public double getLongitude() {
        LatLng latLng = LocationHelper.getInstance().convertCoordinate( new LatLng( latitude, longitude ) );
        return latLng.longitude;
    }
    public double getOldLat() {
        LatLng latLng = LocationHelper.getInstance().convertCoordinate( new LatLng( oldLat, oldLon ) );
        return latLng.latitude;
    }
    public double getOldLon() {
        LatLng latLng = LocationHelper.getInstance().convertCoordinate( new LatLng( oldLat, oldLon ) );
        return latLng.longitude;
    }

    public double getBdLatitude() {
        return latitude;
    }

    public double getBdLongitude() {
        return longitude;
    }
    public double getBdOldLat() {
        return oldLat;
    }
    public double getBdOldLon() {
        return oldLon;
    }

    public LatLng getLatLng() {
        return LocationHelper.getInstance().convertCoordinate( new LatLng( latitude, longitude ) );
    }

    /**
     * Equality compares the fields mixed into hashCode, the two lists by their list hashes.
     * currentStatus, arriveTime, oldAddress and the old coordinates do not affect it.
     */
    @Override
    public boolean equals( Object commonAlarm ) {
        if ( this == commonAlarm ) {
            return true;
        }
        if ( !( commonAlarm instanceof CommonAlarm ) ) {
            return false;
        }
        CommonAlarm other = (CommonAlarm) commonAlarm;
        return acceptDuration == other.acceptDuration && alarmType == other.alarmType
                && happenDuration == other.happenDuration && orderType == other.orderType
                && TextUtils.equals( alarmNo, other.alarmNo ) && TextUtils.equals( acceptTime, other.acceptTime )
                && TextUtils.equals( alarmFrom, other.alarmFrom ) && TextUtils.equals( happenTime, other.happenTime )
                && TextUtils.equals( finishTime, other.finishTime ) && TextUtils.equals( orderId, other.orderId )
                && TextUtils.equals( repairTime, other.repairTime ) && TextUtils.equals( rescueEndTime, other.rescueEndTime )
                && TextUtils.equals( restRepairDays, other.restRepairDays )
                && CommonUtils.hashList( alarmLoc ) == CommonUtils.hashList( other.alarmLoc )
                && CommonUtils.hashList( executors ) == CommonUtils.hashList( other.executors )
                && Double.compare( latitude, other.latitude ) == 0
                && Double.compare( longitude, other.longitude ) == 0;
    }

    /**
     * Sums each field's hash times a fixed weight, with int overflow wrapping. The += with a
     * double on the last two lines casts the sum back to int, dropping any fraction: with hash 100
     * and latitude 31.5, the result is (int)(100 + 157.5) = 257.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += acceptDuration * 7;
        hash += CommonUtils.safeHashCode( alarmNo ) * 17;
        hash += alarmType * 37;
        hash += CommonUtils.safeHashCode( acceptTime ) * 47;
        hash += CommonUtils.safeHashCode( alarmFrom ) * 57;
        hash += CommonUtils.hashList( alarmLoc ) * 67;
        hash += CommonUtils.safeHashCode( happenTime ) * 87;
        hash += happenDuration * 97;
        hash += CommonUtils.hashList( executors ) * 23;
        hash += CommonUtils.safeHashCode( finishTime ) * 43;
        hash += orderType * 53;
        hash += CommonUtils.safeHashCode( orderId ) * 73;
        hash += CommonUtils.safeHashCode( repairTime ) * 83;
        hash += CommonUtils.safeHashCode( rescueEndTime ) * 93;
        hash += CommonUtils.safeHashCode( restRepairDays ) * 3;
        hash += 5 * latitude;
        hash += 11 * longitude;
        return hash;
    }

    /**
     * Covers the scalar fields and then the location parts; executors, oldAddress and the old
     * coordinates are left out.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append( "orderId:" ).append( orderId )
                .append(  ", orderType:" ).append( orderType )
                .append(  ", alarmNo" ).append( alarmNo )
                .append(  ", alarmType" ).append( alarmType )
                .append(  ", currentStatus" ).append( currentStatus )
                .append(  ", happenTime" ).append( happenTime )
                .append(  ", happenDuration" ).append( happenDuration )
                .append(  ", acceptTime" ).append( acceptTime )
                .append(  ", acceptDuration" ).append( acceptDuration )
                .append(  ", finishTime" ).append( finishTime )
                .append(  ", rescueEndTime" ).append( rescueEndTime )
                .append(  ", repairTime" ).append( repairTime )
                .append(  ", restRepairDays" ).append( restRepairDays )
                .append(  ", alarmFrom" ).append( alarmFrom )
                .append(  ", latitude" ).append( latitude )
                .append(  ", longitude" ).append( longitude );

        // A null alarmLoc appends nothing. Its parts are joined with no separator.
        stringBuilder.append( ", address:" );
        if ( alarmLoc != null ) {
            for ( String address : alarmLoc ) {
                stringBuilder.append( address );
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Sorts by happenTime strings in descending order. If another's time is missing (null, empty
     * or the literal null), this sorts first; if only this one's is missing, it sorts after.
     * Otherwise the greater string comes first. String order follows time order only when both
     * times share one fixed-width format.
     */
    @Override
    public int compareTo( CommonAlarm another ) {
        if ( another == null || another.happenTime == null ||
                another.happenTime.equals( "null" ) ||
                TextUtils.isEmpty( another.happenTime ) ) {
            return -1;
        } else if ( happenTime == null || happenTime.equals( "null" ) ||
                TextUtils.isEmpty( happenTime )  ) {
            return 1;
        } else {
            return happenTime.compareTo( another.happenTime ) <= 0 ? 1 : -1;
        }
    }

}
