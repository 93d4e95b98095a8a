/*
 * Walks the charger's alarm screens against alarms raised through Platform: the pending-alarm
 * popup, the trapped-alarm list, the alarm detail and the executor picker. Tests that raise alarms
 * revoke them, mostly in finally blocks, so a failing assertion leaves no order pending for later
 * tests. Pages and rows are matched by address or by shown order id. Toasts are read from the
 * app's custom toast_text view after a reset, so that an older toast is never the one read.
 */
package com.torsaro.eisp96333.ui;

import static com.torsaro.eisp96333.ui.Platform.GUZHANG;
import static com.torsaro.eisp96333.ui.Platform.KUNREN;
import static com.torsaro.eisp96333.ui.Platform.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.ui.alarmDetail.AlarmDetailActivity;
import com.torsaro.eisp96333.ui.contacts.ContactsActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.refuseAlarm.RefuseAlarmActivity;
import com.torsaro.eisp96333.ui.trappedList.TrappedListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The charger's pending-alarm popup, trapped list, alarm detail and executor picker. */
public class AlarmScreensTest extends AppTest {

    /** The page now in view, if it shows that alarm's address. */
    static View shownPage(Activity popup, CommonAlarm alarm) {
        // Returns null when no page is in view or the visible page shows another alarm, matched on
        // the second address part.
        View page = Steps.shownPage(popup);
        return page != null && ((TextView) page.findViewById(R.id.tv_alarm_location)).getText().toString()
                .contains(alarm.getAlarmLoc().get(1)) ? page : null;
    }

    static String toast() throws InterruptedException {
        // Waits for any toast, then reads its toast_text view; callers reset ShadowToast first so
        // an older toast is not the one read.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void popupShowsTheNewAlarmAndRefusesOrAcceptsIt() throws Exception {
        CommonAlarm alarm = Platform.raise(KUNREN, 0, 1);
        try {
            Activity popup = Steps.popup();
            View page = shownPage(popup, alarm);
            // The newly raised alarm must be the page in view.
            assertNotNull("newest alarm first", page);
            assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("困人告警", "立即接警")));

            // Refusing only queues RefuseAlarmActivity with the alarm as an extra, so the same
            // page can then be used to accept.
            page.findViewById(R.id.btn_refuse).performClick();
            Intent refuse = Screens.startedScreen(RefuseAlarmActivity.class);
            assertEquals(alarm.getOrderId(), ((CommonAlarm) refuse.getSerializableExtra("com.torsaro.eisp96333.refusedAlarm")).getOrderId());

            // Accepting queues DispatchActivity, makes the alarm current and moves it to
            // FZR_JieJing on the server, which is read back with Platform.listed.
            page.findViewById(R.id.btn_accept).performClick();
            assertNotNull(Screens.startedScreen(DispatchActivity.class));
            assertEquals(alarm.getOrderId(), MyApp.getInstance().getCurrentAlarm().getOrderId());
            assertEquals(OrderStatus.FZR_JieJing, Platform.listed(alarm.getOrderId(), 1).getCurrentStatus());
        } finally {
            Platform.revoke(alarm);
        }
    }

    @Test
    public void acceptingAnAlarmClosedMeanwhileDropsItFromThePopup() throws Exception {
        CommonAlarm alarm = Platform.raise(KUNREN, 0, 1);
        Activity popup = Steps.popup();
        View page = shownPage(popup, alarm);
        // The alarm is revoked while its page is still shown, so the accept below reaches an order
        // that the server has already closed.
        Platform.revoke(alarm);
        ShadowToast.reset();
        page.findViewById(R.id.btn_accept).performClick();
        // The app shows the refusal text and drops the order from MyApp's pending list.
        assertEquals("分平台已经拒警", toast());
        for (CommonAlarm left : MyApp.getInstance().getAlarms()) {
            assertFalse(alarm.getOrderId().equals(left.getOrderId()));
        }
        Screens.settle();
        // If other alarms are still pending, the popup stays open on another page; if none are
        // left, it finishes.
        assertTrue("closed when it was the only one", popup.isFinishing() || shownPage(popup, alarm) == null);
    }

    @Test
    public void trappedListShowsTrappedAlarmsToRefuseOrAccept() throws Exception {
        CommonAlarm trapped = Platform.raise(KUNREN, 0, 1);
        CommonAlarm fault = Platform.raise(GUZHANG, 0, 1);
        try {
            // The trapped button on the popup's current page queues TrappedListActivity, which is
            // then started from that intent.
            Steps.shownPage(Steps.popup()).findViewById(R.id.btn_trapped).performClick();
            Activity screen = Screens.start(Screens.startedScreen(TrappedListActivity.class));
            RecyclerView list = screen.findViewById(R.id.rvTrappedList);
            // The trapped alarm's row must appear, and the alarm raised as GUZHANG must not.
            assertNotNull(Platform.rowOnceShown(list, trapped.getShowOrderId()));
            assertNull(Platform.row(list, fault.getShowOrderId()));
            // Looking through the list rebinds its rows, so the trapped alarm's row is found again.
            View row = Platform.row(list, trapped.getShowOrderId());

            // Refuse and accept work from the row just as they do on the popup page.
            row.findViewById(R.id.tvDelete).performClick();
            Intent refuse = Screens.startedScreen(RefuseAlarmActivity.class);
            assertEquals(trapped.getOrderId(), ((CommonAlarm) refuse.getSerializableExtra("com.torsaro.eisp96333.refusedAlarm")).getOrderId());

            row.findViewById(R.id.btnRevAlarm).performClick();
            assertNotNull(Screens.startedScreen(DispatchActivity.class));
            assertEquals(OrderStatus.FZR_JieJing, Platform.listed(trapped.getOrderId(), 1).getCurrentStatus());
        } finally {
            Platform.revoke(trapped);
            Platform.revoke(fault);
        }
    }

    @Test
    public void tappingTheAddressOpensTheAlarmDetail() throws Exception {
        CommonAlarm alarm = Platform.raise(KUNREN, 0, 1);
        try {
            TextView address = shownPage(Steps.popup(), alarm).findViewById(R.id.tv_alarm_location);
            ((Spanned) address.getText()).getSpans(0, address.length(), ClickableSpan.class)[0].onClick(address);
            Activity detail = Screens.start(Screens.startedScreen(AlarmDetailActivity.class));
            // The details load asynchronously, so the test waits until the visible texts include
            // the expected contact and property names.
            assertTrue(Screens.waitFor(() -> Screens.visibleTexts(detail).containsAll(Arrays.asList("孙女士", "测试物业"))));
            assertFalse(detail.isFinishing());
        } finally {
            Platform.revoke(alarm);
        }
    }

    @Test
    public void alarmDetailOfAnUnknownOrderSaysSoAndCloses() throws Exception {
        Platform.signInToMain(Platform.CHARGER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDetailActivity.class);
        // For an order id the server does not know, the detail screen toasts its load failure and
        // finishes.
        intent.putExtra("orderId", "19990101000000");
        intent.putExtra("alarmNo", "GJ19990101000000");
        intent.putExtra("orderType", 1);
        ShadowToast.reset();
        Activity detail = Screens.start(intent);
        assertEquals("网络异常，获取报警详情失败", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void executorPickerSortsByPinyinIndexesAndReturnsThePick() throws Exception {
        CommonAlarm alarm = Platform.raise(KUNREN, 0, 2);
        try {
            List<String> free = new ArrayList<>();
            // free is a flat list of name and id pairs for executors with status 1: index 0 and 1
            // hold the first free executor's name and id, and index 2 and 3 hold the second's.
            for (JsonElement e : Platform.api(Platform.CHARGER, "v1/charger/executorList.do", Platform.json("orderId", alarm.getOrderId()))
                    .getAsJsonObject().getAsJsonArray("executors")) {
                if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                    free.add(e.getAsJsonObject().get("name").getAsString());
                    free.add(e.getAsJsonObject().get("id").getAsString());
                }
            }
            Platform.signInToMain(Platform.CHARGER);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class);
            intent.putExtra("COMMON_ALARM", alarm);
            // The first free executor's id is passed in as already chosen.
            intent.putExtra("executor-ids", new String[]{free.get(1)});
            Activity picker = Screens.start(intent);
            RecyclerView list = picker.findViewById(R.id.rvContacts);
            assertNotNull(Platform.rowOnceShown(list, "赵磊"));
            List<String> names = new ArrayList<>();
            // Once the list has settled, its children are read in display order, which must be
            // sorted by pinyin.
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            }
            assertEquals(Arrays.asList("陈晓", "李强", "赵磊"), names);

            View bar = picker.findViewById(R.id.indexBar);
            long t = SystemClock.uptimeMillis();
            // 11.5/27 of the bar's height is the middle of the twelfth of 27 equal slots; pressing
            // there shows the hint letter L, and releasing hides it again.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 11.5f / 27, 0));
            TextView hint = picker.findViewById(R.id.tvSideBarHint);
            assertTrue(hint.isShown());
            assertEquals("L", hint.getText().toString());
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() * 11.5f / 27, 0));
            assertFalse(hint.isShown());

            ShadowToast.reset();
            // Tapping the executor passed in as already chosen keeps the picker open and shows a
            // toast.
            Platform.row(list, free.get(0)).performClick();
            assertEquals("已经选择过该执行人", toast());
            assertFalse(picker.isFinishing());

            // Tapping the second free executor finishes the picker with RESULT_OK and returns that
            // executor, whose id is free.get(3), under executor-result.
            Platform.row(list, free.get(2)).performClick();
            assertTrue(picker.isFinishing());
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
            Executor picked = (Executor) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("executor-result");
            assertEquals(free.get(3), picked.getId());
        } finally {
            Platform.revoke(alarm);
        }
    }
}
