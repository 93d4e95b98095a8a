/*
 * Runs TCPClientService over TCP. online() signs in, takes the OL start intent that sign-in
 * queued, builds the service from it and waits until CheckOLClient reports the link online. The
 * tests then drive the server through Screens.operator by kicking a phone, raising alarms or
 * changing an order's state, and check how the app reacts: it reconnects, logs out, shows the
 * alarm popup and notification, shows the stop dialog on MainActivity, and broadcasts steps.
 * CheckOLClient and TCPClient are shared across the process, so online() clears the OL flag first
 * and teardown clears the push callback and the flag.
 */
package com.torsaro.eisp96333.service.backstage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonParser;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.alarmpopup.AlarmPopupActivity;
import com.torsaro.eisp96333.ui.login.LoginActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The long connection: TCPClientService started as the app starts it, against the stand-in's TCP port. */
public class TcpLinkTest extends AppTest {

    /**
     * Set by online() and destroyed after each test; it stays null when a test fails before the
     * service is built.
     */
    private ServiceController<TCPClientService> service;

    /** Signs in and starts the TCP service with the intent sign-in sends; returns once the server has answered OL. */
    private MainActivity online(String phone) throws Exception {
        // Cleared first so the wait below cannot be met by a link left online by an earlier test.
        CheckOLClient.Instance.setOL(false);
        MainActivity main = StartPathTest.signInToMain(phone, "abc123");
        Intent ol;
        // Sign-in may queue TCPClientService starts with other TCP_TYPE values; those are skipped
        // until the OL one, and running out of queued starts fails the assertion.
        do {
            ol = Screens.startedService(TCPClientService.class);
            assertNotNull("OL start", ol);
        } while (!"OL".equals(ol.getStringExtra("TCP_TYPE")));
        service = Robolectric.buildService(TCPClientService.class, ol).create().startCommand(0, 1);
        assertTrue("online", Screens.waitFor(CheckOLClient.Instance::isOL));
        return main;
    }

    @After
    public void offline() {
        if (service != null) {
            service.destroy();
        }
        // the link is process-wide; a new process has none
        TCPClient.Ins.setPushAlarmCallBack(null);
        CheckOLClient.Instance.setOL(false);
    }

    @Test
    public void goesOnlineAndHeartbeatsAreAnswered() throws Exception {
        online("13800000003");
        // two heartbeats without an answer take the link offline; answered ones keep it online
        CheckOLClient.Instance.onTick(1L);
        CheckOLClient.Instance.onTick(2L);
        Thread.sleep(1000);
        assertTrue(CheckOLClient.Instance.isOL());
    }

    @Test
    public void reconnectsAfterTheServerDropsTheLink() throws Exception {
        online("13800000003");
        // Code 100 drops the link without ending the session, unlike code 110 below.
        assertTrue(Screens.operator("kick", "{\"phone\":\"13800000003\",\"code\":100}").contains("true"));
        assertTrue("dropped", Screens.waitFor(() -> !CheckOLClient.Instance.isOL()));
        // One tick after the drop is enough to bring the link back online.
        CheckOLClient.Instance.onTick(1L);
        assertTrue("back online", Screens.waitFor(CheckOLClient.Instance::isOL));
    }

    @Test
    public void kickWithCode110LogsOut() throws Exception {
        MainActivity main = online("13800000003");
        // Code 110 ends the session: the app queues LoginActivity, sets the token to an empty
        // string and finishes the main screen.
        assertTrue(Screens.operator("kick", "{\"phone\":\"13800000003\",\"code\":110}").contains("true"));
        assertNotNull(Screens.startedScreen(LoginActivity.class));
        assertEquals("", AppPrefs.getToken());
        assertTrue(main.isFinishing());
    }

    /** Raises an alarm for the charger 13800000001 and returns its order id. */
    static String raiseAlarm(String remark) throws Exception {
        // The operator reply is JSON with the new order's id under orderId; each alarm gets fixed
        // coordinates, a three-part address and the caller's remark, so tests can tell their
        // alarms apart.
        String reply = Screens.operator("alarm", "{\"chargerPhone\":\"13800000001\",\"alarmType\":9000001,\"orderType\":1,"
                + "\"latitude\":30.25,\"longitude\":120.16,\"alarmLoc\":[\"浙江省-杭州市-滨江区\",\"江南大道\",\"8号\"],\"remark\":\"" + remark + "\"}");
        return new JsonParser().parse(reply).getAsJsonObject().get("orderId").getAsString();
    }

    @Test
    public void alarmPushOpensThePopupForTheCharger() throws Exception {
        online("13800000001");
        Screens.settle();
        // getNextStartedActivity removes one queued intent per call, so this empty loop drains
        // every screen started so far, and the popup check below can only match one started by
        // this alarm.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before this alarm
        }
        String orderId = raiseAlarm("推送测试");
        // The push is handled asynchronously, so the test waits until MyApp's current alarm is the
        // one just raised before looking for the popup.
        assertTrue(Screens.waitFor(() -> MyApp.getInstance().getCurrentAlarm() != null
                && orderId.equals(MyApp.getInstance().getCurrentAlarm().getOrderId())));
        assertNotNull(Screens.startedScreen(AlarmPopupActivity.class));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm is also posted as notification id 100 with the expected ticker text.
        assertEquals("困人告警", String.valueOf(shadowOf(nm).getNotification(100).tickerText));
    }

    @Test
    public void stopAlarmStateChangeShowsMainDialog() throws Exception {
        MainActivity main = online("13800000001");
        String orderId = raiseAlarm("停止测试");
        // A state change with handleType 1 arrives as a newly queued MainActivity intent, which
        // the test hands to the running main screen through onNewIntent.
        Screens.operator("state", "{\"orderId\":\"" + orderId + "\",\"handleType\":\"1\",\"content\":\"报警已停止\"}");
        Intent change = Screens.startedScreen(MainActivity.class);
        assertNotNull(change);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, change);
        Screens.settle();
        // The dialog shows the content sent with the state change and a call button on the right;
        // the left button dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("报警已停止", ((TextView) dialog.findViewById(R.id.my_dialog_content)).getText().toString());
        assertEquals("拨打96333", ((TextView) dialog.findViewById(R.id.my_dialog_right_btn)).getText().toString());
        dialog.findViewById(R.id.my_dialog_left_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void auditedReportArrivesAsAStep() throws Exception {
        online("13800000001");
        String orderId = raiseAlarm("审核测试");
        List<PushStepResponse> steps = new ArrayList<>();
        // Registered before the state change so the step broadcast cannot be missed.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                steps.add((PushStepResponse) intent.getSerializableExtra("com.torsaro.eisp96333.ACTION_PUSH_STEP_PARAM"));
            }
        }, new IntentFilter("com.torsaro.eisp96333.ACTION_PUSH_STEP"));
        // Status 10 must arrive as OrderStatus.BaoGao_ShengHe in the first step received.
        Screens.operator("state", "{\"orderId\":\"" + orderId + "\",\"currentStatus\":10}");
        assertTrue(Screens.waitFor(() -> !steps.isEmpty()));
        assertEquals(orderId, steps.get(0).getOrderId());
        assertEquals(OrderStatus.BaoGao_ShengHe, steps.get(0).getCurrentStatus());
    }

    /** The charger sent a rescuer before signing in, so no alarm is current; the rescuer's step still tells the open screens (the popup) to refresh. */
    @Test
    public void stepWithNoCurrentAlarmStillRefreshesTheScreens() throws Exception {
        // The alarm is raised and dispatched to 13800000002 before the charger signs in, so once
        // online the charger has no current alarm.
        String orderId = Steps.alone(Steps.raise("\"remark\":\"步骤测试\""));
        try {
            Steps.dispatch(orderId, "13800000002");
            online("13800000001");
            assertNull(MyApp.getInstance().getCurrentAlarm());
            List<Intent> refreshes = new ArrayList<>();
            RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshes.add(intent);
                }
            }, new IntentFilter("com.torsaro.eisp96333.ACTION_UPDATE_STATE_PARAM"));
            // The rescuer 13800000002 reports ZXR_JieJing through the API with its own token; that
            // step must still reach the charger's screens as an ACTION_UPDATE_STATE_PARAM
            // broadcast.
            Steps.api(Steps.token("13800000002", "abc123"), "v1/executor/process.do",
                    "{\"orderId\":\"" + orderId + "\",\"currentStatus\":" + OrderStatus.ZXR_JieJing.value() + "}");
            assertTrue(Screens.waitFor(() -> !refreshes.isEmpty()));
        } finally {
            // Revoked in finally so a failed assertion does not leave the raised alarm pending for
            // later tests.
            Steps.revokeRaised();
        }
    }
}
