/*
 * Drives the charger's alarm tab on the main screen against alarms that Platform raises, advances
 * and revokes on the backend, then checks rows, paging, row buttons and the screens they start.
 * The static helpers find the tab's RecyclerView and a row by an alarm's shown order number,
 * either as the list is now (find) or after waiting for it (rowOf). drag acts out a slow upward
 * scroll. Each test that raises alarms revokes them in a finally block so later tests do not find
 * them open, and one test lays out a step row by hand to check how StepView places its nodes.
 */
package com.torsaro.eisp96333.ui;

import static com.torsaro.eisp96333.ui.Platform.GUZHANG;
import static com.torsaro.eisp96333.ui.Platform.KUNREN;
import static com.torsaro.eisp96333.ui.Platform.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderStatus;
import com.torsaro.eisp96333.framework.v1.tcp.response.PushStepResponse;
import com.torsaro.eisp96333.ui.alarmTrace.AlarmTraceActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.main.alarm.StepView;
import com.torsaro.eisp96333.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The charger's alarm tab (AlarmFragment) against the backend stand-in. */
public class AlarmTabTest extends AppTest {

    /**
     * Reaches the list through the fragment tag, so the alarm fragment must already be added with
     * its view created, or the chained calls throw.
     */
    static RecyclerView list(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("tagAlarmFragment").getView().findViewById(R.id.rv_container);
    }

    /**
     * Checks the list as it is now, scrolling through every item, and returns null at once when no
     * row shows the alarm's number; the tests use it to assert absence.
     */
    static View find(RecyclerView list, CommonAlarm alarm) {
        return row(list, alarm.getShowOrderId());
    }

    /**
     * Retries the same search until the row appears or Screens.waitFor gives up, then returns
     * null; it is used wherever the list loads asynchronously.
     */
    static View rowOf(RecyclerView list, CommonAlarm alarm) throws InterruptedException {
        return Platform.rowOnceShown(list, alarm.getShowOrderId());
    }

    /** A finger drags the list up and lets go without a fling. */
    static void drag(RecyclerView list) {
        // Every event shares down time t, so the list treats them as one gesture.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Each move goes 40 pixels further up, 500 ms after the one before, so the finger
            // travels 200 pixels in 2.5 s, about 80 pixels per second; that slow pace is what
            // keeps the release from starting a fling.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        // The release lands where the last move ended, 200 pixels above the start, so the final
        // segment adds no speed.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    @Test
    public void typeTabsPagingAndTheDispatchButton() throws Exception {
        CommonAlarm trapped = Platform.raise(KUNREN, 0, 2);
        List<CommonAlarm> faults = new ArrayList<>();
        // Minutes count down from 11 to 1, so index 0 is the oldest fault (11 minutes) and index
        // 10 the newest (1 minute); all are raised at status 2, charger accepted.
        for (int minutes = 11; minutes >= 1; minutes--) {
            faults.add(Platform.raise(GUZHANG, minutes, 2));
        }
        CommonAlarm newest = faults.get(10);
        CommonAlarm oldest = faults.get(0);
        try {
            MainActivity main = Platform.signInToMain(Platform.CHARGER);
            RecyclerView list = list(main);
            assertNotNull("trapped alarm on the first tab", rowOf(list, trapped));
            // The first tab shows trapped alarms, so a fault must be absent here.
            assertNull(find(list, newest));

            // Switches the same RecyclerView to fault alarms.
            main.findViewById(R.id.alarm_gz).performClick();
            assertNotNull("fault alarm on the fault tab", rowOf(list, newest));
            assertNull(find(list, trapped));
            // The drags below must push the count past this value before the oldest of the eleven
            // faults is looked for.
            assertEquals("one page", 10 + 1, list.getAdapter().getItemCount());

            // Jumps to the last loaded item so that the drags act at the end of the loaded rows.
            list.scrollToPosition(10);
            Screens.settle();
            drag(list);
            drag(list);
            // Paging is asynchronous, so the test waits for the count to grow rather than reading
            // it right after the drags.
            assertTrue("next page", Screens.waitFor(() -> list.getAdapter().getItemCount() > 11));
            assertNotNull("oldest fault alarm on the next page", rowOf(list, oldest));

            View row = rowOf(list, newest);
            // A row for an accepted alarm carries the 派遣人员 button, and clicking it must make that
            // alarm the app's current alarm as the dispatch screen starts.
            assertEquals("派遣人员", ((android.widget.TextView) row.findViewById(R.id.step_item_alarm_click)).getText().toString());
            row.findViewById(R.id.step_item_alarm_click).performClick();
            assertNotNull(Screens.startedScreen(DispatchActivity.class));
            assertEquals(newest.getOrderId(), MyApp.getInstance().getCurrentAlarm().getOrderId());
        } finally {
            // Cleanup runs even when an assertion fails, because open alarms would show up in
            // later tests.
            Platform.revoke(trapped);
            for (CommonAlarm fault : faults) {
                Platform.revoke(fault);
            }
        }
    }

    /** A row the list reuses for an alarm with another number of steps (six for a trapped alarm, five otherwise) spreads its nodes over the whole track again. */
    @Test
    public void reusedStepRowFitsItsNodesToTheTrack() {
        // The row is inflated without a parent and laid out by hand, so no activity or list is
        // needed; laying it out first with six labels and then with five acts out a recycled row.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.accept_alarm_step_item, null);
        StepView steps = row.findViewById(R.id.step_item_alarm_step);
        // Exact 720-pixel width and unbounded height, as a vertical list gives its rows.
        int width = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        steps.setLabels(new String[]{"接警", "出动", "到达", "救援", "维修", "报告"});
        row.measure(width, height);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        steps.setLabels(new String[]{"接警", "出动", "到达", "维修", "报告"});
        row.measure(width, height);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        List<Float> nodes = new ArrayList<>();
        // A Canvas whose drawCircle only records each centre x, so drawing the view yields the
        // node positions without rendering anything.
        steps.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                nodes.add(cx);
            }
        });
        // The fifth circle recorded must lie beyond 90% of the step view's width, past 648 on a
        // 720-pixel view; with fewer than five circles, get(4) throws.
        assertTrue(nodes + " on a track " + steps.getWidth() + " wide", nodes.get(4) > steps.getWidth() * 0.9f);
    }

    @Test
    public void stepPushReloadsTheList() throws Exception {
        CommonAlarm shown = Platform.raise(KUNREN, 0, 2);
        // Starts as null so the finally block revokes it only if it was raised.
        CommonAlarm later = null;
        try {
            MainActivity main = Platform.signInToMain(Platform.CHARGER);
            RecyclerView list = list(main);
            assertNotNull(rowOf(list, shown));
            // Raised only after the list has loaded, so the list can learn of it only through the
            // push below; the check after settle shows the list does not pick it up by itself.
            later = Platform.raise(KUNREN, 0, 2);
            Screens.settle();
            assertNull(find(list, later));

            // The broadcast carries the later alarm's own numbers and status FZR_JieJing, and the
            // list must reload in response to show it.
            Intent push = new Intent("com.torsaro.eisp96333.ACTION_PUSH_STEP");
            push.putExtra("com.torsaro.eisp96333.ACTION_PUSH_STEP_PARAM", new PushStepResponse(later.getAlarmNo(),
                    later.getOrderId(), later.getOrderType(), "负责人已接警", "", later.getAlarmType(), null, OrderStatus.FZR_JieJing));
            main.sendBroadcast(push);
            assertNotNull("alarm accepted meanwhile", rowOf(list, later));
        } finally {
            Platform.revoke(shown);
            if (later != null) {
                Platform.revoke(later);
            }
        }
    }

    @Test
    public void refusedAlarmOpensItsTraceAsTheCurrentAlarm() throws Exception {
        // Status 12 means the charger dispatched rescuer 1003 and 13800000003 refused, as
        // Platform.raise sets it up.
        CommonAlarm refused = Platform.raise(KUNREN, 0, 12);
        try {
            RecyclerView list = list(Platform.signInToMain(Platform.CHARGER));
            // Clicks the whole row rather than its button; for a refused alarm this opens the
            // trace screen and sets the current alarm.
            rowOf(list, refused).performClick();
            assertNotNull(Screens.startedScreen(AlarmTraceActivity.class));
            assertEquals(refused.getOrderId(), MyApp.getInstance().getCurrentAlarm().getOrderId());
        } finally {
            Platform.revoke(refused);
        }
    }

    @Test
    public void traceShowsTheStepsOfTheChosenRescuer() throws Exception {
        CommonAlarm alarm = Platform.raise(KUNREN, 0, 1);
        try {
            // Two rescuers are dispatched and then 13800000003 refuses with reason 201, so only
            // one of the two has a refusal in the trace.
            Platform.api(Platform.CHARGER, "v1/charger/acceptTask.do", Platform.json("orderId", alarm.getOrderId(),
                    "executors", new JsonObject[]{Platform.json("id", "1002"), Platform.json("id", "1003")}));
            Platform.api("13800000003", "v1/executor/refuseTask.do", Platform.json("orderId", alarm.getOrderId(),
                    "refuseReasonIds", new String[]{"201"}));
            RecyclerView list = list(Platform.signInToMain(Platform.CHARGER));
            Button track = rowOf(list, alarm).findViewById(R.id.step_item_alarm_click);
            assertEquals("事件跟踪", track.getText().toString());
            track.performClick();
            // Starts the recorded intent so the trace activity actually runs and can be inspected.
            Activity trace = Screens.start(Screens.startedScreen(AlarmTraceActivity.class));

            RecyclerView steps = trace.findViewById(R.id.rv_alarm);
            // The steps first shown, under 李强, hold no refusal.
            assertNotNull(Platform.rowOnceShown(steps, "待执行人员接警"));
            assertNull(row(steps, "执行人员已拒警"));
            List<String> texts = Screens.visibleTexts(trace);
            assertTrue(texts.toString(), texts.contains("已派遣2人") && texts.contains("李强"));

            // Opens the rescuer picker; choosing 赵磊 switches the step list to steps where the
            // refusal appears.
            trace.findViewById(R.id.tv_dispatch_info).performClick();
            Screens.settle();
            row(trace.findViewById(R.id.rv_executor), "赵磊").performClick();
            assertNotNull(Platform.rowOnceShown(steps, "执行人员已拒警"));
        } finally {
            Platform.revoke(alarm);
        }
    }
}
