package com.torsaro.eisp96333.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.tcp.request.StateChangeRequest;
import com.torsaro.eisp96333.service.com.ComParamsService;
import com.torsaro.eisp96333.ui.alarmpopup.AlarmPopupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/** The main screen's own jobs: back to exit, the pending-alarm poll, the params sync and the state dialog. */
public class MainScreenTest extends AppTest {

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = StartPathTest.signInToMain("13800000002", "abc123");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.back_exit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pendingAlarmPollOpensThePopup() throws Exception {
        MainActivity main = StartPathTest.signInToMain("13800000001", "abc123");
        Screens.settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started by the first load
        }
        String reply = Screens.operator("alarm", "{\"chargerPhone\":\"13800000001\",\"alarmType\":9000002,\"orderType\":1,"
                + "\"latitude\":30.26,\"longitude\":120.17,\"alarmLoc\":[\"浙江省-杭州市-西湖区\",\"文三路\",\"90号\"],\"remark\":\"轮询测试\"}");
        String orderId = new JsonParser().parse(reply).getAsJsonObject().get("orderId").getAsString();

        main.presenter.onTimerTick(1L);
        assertNotNull(Screens.startedScreen(AlarmPopupActivity.class));
        boolean listed = false;
        for (CommonAlarm alarm : MyApp.getInstance().getAlarms()) {
            listed |= orderId.equals(alarm.getOrderId());
        }
        assertTrue(listed);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void systemParamsReachTheApp() throws Exception {
        StartPathTest.signInToMain("13800000002", "abc123");
        Intent sync = Screens.startedService(ComParamsService.class);
        assertNotNull("main starts the sync", sync);
        Robolectric.buildService(ComParamsService.class, sync).create();
        Field config = MyApp.class.getDeclaredField("config");
        config.setAccessible(true);
        assertTrue(Screens.waitFor(() -> {
            try {
                return config.get(MyApp.getInstance()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals("96333", ((Map<String, String>) config.get(MyApp.getInstance())).get("servicePhone"));
    }

    private static Dialog stateDialog(MainActivity main, String json) throws Exception {
        Intent intent = new Intent(main, MainActivity.class)
                .putExtra("com.torsaro.eisp96333.ACTION_CHANGE_STATE", new Gson().fromJson(json, StateChangeRequest.class));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        Screens.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void stateDialogTextFollowsTheChange() throws Exception {
        MainActivity main = StartPathTest.signInToMain("13800000001", "abc123");

        Dialog revoked = stateDialog(main, "{\"alarmNo\":\"GJ1\",\"orderId\":\"1\",\"title\":\"报警已撤销\","
                + "\"content\":\"报警人已自行脱困,已电话确认\",\"currentStatus\":13}");
        assertEquals("96333已撤销报警:GJ1\n\n报警人已自行脱困\n\n已电话确认", text(revoked, R.id.my_dialog_content));
        revoked.findViewById(R.id.my_dialog_left_btn).performClick();
        assertFalse(revoked.isShowing());

        Dialog noComma = stateDialog(main, "{\"alarmNo\":\"GJ2\",\"title\":\"报警已撤销\",\"content\":\"已撤销\",\"currentStatus\":13}");
        assertEquals("已撤销", text(noComma, R.id.my_dialog_content));

        Dialog falseAlarm = stateDialog(main, "{\"alarmNo\":\"GJ3\",\"title\":\"误报\",\"content\":\"维保误报\",\"currentStatus\":17}");
        assertEquals("维保误报\n\n报警已被维保人员标记为误报，请前往接警历史查看详情！", text(falseAlarm, R.id.my_dialog_content));
        assertEquals("确定", text(falseAlarm, R.id.my_dialog_left_btn));
    }
}
