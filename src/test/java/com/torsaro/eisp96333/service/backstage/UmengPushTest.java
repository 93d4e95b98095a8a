/*
 * Covers the two push entry points outside the TCP link. UmengPushService is started with a
 * message whose body JSON nests the order id under body.text, and the app must make that order the
 * current alarm and open the popup. MiPushActivity, opened with the same kind of body, hands over
 * to SplashActivity and finishes.
 */
package com.torsaro.eisp96333.service.backstage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.ui.alarmpopup.AlarmPopupActivity;
import com.torsaro.eisp96333.ui.start.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Umeng channel: a pushed order id is looked up on the server and alerted; a tapped vendor notification opens the app. */
public class UmengPushTest extends AppTest {

    @Test
    public void pushedOrderIsPulledAndAlerted() throws Exception {
        // The charger 13800000001 signs in first, and the alarm below is raised for that same
        // charger.
        StartPathTest.signInToMain("13800000001", "abc123");
        String reply = Screens.operator("alarm", "{\"chargerPhone\":\"13800000001\",\"alarmType\":9000003,\"orderType\":1,"
                + "\"latitude\":30.27,\"longitude\":120.15,\"alarmLoc\":[\"浙江省-杭州市-上城区\",\"解放路\",\"1号\"],\"remark\":\"友盟测试\"}");
        String orderId = new JsonParser().parse(reply).getAsJsonObject().get("orderId").getAsString();
        Screens.settle();
        // getNextStartedActivity removes one queued intent per call, so this empty loop clears
        // every screen started so far, and the popup check below only sees screens started by the
        // push.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started by the first load
        }

        // The extra is the raw message text: an outer object whose body.text is the order id.
        Intent message = new Intent(RuntimeEnvironment.getApplication(), UmengPushService.class)
                .putExtra("body", "{\"body\":{\"text\":\"" + orderId + "\"}}");
        Robolectric.buildService(UmengPushService.class, message).create().startCommand(0, 1);

        // handled after five seconds
        assertTrue(Screens.waitFor(() -> MyApp.getInstance().getCurrentAlarm() != null
                && orderId.equals(MyApp.getInstance().getCurrentAlarm().getOrderId())));
        assertNotNull(Screens.startedScreen(AlarmPopupActivity.class));
    }

    @Test
    public void tappedVendorNotificationOpensSplash() throws Exception {
        // Only the hand-over is checked: SplashActivity is queued and the tapped screen finishes
        // itself.
        Activity click = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MiPushActivity.class)
                .putExtra("body", "{\"body\":{\"text\":\"20250301000001\"}}"));
        assertNotNull(Screens.startedScreen(SplashActivity.class));
        assertTrue(click.isFinishing());
    }
}
