package com.torsaro.eisp96333.ui.rescueComplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.service.backstage.LocationService;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.auditReport.AuditReportActivity;
import com.torsaro.eisp96333.ui.rescueSituation.RescueSituationActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Finishing a rescue on the rescue-complete screen, opened the way the app opens it for an order at its step. */
@Config(qualifiers = "w360dp-h640dp")
public class RescueCompleteTest extends AppTest {

    @After
    public void revokeOrders() throws Exception {
        Steps.revokeRaised();
    }


    /** Rescuer 13800000003 signs in and continues the order from his home card, which opens the screen. */
    static RescueCompleteActivity open(String orderId) throws Exception {
        return (RescueCompleteActivity) Screens.start(Steps.continueOnCard("13800000003", orderId, RescueCompleteActivity.class));
    }

    /** An alarm raised with the fields (a rescue order unless "orderType" says otherwise), with 13800000003 arrived. */
    static String arrived(String fields) throws Exception {
        String orderId = Steps.raise(fields);
        Steps.dispatch(orderId, "13800000003", 4, 5, 6);
        return orderId;
    }

    private static int status(String orderId) throws Exception {
        return Steps.detail(Steps.token("13800000001", "abc123"), orderId).getAsJsonObject("commonAlarm").get("currentStatus").getAsInt();
    }

    private static Intent report() throws InterruptedException {
        Intent report = Screens.startedScreen(AuditReportActivity.class);
        assertNotNull("audit report", report);
        return report;
    }

    @Test
    public void rescuerFinishesTheRescueAndGoesOnToTheReport() throws Exception {
        String orderId = arrived("");
        Activity screen = open(orderId);
        List<String> texts = Screens.visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("困人救援", orderId.substring(4, 6) + orderId.substring(12),
                "电话报警", "未发现困人", "救援完成")));

        screen.findViewById(R.id.btnCompleteOrRework).performClick();
        Intent report = report();
        assertEquals("1005", report.getStringExtra("situationId"));
        assertTrue(screen.isFinishing());
        assertEquals(7, status(orderId));
    }

    @Test
    public void noTrappedPersonRecordsTheSituationAndGoesOnToTheReport() throws Exception {
        String orderId = arrived("");
        RescueCompleteActivity screen = open(orderId);
        screen.findViewById(R.id.btnStop4Repair).performClick();
        Intent pick = Screens.startedScreen(RescueSituationActivity.class);
        assertEquals("complete", pick.getStringExtra("from"));

        Activity picker = Screens.start(pick);
        ListView rows = picker.findViewById(R.id.lv_reason);
        assertTrue(Screens.waitFor(() -> rows.getCheckedItemPosition() == 1));
        picker.findViewById(R.id.confirm_btn).performClick();
        assertTrue(Screens.waitFor(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        JsonObject detail = Steps.detail(Steps.token("13800000001", "abc123"), orderId);
        assertTrue(detail.toString(), detail.toString().contains("救援情况：被困人员自行脱困"));

        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("RS02", report().getStringExtra("situationId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void chargerStopsTheLiftForRepair() throws Exception {
        String orderId = Steps.raise("\"orderType\":2");
        String charger = Steps.token("13800000001", "abc123");
        Steps.api(charger, "v1/charger/acceptTask.do", "{\"orderId\":\"" + orderId + "\"}");
        for (int step = 5; step <= 7; step++) {
            Steps.api(charger, "v1/charger/process.do", "{\"orderId\":\"" + orderId + "\",\"currentStatus\":" + step + "}");
        }
        Steps.chargerRow(R.id.tv_alarm, orderId).performClick();
        Activity screen = Screens.start(Screens.startedScreen(RescueCompleteActivity.class));
        assertTrue(Screens.visibleTexts(screen).containsAll(Arrays.asList("停梯维修", "恢复运行")));

        screen.findViewById(R.id.btnStop4Repair).performClick();
        Intent report = report();
        assertEquals(0, report.getIntExtra("lift_info", -1));
        assertEquals("1004", report.getStringExtra("situationId"));
        assertEquals(8, status(orderId));
    }

    @Test
    public void rescuerCompletesAMaintenanceOrderThenResumesTheLift() throws Exception {
        String orderId = arrived("\"orderType\":2");
        Activity screen = open(orderId);
        screen.findViewById(R.id.btnCompleteOrRework).performClick();
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(screen).contains("恢复运行")));
        assertEquals(7, status(orderId));

        screen.findViewById(R.id.btnCompleteOrRework).performClick();
        Intent report = report();
        assertEquals(1, report.getIntExtra("lift_info", -1));
        assertEquals(8, status(orderId));
    }

    @Test
    public void callingThePropertyDialsItsPhone() throws Exception {
        String orderId = arrived("\"detail\":{\"unitPhone\":\"0571-80009999\"}");
        Activity screen = open(orderId);
        screen.findViewById(R.id.flTellProperty).performClick();
        Intent dial = Screens.nextScreen();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-80009999", dial.getDataString());
        assertTrue(Steps.toasts().contains("正在获取物业电话"));
    }

    @Test
    public void calling96333() throws Exception {
        Activity screen = open(arrived(""));
        screen.findViewById(R.id.flTell96333).performClick();
        Intent call = Screens.nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:96333", call.getDataString());
    }

    @Test
    public void arrivalIsCheckedAgainUntilTheLocationServiceAnswers() throws Exception {
        String orderId = arrived("");
        Intent screen = Steps.continueOnCard("13800000003", orderId, RescueCompleteActivity.class);
        CommonAlarm alarm = MyApp.getInstance().getCurrentAlarm();
        Application app = RuntimeEnvironment.getApplication();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Screens.start(screen);
            shadowOf(app).clearStartedServices();
            clock.advanceTimeBy(1500, TimeUnit.MILLISECONDS);
            Intent check = checkArrival();
            assertEquals(orderId, ((CommonAlarm) check.getSerializableExtra("data")).getOrderId());
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            assertNotNull("asked again while nothing answers", checkArrival());

            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Robolectric.buildService(LocationService.class, check).create().startCommand(0, 1);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(alarm.getLatitude());
            fix.setLongitude(alarm.getLongitude());
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            Screens.settle();
            boolean arrived = false;
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                arrived |= "ACTION_CHECK_LOCATION".equals(sent.getAction()) && sent.getBooleanExtra("HAS_ARRIVED", false);
            }
            assertTrue("the service answers: arrived", arrived);
            LocationHelper.getInstance().stopLocation();
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            assertNull("answered: not asked again", checkArrival());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** The next arrival check the screen asked LocationService for, or null. */
    private static Intent checkArrival() throws InterruptedException {
        Screens.settle();
        Intent started;
        while ((started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if ("checkLocation".equals(started.getStringExtra("flag"))) {
                return started;
            }
        }
        return null;
    }

    /** The elapsed time and its label for a fresh alarm raised with the fields (the rescuer's only open one), on its arrival. */
    private static List<String> elapsed(String fields) throws Exception {
        Steps.revokeRaised();
        Activity screen = open(arrived(fields));
        // Robolectric leaves the window GONE, so the chronometer would never tick; a device shows it.
        screen.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        Screens.settle();
        TextView time = screen.findViewById(R.id.time_duration);
        return Arrays.asList(time.getText().toString(), ((TextView) ((ViewGroup) time.getParent()).getChildAt(1)).getText().toString());
    }

    @Test
    public void elapsedTimeIsShownInMinutesHoursOrDaysAndNotForARepairOrder() throws Exception {
        List<String> minutes = elapsed("\"minutesAgo\":5");
        assertTrue(minutes.toString(), minutes.get(0).matches("05:0\\d") && minutes.get(1).equals("报警时长（分钟）"));
        assertEquals(Arrays.asList("1", "报警时长（小时）"), elapsed("\"minutesAgo\":90"));
        assertEquals(Arrays.asList("2", "报警时长（天）"), elapsed("\"minutesAgo\":3000"));
        assertEquals(Arrays.asList("--", "回修工单不计时"), elapsed("\"orderType\":3,\"minutesAgo\":5"));
    }
}
