/*
 * Signs in as a rescuer or a charger and checks three tabs of the main screen: the rescuer's card
 * for his current alarm, the history list with its detail screen, and the mine tab with its hidden
 * switch and its actions. Alarms are raised and moved forward on the backend through Platform
 * before sign-in, so the screens load them when they start. tab() looks up each tab's view by its
 * fragment tag. The rescuer test revokes its alarm in a finally block, and the history test
 * revokes its alarm before the app is opened.
 */
package com.torsaro.eisp96333.ui;

import static com.torsaro.eisp96333.ui.Platform.KUNREN;
import static com.torsaro.eisp96333.ui.Platform.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.ui.amap.MapActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.ui.main.history.history_detail.HistoryDetailActivity;
import com.torsaro.eisp96333.ui.resetPwd.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rescuer's home tab, the history tab with its detail, and the mine tab. */
public class TabsTest extends AppTest {

    /**
     * Returns the view of a fragment already added under that tag; for a tab with no such
     * fragment, the lookup gives null and the call throws.
     */
    static View tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void rescuerHomeShowsHisCurrentAlarmAndContinuesIt() throws Exception {
        CommonAlarm alarm = Platform.raise(KUNREN, 0, 1);
        try {
            // Dispatches rescuer 1003 with a remark, then 13800000003 moves the order to status 4;
            // the card must then show both the remark and the 等待出动 state.
            Platform.api(Platform.CHARGER, "v1/charger/acceptTask.do", Platform.json("orderId", alarm.getOrderId(),
                    "executors", new Object[]{Platform.json("id", "1003", "remark", "带上破拆工具")}));
            Platform.api("13800000003", "v1/executor/process.do", Platform.json("orderId", alarm.getOrderId(), "currentStatus", 4));
            MainActivity main = Platform.signInToMain("13800000003");
            View card = tab(main, "tagExeAlarmFragment");
            // The card fills in asynchronously after sign-in, so the texts are read only once the
            // order number shows.
            assertTrue(Screens.waitFor(() -> texts(card).contains(alarm.getShowOrderId())));
            List<String> shown = texts(card);
            assertTrue(shown.toString(), shown.contains("困人救援") && shown.contains("救援") && shown.contains("等待出动")
                    && shown.contains("带上破拆工具"));
            View address = card.findViewById(R.id.tvAddress);
            // The address's parent background must be a ColorDrawable, or the cast fails, and must
            // not be white, so that the white address text stands out.
            assertNotEquals("the white address stands out", Color.WHITE, ((ColorDrawable) ((View) address.getParent()).getBackground()).getColor());

            // Continuing the task opens the map screen and makes this order the current alarm.
            main.findViewById(R.id.btnContinueTask).performClick();
            assertNotNull(Screens.startedScreen(MapActivity.class));
            assertEquals(alarm.getOrderId(), MyApp.getInstance().getCurrentAlarm().getOrderId());
        } finally {
            Platform.revoke(alarm);
        }
    }

    @Test
    public void historyListsClosedAlarmsAndOpensTheirSteps() throws Exception {
        CommonAlarm closed = Platform.raise(KUNREN, 0, 1);
        // Revoked before sign-in, so the alarm is already closed and belongs on the history tab;
        // no cleanup is left for the end.
        Platform.revoke(closed);
        MainActivity main = Platform.signInToMain(Platform.CHARGER);
        main.findViewById(R.id.tv_history).performClick();
        Screens.settle();
        RecyclerView list = tab(main, "tagHistoryFragment").findViewById(R.id.rv_container);
        Platform.rowOnceShown(list, closed.getShowOrderId()).performClick();

        Activity detail = Screens.start(Screens.startedScreen(HistoryDetailActivity.class));
        RecyclerView steps = detail.findViewById(R.id.rv_detail);
        // Once the revocation step has loaded, the earlier 待负责人接警 step is checked without waiting;
        // the report button must stay hidden for this revoked alarm.
        assertNotNull(Platform.rowOnceShown(steps, "报警已撤销"));
        assertNotNull(Platform.row(steps, "待负责人接警"));
        assertFalse(detail.findViewById(R.id.btn_look_report).isShown());
    }

    @Test
    public void mineTabShowsTheUserAndItsHiddenLocationSwitch() throws Exception {
        MainActivity main = Platform.signInToMain(Platform.CHARGER);
        main.findViewById(R.id.tv_mine).performClick();
        Screens.settle();
        View mine = tab(main, "tagMineFragment");
        List<String> shown = texts(mine);
        assertTrue(shown.toString(), shown.contains("王建国") && shown.contains("13800000001")
                && shown.contains("城东电梯应急救援站") && shown.contains("负责人"));
        View locationSwitch = mine.findViewById(R.id.mineSwitch);
        // The location switch starts out hidden.
        assertFalse(locationSwitch.isShown());

        // Six more taps on the mine tab, seven counting the first, reveal the switch; the looper
        // is idled after each tap so posted work runs between taps.
        for (int i = 0; i < 6; i++) {
            main.findViewById(R.id.tv_mine).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(locationSwitch.isShown());
        boolean before = MyApp.getInstance().isCheckLocation();
        // A tap flips the app-wide location-check flag, whatever value it had before.
        locationSwitch.performClick();
        assertEquals(!before, MyApp.getInstance().isCheckLocation());
    }

    @Test
    public void mineActionsOpenPasswordResetWhitelistAndUpdateCheck() throws Exception {
        MainActivity main = Platform.signInToMain("13800000002");
        main.findViewById(R.id.tv_mine).performClick();
        Screens.settle();
        // Two taps in a row must start the password screen only once.
        main.findViewById(R.id.tvModPwd).performClick();
        main.findViewById(R.id.tvModPwd).performClick();
        assertNotNull(Screens.startedScreen(ResetPwdActivity.class));
        assertNull("a quick second tap opens no second screen", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Either settings screen passes, since the assertion below accepts both actions.
        main.findViewById(R.id.tvKeep).performClick();
        Intent settings = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(settings), Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS.equals(settings.getAction())
                || Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));

        // Clears earlier toasts so that the wait below sees only the toast the update check shows.
        ShadowToast.reset();
        main.findViewById(R.id.flUpdate).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("APP已经是最新版本", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }
}
