/*
 * Checks versionToNumber, which accepts versions with or without a leading v and orders them
 * segment by segment as numbers, so 3.0.10 sorts above 3.0.9; v3.1.2 gives 301020000.
 */
package com.torsaro.eisp96333.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdateCheckerTest {

    @Test
    public void versionsCompareSegmentBySegment() {
        assertEquals(301020000L, UpdateChecker.versionToNumber("v3.1.2"));
        assertTrue(UpdateChecker.versionToNumber("v3.0.10") > UpdateChecker.versionToNumber("v3.0.9"));
        assertTrue(UpdateChecker.versionToNumber("v3.1.0") > UpdateChecker.versionToNumber("v3.0.99"));
        assertEquals(UpdateChecker.versionToNumber("v3.0.0"), UpdateChecker.versionToNumber("3.0.0"));
    }
}
