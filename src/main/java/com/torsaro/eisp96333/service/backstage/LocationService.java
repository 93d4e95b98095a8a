/*
 * Runs LocationHelper updates on command and turns each fix into broadcasts and TCP reports.
 * Static helpers start the service with a "flag" extra: start tracks an alarm, checkLocation also
 * reports arrival, collect takes one fix for a collection request, and end stops updates.
 * onStartCommand stores the mode in fields, and onLocationUpdated reads them. A pending collection
 * takes the fix first. Otherwise, while an alarm is set, the fix is broadcast with its distance to
 * the alarm, and from the third fix on it is sent as a real-time report through TCPClientService.
 */
package com.torsaro.eisp96333.service.backstage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.tcp.request.LocationCollectRequest;
import com.torsaro.eisp96333.framework.v1.tcp.request.RtLocationReportRequest;
import com.torsaro.eisp96333.framework.v1.tcp.response.RequestLocationResponse;
import com.torsaro.eisp96333.ui.amap.LocationHelper;

public class LocationService extends Service implements LocationHelper.LocationCallback {

    /**
     * Last fix sent as a real-time report, used to skip reports whose coordinates are unchanged;
     * startLocating and stopLocating do not clear it.
     */
    private AMapLocation lastLocation;

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private CommonAlarm alarm;
    private boolean checkLocation = false;
    /**
     * Reset to 0 whenever locating is started or stopped, so the first three fixes of each run get
     * the special handling in onLocationUpdated.
     */
    private int reportCount = 0; // 上报位置计数
    private boolean collecting = false;
    /**
     * Whether LocationHelper was already running when a collect command arrived; if it was, the
     * collection does not shut down the tracking session.
     */
    private boolean keepLocating = false;
    private RequestLocationResponse collectResponse;

    @Override
    public void onCreate() {
        super.onCreate();
        LocationHelper.getInstance().setOnLocationListener(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both flags are reset before the flag extra is read, so any command other than collect
        // cancels a collection still waiting for its fix.
        collecting = false;
        keepLocating = false;

        // A restarted service can be handed a null intent; that command is ignored apart from the
        // reset above.
        if (intent != null) {
            String flag = intent.getStringExtra("flag");
            if (!TextUtils.isEmpty(flag)) {
                if (flag.equals("start")) {
                    // Without a data extra, the previous alarm is kept and checkLocation keeps its
                    // earlier value.
                    if (intent.getSerializableExtra("data") != null) {
                        alarm = (CommonAlarm) intent.getSerializableExtra("data");
                        checkLocation = false;
                    }
                    startLocating();

                } else if (flag.equals("end")) {
                    checkLocation = false;
                    stopLocating();


                } else if (flag.equals("checkLocation")) {
                    if (intent.getSerializableExtra("data") != null) {
                        alarm = (CommonAlarm) intent.getSerializableExtra("data");
                    }
                    checkLocation = true;
                    startLocating();

                } else if (flag.equals("collect")) {
                    collecting = true;
                    if (intent.getSerializableExtra("requestLocationResponse") != null) {
                        collectResponse = (RequestLocationResponse) intent.getSerializableExtra("requestLocationResponse");
                    }
                    keepLocating = LocationHelper.getInstance().isStarted();
                    startLocating();

                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startLocating() {
        reportCount = 0;
        LocationHelper.getInstance().startLocation();
    }

    private void stopLocating() {
        reportCount = 0;
        LocationHelper.getInstance().stopLocation();
    }

    private void sendDistanceBroadcast(AMapLocation location) {
        double currentLat = location.getLatitude();
        double currentLon = location.getLongitude();

        double endLat = alarm.getLatitude();
        double endLon = alarm.getLongitude();

        LatLng currentPoint = new LatLng(currentLat, currentLon);
        LatLng endPoint = new LatLng(endLat, endLon);
        // The distance is in metres. For example, 150 m sends ACTION_AUTO_ARRIVE and then
        // ACTION_SEND_DISTANCE with defaultDistance 150, while 350 m sends only the latter.
        float mDistance = AMapUtils.calculateLineDistance(currentPoint, endPoint);
        //距离不超过200时，认为到达目的地点
        if (mDistance <= 200) {
            Intent intent2 = new Intent();
            intent2.setAction("ACTION_AUTO_ARRIVE");
            sendBroadcast(intent2);
        }

        Intent intent = new Intent();
        intent.setAction("ACTION_SEND_DISTANCE");
        intent.putExtra("defaultDistance", (int) mDistance);
        sendBroadcast(intent);
    }

    /**
     * 检测是否到达目的地，并广播检测结果
     */
    private void sendArrivalBroadcast(AMapLocation location) {
        double currentLat = location.getLatitude();
        double currentLon = location.getLongitude();

        double endLat = alarm.getLatitude();
        double endLon = alarm.getLongitude();

        LatLng currentPoint = new LatLng(currentLat, currentLon);
        LatLng endPoint = new LatLng(endLat, endLon);
        float mDistance = AMapUtils.calculateLineDistance(currentPoint, endPoint);
        //距离不超过200时，认为到达目的地点
        Intent intent = new Intent();
        // Unlike sendDistanceBroadcast, every check is broadcast, with HAS_ARRIVED false beyond
        // 200 m.
        intent.putExtra("HAS_ARRIVED", mDistance <= 200);
        intent.setAction("ACTION_CHECK_LOCATION");
        sendBroadcast(intent);
    }

    /**
     * 启动定位跟踪
     */
    public static void startTracking(CommonAlarm alarm) {
        Intent intent = new Intent(MyApp.getInstance(), LocationService.class);
        intent.putExtra("flag", "start");
        intent.putExtra("data", alarm);
        MyApp.getInstance().startService(intent);
    }

    /**
     * 启动定位采集
     */
    public static void collectLocation(RequestLocationResponse response) {
        Intent intent = new Intent(MyApp.getInstance(), LocationService.class);
        intent.putExtra("flag", "collect");
        intent.putExtra("requestLocationResponse", response);
        MyApp.getInstance().startService(intent);
    }

    /**
     * 检测是否到达
     */
    public static void checkArrival(CommonAlarm alarm) {
        Intent intent = new Intent(MyApp.getInstance(), LocationService.class);
        intent.putExtra("flag", "checkLocation");
        intent.putExtra("data", alarm);
        MyApp.getInstance().startService(intent);
    }

    /**
     * 结束定位跟踪
     */
    public static void endTracking() {
        Intent intent = new Intent(MyApp.getInstance(), LocationService.class);
        intent.putExtra("flag", "end");
        MyApp.getInstance().startService(intent);
    }

    /**
     * 关闭服务
     */
    public static void shutdown() {
        // The helper is stopped and released before stopService ends this service.
        LocationHelper.getInstance().stopLocation();
        LocationHelper.getInstance().release();

        Intent intent = new Intent(MyApp.getInstance(), LocationService.class);
        MyApp.getInstance().stopService(intent);
    }

    @Override
    public void onLocationUpdated(AMapLocation location) {
        reportCount++;

        //采点记录
        if (collecting && collectResponse != null) {
            // A collection is handled once: collecting is cleared here and collectResponse below,
            // so later fixes fall through to the alarm branch.
            collecting = false;

            LatLng destination = new LatLng(collectResponse.getLatitude(), collectResponse.getLongitude());
            LatLng currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
            int mDistance = (int) AMapUtils.calculateLineDistance(currentPoint, destination);

            // getDistance() is multiplied by 1000 before the comparison in metres. For example, a
            // distance of 2 accepts fixes up to 2000 m; a farther fix is dropped without any
            // report.
            if (mDistance <= collectResponse.getDistance() * 1000) {
                Intent intent = new Intent(this, TCPClientService.class);
                intent.putExtra("TCP_TYPE", "typeCollectLocation");
                intent.putExtra("collectLocation", new LocationCollectRequest(MyApp.getInstance().getUserInfo().getPhone(), location.getLatitude(), location.getLongitude()));
                startService(intent);
            }

            collectResponse = null;
            if (!keepLocating) {
                shutdown();
            }

        } else if (alarm != null) {

            if (checkLocation) {
                sendArrivalBroadcast(location);
            }

            //位置上报
            if (reportCount > 3 && LocationHelper.filterLocation(location)) {
                // The first three fixes of a run are always broadcast; from the fourth on, a fix
                // that LocationHelper.filterLocation flags is dropped before any broadcast or
                // report.
                return;
            }

            Intent intent = new Intent();
            intent.setAction("com.torsaro.eisp96333.LOATION");
            intent.putExtra("LOCATION_REPORT", location);
            sendBroadcast(intent);

            sendDistanceBroadcast(location);

            // Reports start at the third fix. Fixes 1 and 2 are only broadcast and fix 3 is
            // reported; a later fix is reported only if its latitude or longitude differs exactly
            // from the last reported fix.
            if (reportCount >= 3) {

                if (lastLocation == null) {
                    lastLocation = location;
                } else if (lastLocation.getLatitude() == location.getLatitude() && lastLocation.getLongitude() == location.getLongitude()) {
                    return;
                }

                // The report pairs the alarm's order id and type with the fix coordinates;
                // lastLocation moves forward only after the report is handed to TCPClientService.
                RtLocationReportRequest param = new RtLocationReportRequest(alarm.getOrderId(), alarm.getOrderType(), location.getLatitude(), location.getLongitude());
                intent = new Intent(this, TCPClientService.class);
                intent.putExtra("TCP_TYPE", "RT_LOCATION_REPORT");
                intent.putExtra("RT_LOCATION_REPORT_PARAM", param);
                startService(intent);

                lastLocation = location;
            }
        }
    }
}
