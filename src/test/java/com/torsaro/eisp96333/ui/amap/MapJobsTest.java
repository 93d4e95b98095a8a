package com.torsaro.eisp96333.ui.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.JsonObject;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.amap.navi.NaviGuideActivity;
import com.torsaro.eisp96333.ui.amap.nonavi.ProcessWithoutNaviActivity;
import com.torsaro.eisp96333.ui.amap.revAlarm.ExecutorRevAlarmActivity;
import com.torsaro.eisp96333.ui.amap.track.TrackMapActivity;
import com.torsaro.eisp96333.ui.refuseAlarm.RefuseAlarmActivity;
import com.torsaro.eisp96333.ui.rescueComplete.RescueCompleteActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;

/** The rescuer's and the charger's jobs on the map screens, against the backend stand-in. */
public class MapJobsTest extends AppTest {
    final MapWorld world = new MapWorld();

    @After
    public void closeOrders() throws Exception {
        world.close();
    }

    /** The set-out screen as the alarm screen opens it after accepting, with a fix 3 km north of the alarm. */
    MapActivity mapScreen() throws Exception {
        world.rescuerWithAlarm();
        world.fixNorthOfAlarm(3000);
        CommonAlarm alarm = MapWorld.currentAlarm();
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(MapWorld.north(alarm, 3000));
        location.setLongitude(alarm.getLongitude());
        return (MapActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("location", location));
    }

    @Test
    public void rescuerSeesTheRouteAndAcceptsTheAlarm() throws Exception {
        ExecutorRevAlarmActivity screen = (ExecutorRevAlarmActivity) Screens.start(world.rescuerWithAlarm());
        world.fixNorthOfAlarm(3000);
        // 3 km straight is a 3.9 km drive, 468 s at 30 km/h
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "事发地距您3.9km，驾车预计7分钟"));

        screen.findViewById(R.id.btnAccept).performClick();
        Intent next = Screens.startedScreen(MapActivity.class);
        assertNotNull("set-out screen", next);
        assertNotNull(next.getParcelableExtra("location"));
        assertEquals(4, world.status());
        assertTrue(MapWorld.orderSeenBy(MapWorld.token(), world.orderId).toString().contains("预计7分钟到达"));
    }

    @Test
    public void rescuerRefusesTheAlarm() throws Exception {
        Activity screen = Screens.start(world.rescuerWithAlarm());
        screen.findViewById(R.id.btnRefuse).performClick();
        Intent refuse = Screens.startedScreen(RefuseAlarmActivity.class);
        assertNotNull("refuse screen", refuse);
        assertEquals(world.orderId, ((CommonAlarm) refuse.getSerializableExtra("com.torsaro.eisp96333.refusedAlarm")).getOrderId());
        assertEquals(3, world.status());
    }

    @Test
    public void travelModeChangesTheRouteAndNavigationSetsOut() throws Exception {
        MapActivity screen = mapScreen();
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "7分钟"));
        assertTrue(Screens.visibleTexts(screen).contains("3.9km"));
        screen.findViewById(R.id.tvRide).performClick();
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "15分钟"));
        screen.findViewById(R.id.tvWalk).performClick();
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "46分钟"));

        screen.findViewById(R.id.btnNaviGuide).performClick();
        Intent navi = Screens.startedScreen(NaviGuideActivity.class);
        assertNotNull("navigation screen", navi);
        assertEquals(3, navi.getIntExtra("routeType", 0));
        NaviLatLng end = navi.getParcelableExtra("endLoc");
        assertEquals(MapWorld.currentAlarm().getLatitude(), end.getLatitude(), 1e-9);
        assertEquals(3, AppPrefs.getRouteType());
        assertEquals(5, world.status());
        assertTrue(MapWorld.orderSeenBy(MapWorld.token(), world.orderId).toString().contains("预计46分钟到达"));
    }

    @Test
    public void navigationShowsTheDistanceLeftAndArrivesByItself() throws Exception {
        world.rescuerWithAlarm();
        CommonAlarm alarm = MapWorld.currentAlarm();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviGuideActivity.class)
                .putExtra("startLoc", new NaviLatLng(alarm.getLatitude() + 0.03, alarm.getLongitude()))
                .putExtra("endLoc", new NaviLatLng(alarm.getLatitude(), alarm.getLongitude()))
                .putExtra("routeType", 2);
        NaviGuideActivity screen = (NaviGuideActivity) Screens.start(intent);
        world.fixNorthOfAlarm(3050);
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "3.0km"));

        TestScheduler clock = MapWorld.clock();
        world.fixNorthOfAlarm(150);
        assertTrue(world.shows(screen, "150m"));
        world.fixNorthOfAlarm(100); // the second fix within 200 m starts a 30 s countdown
        assertTrue(world.shows(screen, "100m"));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "已到达(30s)"));
        clock.advanceTimeBy(31, TimeUnit.SECONDS);
        assertNotNull("rescue screen", Screens.startedScreen(RescueCompleteActivity.class));
        assertEquals(6, world.status());
    }

    @Test
    public void setOutWithoutNavigationAndReportArrivalByHand() throws Exception {
        mapScreen().findViewById(R.id.btnGo).performClick();
        Intent next = Screens.startedScreen(ProcessWithoutNaviActivity.class);
        assertNotNull("travel screen", next);
        assertEquals(5, world.status());
        Activity screen = Screens.start(next);
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, MapWorld.currentAlarm().getShowOrderId()));
        assertTrue(Screens.visibleTexts(screen).contains("前往导航(驾车)"));

        JsonObject setting = MapWorld.distanceCheck(true, 500);
        try {
            screen.findViewById(R.id.btnArrived).performClick();
            assertTrue(world.waitFor(() -> world.toasts().contains("距离事发地过远，请到达后重试！")));
            assertEquals(5, world.status());

            world.fixNorthOfAlarm(400);
            world.settle();
            screen.findViewById(R.id.btnArrived).performClick();
            assertNotNull("rescue screen", Screens.startedScreen(RescueCompleteActivity.class));
            assertEquals(6, world.status());
        } finally {
            MapWorld.restore(setting);
        }
    }

    @Test
    public void arrivalIsReportedByItselfNearTheAlarm() throws Exception {
        world.rescuerWithAlarm();
        Activity screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ProcessWithoutNaviActivity.class));
        world.fixNorthOfAlarm(150);
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, MapWorld.currentAlarm().getShowOrderId()));
        assertTrue(Screens.visibleTexts(screen).contains("前往导航"));

        TestScheduler clock = MapWorld.clock();
        world.fixNorthOfAlarm(120); // LocationService's second ACTION_AUTO_ARRIVE starts a 30 s countdown
        assertTrue(Screens.visibleTexts(screen).toString(), world.waitFor(() -> {
            clock.triggerActions();
            return Screens.visibleTexts(screen).contains("已到达(30s)");
        }));
        clock.advanceTimeBy(31, TimeUnit.SECONDS);
        assertNotNull("rescue screen", Screens.startedScreen(RescueCompleteActivity.class));
        assertEquals(6, world.status());
    }

    /** The charger opens the track of the rescuer, who has sent the given points. */
    TrackMapActivity trackScreen(boolean fromHistory, double... metresNorth) throws Exception {
        world.dispatch(MapWorld.RESCUER);
        String charger = MapWorld.login(MapWorld.CHARGER);
        CommonAlarm alarm = MapWorld.alarmSeenBy(charger, world.orderId);
        List<double[]> points = new ArrayList<>();
        for (double m : metresNorth) {
            points.add(new double[]{MapWorld.north(alarm, m), alarm.getLongitude()});
        }
        MapWorld.sendTrack(MapWorld.RESCUER, world.orderId, points.toArray(new double[0][]));
        MapWorld.signIn(MapWorld.CHARGER);
        com.torsaro.eisp96333.MyApp.getInstance().setCurrentAlarm(MapWorld.alarmSeenBy(MapWorld.token(), world.orderId));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackMapActivity.class).putExtra("executor-id", MapWorld.RESCUER_ID);
        if (fromHistory) {
            intent.putExtra("FROM_HISTORY", true);
        }
        return (TrackMapActivity) Screens.start(intent);
    }

    @Test
    public void chargerFollowsTheRescuerLive() throws Exception {
        world.withTcp();
        TrackMapActivity screen = trackScreen(false, 3000);
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "距离事发地3.9km，驾车预计用时7分钟"));
        assertTrue(Screens.visibleTexts(screen).containsAll(java.util.Arrays.asList("赵磊", MapWorld.RESCUER)));

        CommonAlarm alarm = MapWorld.currentAlarm();
        MapWorld.sendTrack(MapWorld.RESCUER, world.orderId, new double[]{MapWorld.north(alarm, 1000), alarm.getLongitude()});
        // asked for over TCP every 7 s
        String summary = "距离事发地1.3km，驾车预计用时2分钟";
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, summary) || world.shows(screen, summary) || world.shows(screen, summary));
    }

    @Test
    public void chargerSeesTheRescuersPastTrackAndCallsHim() throws Exception {
        TrackMapActivity screen = trackScreen(true, 3000, 2000, 1000);
        com.amap.api.maps.AMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        CommonAlarm alarm = MapWorld.currentAlarm();
        // drawn off the main thread (TrackPresenter observes on io); moving the camera comes last
        double lastSent = MapWorld.north(alarm, 1000);
        assertTrue(world.waitFor(() -> Math.abs(map.getCameraPosition().target.latitude - lastSent) < 1e-5));
        List<LatLng> track = map.getPolylines().get(0).getPoints();
        assertEquals(3, track.size());
        LatLng last = track.get(2);
        List<String> markers = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            markers.add(m.getTitle() + "@" + m.getPosition().latitude);
        }
        assertEquals(java.util.Arrays.asList("当前位置@" + last.latitude, "起点@" + track.get(0).latitude,
                "终点@" + alarm.getLatitude()), markers);
        assertEquals(last.latitude, map.getCameraPosition().target.latitude, 1e-9);

        screen.findViewById(R.id.ivPhone).performClick();
        Intent call = world.started(i -> Intent.ACTION_CALL.equals(i.getAction()));
        assertNotNull("call", call);
        assertEquals("tel:" + MapWorld.RESCUER, call.getDataString());
    }
}
