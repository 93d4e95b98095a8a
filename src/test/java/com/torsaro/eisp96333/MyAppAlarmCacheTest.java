/*
 * Checks MyApp's shared alarm list. Merging batches keeps one entry per orderId. The start time
 * stored for an alarm holds while repeats carry the same duration, and moves once the duration
 * changes.
 */
package com.torsaro.eisp96333;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyAppAlarmCacheTest {

    /**
     * Built from JSON by Gson, so only orderId, happenTime and happenDuration are set.
     */
    private static CommonAlarm alarm(String orderId, String happenTime, int duration) {
        return new Gson().fromJson("{\"orderId\":\"" + orderId + "\",\"happenTime\":\"" + happenTime
                + "\",\"happenDuration\":" + duration + "}", CommonAlarm.class);
    }

    @Test
    public void addAlarmsKeepsOrderIdsUnique() {
        MyApp app = MyApp.getInstance();
        app.clearAlarms();
        app.addAlarms(Arrays.asList(alarm("A", "2026-12-01 10:00:00", 60), alarm("B", "2026-12-01 10:05:00", 30)));
        app.addAlarms(Arrays.asList(alarm("A", "2026-12-01 10:00:00", 60), alarm("C", "2026-12-01 10:10:00", 5)));
        // A comes in both batches but is kept once, so A, B and C give 3.
        assertEquals(3, app.getAlarms().size());
    }

    @Test
    public void startTimeStaysWhileDurationIsUnchanged() throws Exception {
        MyApp app = MyApp.getInstance();
        app.addAlarms(Arrays.asList(alarm("T", "2026-12-01 10:00:00", 90)));
        long first = app.getAlarmTime("T");
        // The pause means a recomputed start time would differ, so equality shows the stored one
        // was kept.
        Thread.sleep(20);
        app.addAlarms(Arrays.asList(alarm("T", "2026-12-01 10:00:00", 90)));
        assertEquals(first, app.getAlarmTime("T"));

        app.addAlarms(Arrays.asList(alarm("T", "2026-12-01 10:00:00", 150)));
        assertNotEquals(first, app.getAlarmTime("T"));
        long expected = System.currentTimeMillis() - 150_000;
        // Duration is in seconds: 150 puts the start 150_000 ms before now, with 5 s of slack for
        // the calls.
        assertEquals(expected, app.getAlarmTime("T"), 5_000);
    }
}
