/*
 * Drives the rescue-situation picker under Robolectric. open starts it with an optional
 * situationId extra and waits for its list to bind, and checked reads the row the list holds as
 * chosen. The tests sign in first. They then check the preselection for a known id, for no id and
 * for an unknown id, and check that confirming hands back the chosen id and text in a RESULT_OK
 * result.
 */
package com.torsaro.eisp96333.ui.rescueSituation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.ui.Steps;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Picking the rescue situation for a report (the audit report opens the picker with the situation chosen so far). */
@Config(qualifiers = "w360dp-h640dp")
public class RescueSituationTest extends AppTest {

    private static Activity open(String situationId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RescueSituationActivity.class);
        // With null the extra is left out altogether, which is how the second test opens the
        // picker for a report with no situation yet.
        if (situationId != null) {
            intent.putExtra("situationId", situationId);
        }
        Activity screen = Screens.start(intent);
        ListView rows = screen.findViewById(R.id.lv_reason);
        // The rows appear only after the screen starts, so the test waits for all four before any
        // checked position is read; an earlier read could see no selection at all.
        assertTrue("situations shown", Screens.waitFor(() -> rows.getChildCount() == 4));
        return screen;
    }

    private static int checked(Activity screen) {
        return ((ListView) screen.findViewById(R.id.lv_reason)).getCheckedItemPosition();
    }

    @Test
    public void pickingASituationReturnsItToTheReport() throws Exception {
        StartPathTest.signInToMain("13800000003", "abc123");
        Activity screen = open("RS03");
        assertEquals("the report's situation is preselected", 2, checked(screen));

        Steps.tapRow(screen.findViewById(R.id.lv_reason), "消防人员解救");
        screen.findViewById(R.id.confirm_btn).performClick();
        Screens.settle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("RS04", shadowOf(screen).getResultIntent().getStringExtra("situationId"));
        assertEquals("消防人员解救", shadowOf(screen).getResultIntent().getStringExtra("situationDesc"));
    }

    @Test
    public void withoutASituationSelfRescueIsPreselectedAndAnUnknownOneSelectsNothing() throws Exception {
        StartPathTest.signInToMain("13800000003", "abc123");
        // With no id the row at position 1 is chosen by default.
        assertEquals("被困人员自行脱困", 1, checked(open(null)));

        Activity unknown = open("RS99");
        // An id that matches no row leaves the list with nothing checked and confirm disabled, and
        // the click below must not close the screen.
        assertEquals(ListView.INVALID_POSITION, checked(unknown));
        assertFalse(unknown.findViewById(R.id.confirm_btn).isEnabled());
        unknown.findViewById(R.id.confirm_btn).performClick();
        Screens.settle();
        assertFalse(unknown.isFinishing());
    }
}
