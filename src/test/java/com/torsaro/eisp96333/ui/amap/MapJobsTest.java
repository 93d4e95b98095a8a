/*
 * Drives whole rescue jobs through the map screens against the platform, with the rescuer's and
 * the charger's roles. Each job starts from a fresh dispatch made by MapWorld. The rescuer path is
 * alarm screen → set-out screen → navigation or travel screen → rescue screen, and the order
 * status read back from the platform is checked after each step. The charger tests first replay a
 * rescuer's set-out steps and track through the API and TCP link, then follow them on the track
 * screen.
 */
package com.torsaro.eisp96333.ui.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.Platform;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.alarmTrace.AlarmTraceActivity;
import com.torsaro.eisp96333.ui.amap.navi.NaviGuideActivity;
import com.torsaro.eisp96333.ui.amap.nonavi.ProcessWithoutNaviActivity;
import com.torsaro.eisp96333.ui.amap.track.TrackMapActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.ui.main.history.history_detail.HistoryDetailActivity;
import com.torsaro.eisp96333.ui.rescueComplete.RescueCompleteActivity;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.TestScheduler;

/** The rescuer's and the charger's jobs on the map screens, against the backend stand-in. */
public class MapJobsTest extends AppTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own MapWorld and its own
     * list of orders to revoke.
     */
    final MapWorld world = new MapWorld();

    /**
     * Revokes every order this test raised and drops the Rx clock handler, so the next test signs
     * in to no pending alarm.
     */
    @After
    public void closeOrders() throws Exception {
        world.close();
    }

    /** The set-out screen the alarm screen opens once the rescuer, 3 km north of the alarm, accepts it. */
    MapActivity mapScreen() throws Exception {
        Activity alarmScreen = Screens.start(world.rescuerWithAlarm());
        // The fix comes after the alarm screen starts, so the screen computes its distance from
        // this position rather than from none.
        world.fixNorthOfAlarm(3000);
        // 3 km straight is a 3.9 km drive, 468 s at 30 km/h
        assertTrue(Screens.visibleTexts(alarmScreen).toString(), world.shows(alarmScreen, "事发地距您3.9km，驾车预计7分钟"));
        alarmScreen.findViewById(R.id.btnAccept).performClick();
        Intent next = Screens.startedScreen(MapActivity.class);
        assertNotNull("set-out screen", next);
        Screens.destroyFinished(); // the alarm screen, which ends location on each fix while it lives
        return (MapActivity) Screens.start(next);
    }

    @Test
    public void rescuerSeesTheRouteAndAcceptsTheAlarm() throws Exception {
        // Accepting on the alarm screen moves the order to status 4 before the set-out screen
        // opens.
        mapScreen();
        assertEquals(4, world.status());
        // The 7-minute estimate shown on the alarm screen reaches the platform as the expected
        // arrival text of the order.
        assertTrue(MapWorld.orderSeenBy(MapWorld.token(), world.orderId).toString().contains("预计7分钟到达"));
    }

    @Test
    public void travelModeChangesTheRouteAndNavigationLeadsThereAndArrivesByItself() throws Exception {
        MapActivity screen = mapScreen();
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "7分钟"));
        assertTrue(Screens.visibleTexts(screen).contains("3.9km"));
        // Each travel mode recomputes the route from the same 3.9 km fix, so only the minutes
        // change: 7 driving, 15 riding, 46 walking.
        screen.findViewById(R.id.tvRide).performClick();
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "15分钟"));
        screen.findViewById(R.id.tvWalk).performClick();
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "46分钟"));

        // Walking was the last mode chosen, so navigation opens with routeType 3, saves it in the
        // prefs, sets the order to status 5 and sends the 46-minute estimate.
        screen.findViewById(R.id.btnNaviGuide).performClick();
        Intent intent = Screens.startedScreen(NaviGuideActivity.class);
        assertNotNull("navigation screen", intent);
        assertEquals(3, intent.getIntExtra("routeType", 0));
        assertEquals(3, AppPrefs.getRouteType());
        assertEquals(5, world.status());
        assertTrue(MapWorld.orderSeenBy(MapWorld.token(), world.orderId).toString().contains("预计46分钟到达"));

        NaviGuideActivity navi = (NaviGuideActivity) Screens.start(intent);
        // A fix at 3050 m is shown as 3.0km on the navigation screen.
        world.fixNorthOfAlarm(3050);
        assertTrue(Screens.visibleTexts(navi).toString(), world.shows(navi, "3.0km"));
        // The clock is installed before the fix that starts the countdown, because only Rx timers
        // made after this call run on it.
        TestScheduler clock = MapWorld.clock();
        world.fixNorthOfAlarm(150);
        assertTrue(world.shows(navi, "150m"));
        world.fixNorthOfAlarm(100); // the second fix within 200 m starts a 30 s countdown
        assertTrue(world.shows(navi, "100m"));
        // One simulated second lets the countdown show its first value.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(Screens.visibleTexts(navi).toString(), world.shows(navi, "已到达(30s)"));
        // 31 more seconds run the countdown out, and the app reports arrival without a tap: the
        // rescue screen opens and the order reaches status 6.
        clock.advanceTimeBy(31, TimeUnit.SECONDS);
        assertNotNull("rescue screen", Screens.startedScreen(RescueCompleteActivity.class));
        assertEquals(6, world.status());
    }

    /** The travel screen the set-out screen opens for going without navigation. */
    Activity travelScreen() throws Exception {
        // Going without navigation sets the order to status 5 before the travel screen is even
        // started.
        mapScreen().findViewById(R.id.btnGo).performClick();
        Intent next = Screens.startedScreen(ProcessWithoutNaviActivity.class);
        assertNotNull("travel screen", next);
        assertEquals(5, world.status());
        Activity screen = Screens.start(next);
        // Showing the alarm's show-order id proves that the travel screen got the current alarm.
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, MapWorld.currentAlarm().getShowOrderId()));
        return screen;
    }

    @Test
    public void setOutWithoutNavigationAndReportArrivalByHand() throws Exception {
        Activity screen = travelScreen();
        // Driving is shown as the default mode on this screen.
        assertTrue(Screens.visibleTexts(screen).contains("前往导航(驾车)"));

        // Turns on the arrival distance check with a 500 m limit; the old setting comes back in
        // the finally block so later tests see the platform as it was.
        JsonObject setting = MapWorld.distanceCheck(true, 500);
        try {
            // The last fix is still 3 km away, so the tap is refused with a toast and the status
            // stays at 5.
            screen.findViewById(R.id.btnArrived).performClick();
            assertTrue(world.waitFor(() -> world.toasts().contains("距离事发地过远，请到达后重试！")));
            assertEquals(5, world.status());

            // 400 m is within the 500 m limit; settle runs the started LocationService so the new
            // distance is known before the tap.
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
        Activity screen = travelScreen();
        // A first fix within range only counts toward the check; settle lets LocationService
        // handle it.
        world.fixNorthOfAlarm(150);
        world.settle();

        TestScheduler clock = MapWorld.clock();
        world.fixNorthOfAlarm(120); // LocationService's second ACTION_AUTO_ARRIVE starts a 30 s countdown
        // Each poll fires the actions due at the current test-clock time without moving it, which
        // is what shows the countdown's starting 30s.
        assertTrue(Screens.visibleTexts(screen).toString(), world.waitFor(() -> {
            clock.triggerActions();
            return Screens.visibleTexts(screen).contains("已到达(30s)");
        }));
        clock.advanceTimeBy(31, TimeUnit.SECONDS);
        assertNotNull("rescue screen", Screens.startedScreen(RescueCompleteActivity.class));
        assertEquals(6, world.status());
    }

    /**
     * The rescuer sent to a fresh alarm sets out, sends his track (metres north of the alarm) and
     * arrives a second later: the steps lists give the set-out step its track button only when a
     * later step follows it. Returns the alarm as he sees it.
     */
    CommonAlarm setOutWithTrack(double... metresNorth) throws Exception {
        // Dispatches a fresh order to the rescuer and then works it through the API alone, with no
        // screens.
        world.dispatch(MapWorld.RESCUER);
        String rescuer = MapWorld.login(MapWorld.RESCUER);
        for (int step : new int[]{4, 5, 6}) {
            if (step == 6) {
                // Sleeps to 10 ms past the next full second: at 300 ms into a second it sleeps 710
                // ms. Step 6 then carries a later second than step 5.
                Thread.sleep(1010 - System.currentTimeMillis() % 1000); // steps are timed to the second
            }
            Steps.api(rescuer, "v1/executor/process.do", "{\"orderId\":\"" + world.orderId + "\",\"currentStatus\":" + step + "}");
        }
        CommonAlarm alarm = MapWorld.alarmSeenBy(rescuer, world.orderId);
        List<double[]> points = new ArrayList<>();
        // Every point keeps the alarm's longitude, so each value in metres becomes a latitude due
        // north of the alarm.
        for (double m : metresNorth) {
            points.add(new double[]{MapWorld.north(alarm, m), alarm.getLongitude()});
        }
        MapWorld.sendTrack(MapWorld.RESCUER, world.orderId, points.toArray(new double[0][]));
        return alarm;
    }

    /** The charger's list on the main screen's tab (by its fragment tag); its row of the alarm, once shown. */
    static View row(MainActivity main, String tab, CommonAlarm alarm) throws InterruptedException {
        // The tab's fragment is found by its tag, and its list is polled until a row with the
        // alarm's show-order id appears.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.rv_container);
        return Platform.rowOnceShown(list, alarm.getShowOrderId());
    }

    /** The track screen that the set-out step of a steps list opens. */
    static TrackMapActivity trackOfSetOutStep(Activity screen, int steps) throws Exception {
        // The steps list is found by the view id passed in, and its row with the set-out label is
        // the one used; that row's button must read as the track button.
        TextView button = Platform.rowOnceShown(screen.findViewById(steps), "已出动").findViewById(R.id.btn_click);
        assertEquals("查看轨迹", button.getText().toString());
        button.performClick();
        Intent track = Screens.startedScreen(TrackMapActivity.class);
        assertNotNull("track screen", track);
        return (TrackMapActivity) Screens.start(track);
    }

    @Test
    public void chargerFollowsTheRescuerLive() throws Exception {
        // Only with TCP running does the track screen get live position updates.
        world.withTcp();
        CommonAlarm alarm = setOutWithTrack(3000);
        MainActivity main = MapWorld.signIn(MapWorld.CHARGER);
        row(main, "tagAlarmFragment", alarm).performClick();
        Activity trace = Screens.start(Screens.startedScreen(AlarmTraceActivity.class));
        TrackMapActivity screen = trackOfSetOutStep(trace, R.id.rv_alarm);
        // The charger's summary for the 3000 m point matches the rescuer's own 3.9 km and 7
        // minutes.
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "距离事发地3.9km，驾车预计用时7分钟"));
        assertTrue(Screens.visibleTexts(screen).containsAll(java.util.Arrays.asList("赵磊", MapWorld.RESCUER)));

        // A 1000 m point gives 1.3 km with the same drive-to-straight ratio as 3000 m to 3.9 km.
        // That is 156 s at the same speed, shown as 2 minutes, just as 468 s is shown as 7.
        MapWorld.sendTrack(MapWorld.RESCUER, world.orderId, new double[]{MapWorld.north(alarm, 1000), alarm.getLongitude()});
        // asked for over TCP every 7 s
        String summary = "距离事发地1.3km，驾车预计用时2分钟";
        // Three waits in a row give the update more time than one; the chain stops at the first
        // that sees the summary.
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, summary) || world.shows(screen, summary) || world.shows(screen, summary));
    }

    @Test
    public void chargerOpensThePastTrackOfAClosedAlarmAndCallsTheRescuer() throws Exception {
        // Revoking the order after three track points moves it to the charger's history, so its
        // past track is replayed rather than followed live.
        CommonAlarm alarm = setOutWithTrack(3000, 2000, 1000);
        MapWorld.revoke(world.orderId);
        MainActivity main = MapWorld.signIn(MapWorld.CHARGER);
        main.findViewById(R.id.tv_history).performClick();
        // The history tab loads its list, and Screens.settle lets it finish before the row is
        // looked up.
        Screens.settle();
        row(main, "tagHistoryFragment", alarm).performClick();
        Activity detail = Screens.start(Screens.startedScreen(HistoryDetailActivity.class));
        TrackMapActivity screen = trackOfSetOutStep(detail, R.id.rv_detail);
        assertTrue(Screens.visibleTexts(screen).toString(), world.shows(screen, "赵磊"));
        assertTrue(Screens.visibleTexts(screen).contains(MapWorld.RESCUER));

        screen.findViewById(R.id.ivPhone).performClick();
        // The started activities are read in order until a call intent is found; it must dial the
        // rescuer's phone number.
        Intent call = world.started(i -> Intent.ACTION_CALL.equals(i.getAction()));
        assertNotNull("call", call);
        assertEquals("tel:" + MapWorld.RESCUER, call.getDataString());
    }
}
