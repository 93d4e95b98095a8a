/*
 * Checks formatDurationWithUnits on seconds: units run from days down to seconds, zero-valued
 * units are left out, 3 * 86400 - 60 = 259140 gives 2 days 23 hours 59 minutes, and 0 gives an
 * empty string.
 */
package com.torsaro.eisp96333.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsFormatTest {

    @Test
    public void durationsCountWholeDays() {
        assertEquals("1时1分1秒", CommonUtils.formatDurationWithUnits(3661));
        assertEquals("1天1时", CommonUtils.formatDurationWithUnits(25 * 3600));
        assertEquals("2天23时59分", CommonUtils.formatDurationWithUnits(3 * 86400 - 60));
        assertEquals("", CommonUtils.formatDurationWithUnits(0));
    }
}
