/*
 * Drives the audit report's item screens end to end: a report is raised and opened for editing, a
 * row click starts an item screen, that screen is filled in or picked from a list loaded from the
 * server, and its result is fed back into the report so the report's text views can be checked.
 * The started Intent goes out through a one-element array, because item returns the started
 * Activity while Reports.returned later needs both that Intent and the finished item. Each test
 * raises its own order with a different pair of numbers, and Steps.revokeRaised runs after every
 * test, whether it passed or failed.
 */
package com.torsaro.eisp96333.ui.auditReportItem;

import static com.torsaro.eisp96333.ui.auditReport.Reports.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.auditReport.AuditReportActivity;
import com.torsaro.eisp96333.ui.auditReport.Reports;

import org.junit.After;
import org.junit.Test;

/** The report's item screens, opened from the report's rows, answering back into them. */
public class AuditReportItemTest extends AppTest {

    @After
    public void revokeOrders() throws Exception {
        Steps.revokeRaised();
    }

    /** Opens the item screen from the report row; checks the item type it was asked for. */
    static Activity item(Activity report, int row, String type, Intent[] started) throws Exception {
        // The row click starts the item screen, so nextScreen is read only after it.
        report.findViewById(row).performClick();
        started[0] = Screens.nextScreen();
        // The itemType extra names the item the screen is asked for; it is checked before the
        // screen starts, so a row that opens the wrong kind fails here.
        assertEquals(type, started[0].getStringExtra("itemType"));
        // started[0] keeps the request so the caller can hand it to Reports.returned once the item
        // screen has finished.
        return Screens.start(started[0]);
    }

    /** Taps the entry with the text once the list has loaded from the server. */
    static void tap(Activity item, int list, String entry) throws Exception {
        ListView view = item.findViewById(list);
        // The list is filled from the server after the screen opens, so the test waits until the
        // entry is visible before it scans the adapter; if the entry never shows, the assertion
        // fails with the entry as its message.
        assertTrue(entry, Screens.waitFor(() -> Screens.visibleTexts(item).contains(entry)));
        // Matches the adapter's items against the text with equals, so only an item equal to that
        // String matches; with no match the method returns without clicking, and the caller's
        // later assertions fail.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (entry.equals(view.getAdapter().getItem(i))) {
                // A null view is passed, with position i used as both position and id; settle lets
                // the click's effects run before returning.
                view.performItemClick(null, i, i);
                Screens.settle();
                return;
            }
        }
    }

    @Test
    public void casualtiesAreCountedUpToTwentyAndShownOnTheReport() throws Exception {
        AuditReportActivity report = Reports.edit(Reports.raise(1, 9000001));
        Intent[] started = new Intent[1];
        Activity item = item(report, R.id.fl_casualty_situation, "casualty_situation", started);
        assertEquals("伤亡情况", item.getTitle().toString());
        // The rb_causalty option is chosen first, and settle lets the screen react before the
        // counts are typed.
        item.findViewById(R.id.rb_causalty).performClick();
        Screens.settle();
        ((EditText) item.findViewById(R.id.et_injured_num)).setText("21");
        ((EditText) item.findViewById(R.id.et_death_num)).setText("1");
        // With 21 injured the confirm is rejected: the toast is awaited, since it may show after
        // the click returns, and the screen must not be finishing.
        item.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> Reports.toasts().contains("伤亡人数不能大于20")));
        assertFalse(item.isFinishing());

        ((EditText) item.findViewById(R.id.et_injured_num)).setText("2");
        // Only the injured count changes, to 2 with 1 dead, and the same confirm now finishes the
        // item screen.
        item.findViewById(R.id.btn_confirm).performClick();
        assertTrue(item.isFinishing());
        Reports.returned(report, started[0], item);
        // The report builds the row's text from both counts, so 2 injured and 1 dead read 2伤1亡.
        assertEquals("2伤1亡", text(report, R.id.tv_casualty_situation));
    }

    @Test
    public void faultTypeThenItsAnalysisAreChosenFromTheServersLists() throws Exception {
        AuditReportActivity report = Reports.edit(Reports.raise(3, 9000002));
        Intent[] started = new Intent[1];
        Activity item = item(report, R.id.fl_stoppage_type, "stoppage_type", started);
        // Tapping a fault type does not finish the screen; the same activity moves on to the
        // analysis list, which the title change shows.
        tap(item, R.id.lv_stoppage_type, "门系统故障");
        assertEquals("故障分析", item.getTitle().toString());
        // Checks that an entry outside the chosen type is not offered in the analysis list.
        assertFalse(Screens.visibleTexts(item).contains("制动器故障"));
        tap(item, R.id.lv_stoppage_analyse, "门机皮带松脱");
        // Only the second tap, on the analysis entry, finishes the screen.
        assertTrue(item.isFinishing());
        Reports.returned(report, started[0], item);
        assertEquals("故障类型：门系统故障", text(report, R.id.tv_stoppage_analyse));
        assertEquals("故障分析：门机皮带松脱", text(report, R.id.tv_detail_analyse));
        // With both the type and the analysis filled in, the report's btn_report is expected to be
        // enabled.
        assertTrue(report.findViewById(R.id.btn_report).isEnabled());
    }

    @Test
    public void returnRepairReasonIsChosenFromTheServersList() throws Exception {
        // This report comes from Reports.stopLift rather than raise and edit, and its
        // repair-reason row is the one tested here.
        AuditReportActivity report = Reports.stopLift(2, 9000002);
        Intent[] started = new Intent[1];
        Activity item = item(report, R.id.fl_repair_reason, "return_repair", started);
        assertEquals("回修原因", item.getTitle().toString());
        tap(item, R.id.lv_return_repair, "需停梯大修");
        assertTrue(item.isFinishing());
        Reports.returned(report, started[0], item);
        assertEquals("需停梯大修", text(report, R.id.tv_repair_reason));
    }
}
