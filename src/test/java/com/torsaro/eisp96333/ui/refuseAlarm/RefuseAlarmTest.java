package com.torsaro.eisp96333.ui.refuseAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.amap.revAlarm.ExecutorRevAlarmActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** A rescuer refuses the alarm the app opens for him after sign-in, with a reason (the charger refuses from dispatch: DispatchActivityTest). */
@Config(qualifiers = "w360dp-h640dp")
public class RefuseAlarmTest extends AppTest {

    @After
    public void revokeOrders() throws Exception {
        Steps.revokeRaised();
    }


    @Test
    public void rescuerRefusesWithAPickedReasonAndText() throws Exception {
        String orderId = Steps.raise("");
        Steps.dispatch(orderId, "13800000002");
        StartPathTest.signInToMain("13800000002", "abc123");
        Screens.start(Screens.startedScreen(ExecutorRevAlarmActivity.class)).findViewById(R.id.btnRefuse).performClick();
        Activity screen = Screens.start(Screens.startedScreen(RefuseAlarmActivity.class));
        assertTrue("reasons shown", Screens.waitFor(() -> ((ListView) screen.findViewById(R.id.lv_reason)).getChildCount() == 4));
        assertEquals(ListView.INVALID_POSITION, ((ListView) screen.findViewById(R.id.lv_reason)).getCheckedItemPosition());
        assertFalse(screen.findViewById(R.id.confirm_refuse).isEnabled());

        Steps.tapRow(screen.findViewById(R.id.lv_reason), "距离过远无法及时到达");
        ((EditText) screen.findViewById(R.id.et_reason)).setText("车辆故障");
        screen.findViewById(R.id.confirm_refuse).performClick();
        assertNotNull(Screens.startedScreen(MainActivity.class));
        assertTrue("refusal form closed", screen.isFinishing());
        assertTrue(Steps.toasts().toString(), Steps.toasts().contains("已拒绝该报警"));
        JsonObject refusal = Steps.api(AppPrefs.getToken(), "v1/common/executorRefuseInfo.do",
                "{\"orderId\":\"" + orderId + "\",\"userId\":\"13800000002\"}");
        assertEquals("[\"距离过远无法及时到达\"]", refusal.get("refuseReasons").toString());
        assertEquals("车辆故障", refusal.get("otherDes").getAsString());
    }
}
