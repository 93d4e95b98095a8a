package com.torsaro.eisp96333.ui.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Points;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.tcp.request.RtLocationReportRequest;
import com.torsaro.eisp96333.service.backstage.LocationService;
import com.torsaro.eisp96333.ui.amap.navi.NaviGuideActivity;
import com.torsaro.eisp96333.ui.rescueComplete.RescueCompleteActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the map jobs rest on: coordinates, fix filtering, route answers, arrival checks, errors. */
public class MapRulesTest extends AppTest {
    private final MapWorld world = new MapWorld();
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void closeOrders() throws Exception {
        world.close();
    }

    @Test
    public void baiduCoordinatesBecomeAmapOnesAndReportedPointsComeBackInPlace() {
        LocationHelper helper = LocationHelper.getInstance();
        LatLng gcj = helper.convertCoordinate(new LatLng(39.915, 116.404));
        assertEquals(39.908657, gcj.latitude, 1e-6);
        assertEquals(116.397627, gcj.longitude, 1e-6);
        LatLng none = helper.convertCoordinate(new LatLng(0, 0));
        assertEquals(0, none.latitude, 0);
        assertEquals(0, none.longitude, 0);

        // a fix the app reports (GCJ-02, sent as BD-09) is drawn back where it was taken, within a metre
        JsonObject sent = new Gson().toJsonTree(new RtLocationReportRequest("1", OrderType.JiuYuan, 30.2441, 120.1535)).getAsJsonObject();
        LatLng back = new Gson().fromJson(sent, Points.class).getLatLng();
        assertEquals(30.2441, back.latitude, 1e-5);
        assertEquals(120.1535, back.longitude, 1e-5);
    }

    private static AMapLocation fix(double metresNorth, float accuracy, CommonAlarm alarm) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(MapWorld.north(alarm, metresNorth));
        fix.setLongitude(alarm.getLongitude());
        fix.setAccuracy(accuracy);
        return fix;
    }

    @Test
    public void locationServiceDropsInaccurateFixesAfterTheThirdAndTellsDistanceAndArrival() {
        assertTrue(LocationHelper.filterLocation(null));
        assertFalse(LocationHelper.filterLocation(new AMapLocation("gps")));
        CommonAlarm alarm = new Gson().fromJson("{orderId:'9',orderType:1,latitude:30.25,longitude:120.16}", CommonAlarm.class);
        List<String> heard = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction().equals("ACTION_SEND_DISTANCE") ? "distance " + intent.getIntExtra("defaultDistance", -1)
                        : intent.getAction().equals("ACTION_AUTO_ARRIVE") ? "arrive" : "fix");
            }
        }, filter("com.torsaro.eisp96333.LOATION", "ACTION_SEND_DISTANCE", "ACTION_AUTO_ARRIVE"));
        LocationService service = Robolectric.buildService(LocationService.class,
                new Intent().putExtra("flag", "start").putExtra("data", alarm)).create().startCommand(0, 1).get();

        service.onLocationUpdated(fix(1000.5, 500, alarm)); // inaccurate, but one of the first three
        service.onLocationUpdated(fix(150.5, 10, alarm));
        service.onLocationUpdated(fix(150.5, 10, alarm));
        service.onLocationUpdated(fix(100.5, 500, alarm)); // inaccurate: dropped
        service.onLocationUpdated(fix(100.5, 100, alarm));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("fix", "distance 1000", "fix", "arrive", "distance 150",
                "fix", "arrive", "distance 150", "fix", "arrive", "distance 100"), heard);
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }

    @Test
    public void routeCalculatorAnswersTheLatestSearchOnly() {
        AMap map = new MapView(app).getMap();
        List<String> answers = new ArrayList<>();
        RouteCalculator.RouteCalculateListener listener = new RouteCalculator.RouteCalculateListener() {
            @Override
            public void onRouteCalculated(Path path) {
                answers.add((int) path.getDistance() + "m " + path.getDuration() + "s");
            }

            @Override
            public void onRouteFailed(String reason) {
                answers.add(reason);
            }
        };
        LatLonPoint from = new LatLonPoint(30.27, 120.15);
        LatLonPoint to = new LatLonPoint(30.25, 120.15);
        RouteCalculator routes = RouteCalculator.getInstance();
        routes.init(app, map, from, to);
        routes.setOnRouteCalculateListener(listener);
        routes.searchRoute(2, 0);
        routes.searchRoute(3, 0); // walk, asked for before the drive was answered
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).matches("2891m 20\\d\\ds")); // 2.2 km straight, 5 km/h
        assertEquals(1, map.getPolylines().size());

        routes.clearRoute();
        routes.setAutoRoute(false).searchRoute(4, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size()); // reported, not drawn
        assertEquals(0, map.getPolylines().size());

        routes.searchRoute(2, 0);
        routes.cancel();
        routes.init(app, map, null, to);
        routes.setOnRouteCalculateListener(listener);
        routes.searchRoute(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("错误码 1901"), answers.subList(2, answers.size()));
    }

    @Test
    public void manualArrivalInNavigationNeedsAKnownDistanceWithinTheLimit() throws Exception {
        world.rescuerWithAlarm();
        CommonAlarm alarm = MapWorld.currentAlarm();
        Activity screen = Screens.start(new Intent(app, NaviGuideActivity.class)
                .putExtra("startLoc", new NaviLatLng(alarm.getLatitude() + 0.03, alarm.getLongitude()))
                .putExtra("endLoc", new NaviLatLng(alarm.getLatitude(), alarm.getLongitude())));
        JsonObject setting = MapWorld.distanceCheck(true, 500);
        try {
            screen.findViewById(R.id.btnArrived).performClick();
            assertTrue(world.waitFor(() -> world.toasts().contains("暂未获取到定位距离，请稍后重试！")));
            world.fixNorthOfAlarm(3050);
            assertTrue(world.shows(screen, "3.0km"));
            screen.findViewById(R.id.btnArrived).performClick(); // the first fix gives no distance yet
            assertTrue(world.waitFor(() -> world.toasts().size() == 2));
            world.fixNorthOfAlarm(2950);
            assertTrue(world.shows(screen, "2.9km"));
            screen.findViewById(R.id.btnArrived).performClick();
            assertTrue(world.waitFor(() -> world.toasts().contains("距离事发地过远，请到达后重试！")));
            assertEquals(3, world.status());

            world.fixNorthOfAlarm(480);
            assertTrue(world.shows(screen, "480m"));
            screen.findViewById(R.id.btnArrived).performClick();
            assertNotNull("rescue screen", Screens.startedScreen(RescueCompleteActivity.class));
            assertEquals(6, world.status());
        } finally {
            MapWorld.restore(setting);
        }
    }

    @Test
    public void acceptingAnAlarmClosedMeanwhileShowsWhyAndClosesTheScreen() throws Exception {
        Activity screen = Screens.start(world.rescuerWithAlarm());
        world.fixNorthOfAlarm(3000);
        assertTrue(world.shows(screen, "事发地距您3.9km，驾车预计7分钟"));
        MapWorld.revoke(world.orderId);
        screen.findViewById(R.id.btnAccept).performClick();
        assertTrue(world.waitFor(screen::isFinishing));
        assertTrue(world.toasts().toString(), world.toasts().contains("服务器消息: 该报警已结束（已撤销），无法操作"));
        assertEquals(13, world.status());
    }
}
