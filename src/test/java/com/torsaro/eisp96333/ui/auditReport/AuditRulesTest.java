/*
 * Checks AuditChecker's submit rules and two CommonUtils photo-list helpers without driving any
 * screen. Each checker is built from a CommonAlarm that Gson fills with only orderType and
 * alarmType. It reports every verdict through a callback that appends to results, so last() reads
 * the verdict after the latest setter. The photo tests compare path lists directly.
 */
package com.torsaro.eisp96333.ui.auditReport;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.utils.CommonUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The rules the report's submit rests on: which sections each order needs, and which photos changed. */
public class AuditRulesTest extends AppTest {

    /**
     * A new list for each test, since JUnit makes a fresh instance per test method. Every checker
     * built in a test appends to it.
     */
    private final List<Boolean> results = new ArrayList<>();

    private AuditChecker checker(int orderType, int alarmType) {
        CommonAlarm alarm = new Gson().fromJson("{\"orderType\":" + orderType + ",\"alarmType\":" + alarmType + "}", CommonAlarm.class);
        AuditChecker checker = new AuditChecker(alarm);
        checker.setCallback(results::add);
        return checker;
    }

    private boolean last() {
        // Throws if no verdict has been reported yet.
        return results.get(results.size() - 1);
    }

    @Test
    public void eachOrderTypeNeedsItsOwnSections() {
        // Order type 1 passes only once the final section is checked, on top of the other four.
        AuditChecker rescue = checker(1, 9000001);
        rescue.setBasicChecked(true);
        rescue.setFunctionChecked(true);
        rescue.setPartsChecked(true);
        rescue.setCleanChecked(true);
        assertEquals(false, last());
        rescue.setFinalChecked(true);
        assertEquals(true, last());

        // Type 3 needs only the basic and result sections.
        AuditChecker returnRepair = checker(3, 9000002);
        returnRepair.setBasicChecked(true);
        assertEquals(false, last());
        returnRepair.setResultChecked(true);
        assertEquals(true, last());

        // Type 2 for a non-trapped alarm with "停梯维修" needs both inspected and submitted. Clearing
        // inspected fails it again, and switching to "恢复运行" passes without it.
        AuditChecker fault = checker(2, 9000002);
        fault.setBasicChecked(true);
        fault.setResultChecked(true);
        fault.onStatusSelected("停梯维修");
        fault.setInspected(true);
        assertEquals(false, last());
        fault.setSubmitted(true);
        assertEquals(true, last());
        fault.setInspected(false);
        assertEquals(false, last());
        fault.onStatusSelected("恢复运行");
        assertEquals(true, last());

        // Type 2 for a trapped alarm stays failing through all six sections until the status
        // "恢复运行" is chosen.
        AuditChecker trapped = checker(2, 9000001);
        for (Runnable step : new Runnable[]{() -> trapped.setBasicChecked(true), () -> trapped.setPartsChecked(true),
                () -> trapped.setFunctionChecked(true), () -> trapped.setResultChecked(true),
                () -> trapped.setCleanChecked(true), () -> trapped.setFinalChecked(true)}) {
            step.run();
            assertEquals(false, last());
        }
        trapped.onStatusSelected("恢复运行");
        assertEquals(true, last());
    }

    @Test
    public void aLoadedReportPassesOnItsFaultAloneOrAlwaysForARescue() {
        // With forced set, refreshAudit returns the verdict directly: a type 1 order passes at
        // once, while type 2 waits for the result section.
        AuditChecker rescue = checker(1, 9000001);
        rescue.forced = true;
        assertEquals(true, rescue.refreshAudit());
        AuditChecker maintenance = checker(2, 9000001);
        maintenance.forced = true;
        assertEquals(false, maintenance.refreshAudit());
        maintenance.setResultChecked(true);
        assertEquals(true, last());
    }

    private static List<ImageItem> items(String... paths) {
        List<ImageItem> items = new ArrayList<>();
        for (String p : paths) {
            ImageItem item = new ImageItem();
            item.path = p;
            items.add(item);
        }
        return items;
    }

    @Test
    public void changedPhotosAreThoseAddedOrRemovedAndEachIsSentOnce() {
        // diffImagePaths returns the paths in one list but not the other, in either direction: s1
        // was removed and n1 and n2 were added. HashSet comparison ignores order, and the same set
        // in another order gives nothing.
        List<ImageItem> original = items("/c/s1", "/c/s2", "/c/s3");
        assertEquals(new HashSet<>(Arrays.asList("/c/s1", "/p/n1", "/p/n2")),
                new HashSet<>(CommonUtils.diffImagePaths(items("/c/s2", "/p/n1", "/c/s3", "/p/n2"), original)));
        assertEquals(new HashSet<>(Arrays.asList("/c/s1", "/c/s3")),
                new HashSet<>(CommonUtils.diffImagePaths(items("/c/s2"), original)));
        assertEquals(0, CommonUtils.diffImagePaths(items("/c/s3", "/c/s1", "/c/s2"), original).size());

        // removeDuplicates keeps each path once, at its first position: b, a, c, d.
        assertEquals(Arrays.asList("/p/b", "/p/a", "/p/c", "/p/d"),
                CommonUtils.removeDuplicates(Arrays.asList("/p/b", "/p/a", "/p/c", "/p/a", "/p/d", "/p/b", "/p/c")));
    }
}
