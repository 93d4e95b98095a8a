package com.torsaro.eisp96333.ui.refuseAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Refusing an alarm with a reason, as the charger and as a rescuer, through the refuse screen. */
@Config(qualifiers = "w360dp-h640dp")
public class RefuseAlarmTest extends AppTest {

    @After
    public void revokeOrders() throws Exception {
        Steps.revokeRaised();
    }


    private static Activity open(String token, String orderId, boolean fromDispatch) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefuseAlarmActivity.class)
                .putExtra("com.torsaro.eisp96333.refusedAlarm", Steps.alarm(token, orderId));
        if (fromDispatch) {
            intent.putExtra("refusedFromDispatch", true);
        }
        Activity screen = Screens.start(intent);
        ListView reasons = screen.findViewById(R.id.lv_reason);
        assertTrue("reasons shown", Screens.waitFor(() -> reasons.getChildCount() == 4));
        return screen;
    }

    @Test
    public void chargerRefusesFromDispatchWithTheNoOneTrappedReason() throws Exception {
        String orderId = Steps.raise("");
        StartPathTest.signInToMain("13800000001", "abc123");
        Activity screen = open(AppPrefs.getToken(), orderId, true);
        assertEquals("现场无人被困 picked", 1, ((ListView) screen.findViewById(R.id.lv_reason)).getCheckedItemPosition());

        screen.findViewById(R.id.confirm_refuse).performClick();
        assertNotNull(Screens.startedScreen(MainActivity.class));
        assertTrue(Steps.toasts().toString(), Steps.toasts().contains("已拒绝该报警"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject detail = Steps.detail(AppPrefs.getToken(), orderId);
        assertEquals(11, detail.getAsJsonObject("commonAlarm").get("currentStatus").getAsInt());
        assertTrue(detail.toString(), detail.toString().contains("负责人拒警：现场无人被困"));
    }

    @Test
    public void rescuerRefusesWithAPickedReasonAndText() throws Exception {
        String orderId = Steps.raise("");
        Steps.dispatch(orderId, "13800000002");
        StartPathTest.signInToMain("13800000002", "abc123");
        Activity screen = open(AppPrefs.getToken(), orderId, false);
        assertEquals(ListView.INVALID_POSITION, ((ListView) screen.findViewById(R.id.lv_reason)).getCheckedItemPosition());
        assertFalse(screen.findViewById(R.id.confirm_refuse).isEnabled());

        Steps.tapRow(screen.findViewById(R.id.lv_reason), "距离过远无法及时到达");
        ((EditText) screen.findViewById(R.id.et_reason)).setText("车辆故障");
        screen.findViewById(R.id.confirm_refuse).performClick();
        assertNotNull(Screens.startedScreen(MainActivity.class));
        assertTrue(Steps.toasts().toString(), Steps.toasts().contains("已拒绝该报警"));
        JsonObject refusal = Steps.api(AppPrefs.getToken(), "v1/common/executorRefuseInfo.do",
                "{\"orderId\":\"" + orderId + "\",\"userId\":\"13800000002\"}");
        assertEquals("[\"距离过远无法及时到达\"]", refusal.get("refuseReasons").toString());
        assertEquals("车辆故障", refusal.get("otherDes").getAsString());
    }
}
