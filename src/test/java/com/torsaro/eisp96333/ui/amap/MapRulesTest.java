/*
 * Checks the single rules that the map jobs rely on. One test round-trips a reported fix through
 * Gson into a track point. One feeds AMap fixes straight into LocationService and records the
 * broadcasts it sends. Others tap arrival on the navigation screen under the platform's distance
 * check, and accept an alarm that was revoked in the meantime. Only the last two use MapWorld's
 * platform orders.
 */
package com.torsaro.eisp96333.ui.amap;

import static org.junit.Assert.assertEquals;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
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

/** The rules the map jobs rest on: coordinates, fix filtering, arrival checks, errors. */
public class MapRulesTest extends AppTest {
    private final MapWorld world = new MapWorld();
    /**
     * Broadcasts are received, and screens are started, on the Robolectric application.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void closeOrders() throws Exception {
        world.close();
    }

    @Test
    public void aReportedFixIsDrawnBackWhereItWasTaken() {
        // a fix the app reports (GCJ-02, sent as BD-09) reads back as a track point where it was taken, within a metre
        JsonObject sent = new Gson().toJsonTree(new RtLocationReportRequest("1", OrderType.JiuYuan, 30.2441, 120.1535)).getAsJsonObject();
        // The request is turned into JSON and read back as Points, so the field names it writes
        // must be the ones Points reads.
        LatLng back = new Gson().fromJson(sent, Points.class).getLatLng();
        assertEquals(30.2441, back.latitude, 1e-5);
        assertEquals(120.1535, back.longitude, 1e-5);
    }

    /**
     * Makes a raw AMap fix the given metres due north of the alarm; the accuracy is what
     * LocationService filters on.
     */
    private static AMapLocation fix(double metresNorth, float accuracy, CommonAlarm alarm) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(MapWorld.north(alarm, metresNorth));
        fix.setLongitude(alarm.getLongitude());
        fix.setAccuracy(accuracy);
        return fix;
    }

    @Test
    public void locationServiceDropsInaccurateFixesAfterTheThirdAndTellsDistanceAndArrival() {
        // The alarm is parsed from a local JSON string with no platform order, so only the service
        // logic is tested.
        CommonAlarm alarm = new Gson().fromJson("{orderId:'9',orderType:1,latitude:30.25,longitude:120.16}", CommonAlarm.class);
        List<String> heard = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is recorded as fix, arrive, or distance with its whole metres;
                // the value -1 would mark a distance broadcast that has no extra.
                heard.add(intent.getAction().equals("ACTION_SEND_DISTANCE") ? "distance " + intent.getIntExtra("defaultDistance", -1)
                        : intent.getAction().equals("ACTION_AUTO_ARRIVE") ? "arrive" : "fix");
            }
        }, filter("com.torsaro.eisp96333.LOATION", "ACTION_SEND_DISTANCE", "ACTION_AUTO_ARRIVE"));
        // The start flag and the alarm go in the start intent, as the app passes them to the
        // service.
        LocationService service = Robolectric.buildService(LocationService.class,
                new Intent().putExtra("flag", "start").putExtra("data", alarm)).create().startCommand(0, 1).get();

        service.onLocationUpdated(fix(1000.5, 500, alarm)); // inaccurate, but one of the first three
        service.onLocationUpdated(fix(150.5, 10, alarm));
        service.onLocationUpdated(fix(150.5, 10, alarm));
        service.onLocationUpdated(fix(100.5, 500, alarm)); // inaccurate: dropped
        service.onLocationUpdated(fix(100.5, 100, alarm));
        // The broadcasts are posted to the main looper and only reach the receiver once it idles.
        shadowOf(Looper.getMainLooper()).idle();
        // Trace: 1000.5 m gives a fix and distance 1000, with no arrival. Each 150.5 m fix gives
        // fix, arrive and distance 150. The fix with accuracy 500 adds nothing. The fix with
        // accuracy 100 gives fix, arrive and distance 100.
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
    public void manualArrivalInNavigationNeedsAKnownDistanceWithinTheLimit() throws Exception {
        // The rescuer has the alarm but never accepts it, so the order stays at status 3 until
        // arrival.
        world.rescuerWithAlarm();
        CommonAlarm alarm = MapWorld.currentAlarm();
        // The start is 0.03° north of the alarm, which is about 3.3 km at the Earth radius
        // MapWorld uses.
        Activity screen = Screens.start(new Intent(app, NaviGuideActivity.class)
                .putExtra("startLoc", new NaviLatLng(alarm.getLatitude() + 0.03, alarm.getLongitude()))
                .putExtra("endLoc", new NaviLatLng(alarm.getLatitude(), alarm.getLongitude())));
        JsonObject setting = MapWorld.distanceCheck(true, 500);
        try {
            screen.findViewById(R.id.btnArrived).performClick();
            // A tap before any fix is refused because no distance is known yet.
            assertTrue(world.waitFor(() -> world.toasts().contains("暂未获取到定位距离，请稍后重试！")));
            world.fixNorthOfAlarm(3050);
            assertTrue(world.shows(screen, "3.0km"));
            screen.findViewById(R.id.btnArrived).performClick(); // the first fix gives no distance yet
            // The tap after the first fix also adds a second toast.
            assertTrue(world.waitFor(() -> world.toasts().size() == 2));
            world.fixNorthOfAlarm(2950);
            assertTrue(world.shows(screen, "2.9km"));
            screen.findViewById(R.id.btnArrived).performClick();
            // At 2950 m, over the 500 m limit, the tap is refused.
            assertTrue(world.waitFor(() -> world.toasts().contains("距离事发地过远，请到达后重试！")));
            assertEquals(3, world.status());

            // At 480 m the tap is accepted, and the order goes from status 3 to status 6.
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
        // The alarm is revoked after the screen showed it, so the accept reaches a closed order.
        MapWorld.revoke(world.orderId);
        screen.findViewById(R.id.btnAccept).performClick();
        assertTrue(world.waitFor(screen::isFinishing));
        // The platform's refusal is shown as a toast prefixed as a server message, the screen
        // finishes, and the order is left at status 13.
        assertTrue(world.toasts().toString(), world.toasts().contains("服务器消息: 该报警已结束（已撤销），无法操作"));
        assertEquals(13, world.status());
    }
}
