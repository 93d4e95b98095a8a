/*
 * Checks two rules with no server involved. The first lays five alarms out through an AlarmAdapter
 * in a RecyclerView and reads, for each row, the action button, the expatriate label, the steps
 * view, the executors and the time. It then clicks the button, or the row when there is no button,
 * and records what the listener received. The second fills MyApp's shared pending list and reads
 * its order back before and after removing one alarm.
 */
package com.torsaro.eisp96333.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.ui.main.alarm.AlarmAdapter;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the alarm tab and the popup rest on: what each alarm row offers, and the order of pending alarms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRulesTest {

    /**
     * Builds a CommonAlarm from JSON: a null happenTime is written as JSON null, the accept time
     * is set to five minutes before now so every row shows the same age, and each executor's id is
     * the hash of its name.
     */
    private static CommonAlarm alarm(String orderId, int status, int orderType, String happenTime, String... executors) {
        StringBuilder list = new StringBuilder();
        for (String name : executors) {
            // The comma is left out before the first entry so the executors array stays valid
            // JSON.
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"").append(name.hashCode()).append("\",\"name\":\"").append(name).append("\"}");
        }
        return new Gson().fromJson("{\"orderId\":\"" + orderId + "\",\"orderType\":" + orderType + ",\"alarmType\":9000001,"
                + "\"currentStatus\":" + status + ",\"happenTime\":" + (happenTime == null ? null : "\"" + happenTime + "\"")
                + ",\"acceptTime\":\"" + DateTime.now().minusMinutes(5).toString("yyyy-MM-dd HH:mm:ss") + "\","
                + "\"alarmLoc\":[\"\",\"米市巷\",\"B座\"],\"executors\":[" + list + "]}", CommonAlarm.class);
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Hidden views read as "-", so each row string records which parts are visible as well as
        // their text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void eachRowOffersTheStepItsAlarmWaitsFor() {
        // Statuses 2, 2, 9, 4 and 5, with order types 1, 3, 1, 1 and 1, give one row of each kind,
        // with zero, one or two executors.
        List<CommonAlarm> alarms = Arrays.asList(
                alarm("20261201000001", 2, 1, null),
                alarm("20261201000002", 2, 3, null),
                alarm("20261201000003", 9, 1, null, "李强"),
                alarm("20261201000004", 4, 1, null, "李强", "赵磊"),
                alarm("20261201000005", 5, 1, null, "李强"));
        AlarmAdapter adapter = new AlarmAdapter();
        adapter.setAlarms(alarms);
        List<String> picked = new ArrayList<>();
        adapter.setmOnItemClickListener(new AlarmAdapter.OnItemClickListener() {
            @Override
            public void onAlarmClick(CommonAlarm alarm) {
                picked.add("open " + alarm.getShowOrderId());
            }

            @Override
            public void onStepClick(int action, CommonAlarm alarm) {
                picked.add(action + " " + alarm.getShowOrderId());
            }
        });
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // An exact height of 10000 pixels lets all five rows be laid out at once, so child i is
        // the row for alarm i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < alarms.size(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.step_item_alarm_click) + "|" + text(row, R.id.step_item_expatriate) + "|"
                    + (row.findViewById(R.id.step_item_alarm_step).getVisibility() == View.VISIBLE ? "steps" : "-") + "|"
                    + text(row, R.id.step_item_alarm_executors) + "|" + text(row, R.id.step_item_alarm_time));
            View button = row.findViewById(R.id.step_item_alarm_click);
            (button.getVisibility() == View.VISIBLE ? button : row).performClick();
        }
        String expatriate = "增派人员";
        // Traced row by row: status 2 with type 1 and status 4 show both the action button and the
        // expatriate label, status 2 with type 3 and status 9 show only the button, and status 5
        // shows no button but the label and the steps view; rows without executors show the
        // placeholder text instead of names.
        assertEquals(Arrays.asList(
                "派遣人员|" + expatriate + "|-|待派遣|5分钟前接警",
                "回修人员派遣|-|-|待派遣|5分钟前接警",
                "报告审核|-|-|派遣人员：李强 |5分钟前接警",
                "事件跟踪|" + expatriate + "|-|派遣人员：李强 赵磊 |5分钟前接警",
                "-|" + expatriate + "|steps|派遣人员：李强 |5分钟前接警"), rows);
        // The listener gets action codes 1, 3, 2 and 4 with each row's shown order id, and
        // onAlarmClick only for the status-5 row.
        assertEquals(Arrays.asList("1 1201", "3 1202", "2 1203", "4 1204", "open 1205"), picked);
    }

    @Test
    public void pendingAlarmsComeNewestFirstAndLeaveOnlyByTheirOrder() {
        MyApp app = MyApp.getInstance();
        // MyApp is a single application-wide instance, so the list is cleared first to start from
        // a known state.
        app.clearAlarms();
        app.addAlarms(Arrays.asList(alarm("A", 1, 1, "2026-12-01 10:00:00"), alarm("B", 1, 1, "2026-12-01 10:10:00"),
                alarm("C", 1, 1, null), alarm("D", 1, 1, "2026-12-01 10:05:00")));
        List<String> order = new ArrayList<>();
        for (CommonAlarm a : app.getAlarms()) {
            order.add(a.getOrderId());
        }
        // The newest happenTime comes first, 10:10 then 10:05 then 10:00, and the alarm without a
        // happenTime is placed last.
        assertEquals(Arrays.asList("B", "D", "A", "C"), order);

        // Removing by order id keeps the remaining alarms in their order.
        app.removeAlarm("D");
        order.clear();
        for (CommonAlarm a : app.getAlarms()) {
            order.add(a.getOrderId());
        }
        assertEquals(Arrays.asList("B", "A", "C"), order);
    }
}
