/*
 * Runs the place picker with the intent the audit report builds: OLD as the alarm's place, an
 * empty new place and a flag saying whether the address is to be updated. pickLift searches the
 * lifts, waits for the row of L0008 and taps it. The tests check that a picked lift comes back as
 * the new three-part place along with its device number. They also check that keeping the old
 * place returns it unchanged and that pressing back before any choice closes the picker.
 */
package com.torsaro.eisp96333.ui.selectPlace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.ui.dispatchPerson.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The place picker of the audit report: keep the alarm's place or search a lift, and hand the choice back. */
public class SelectActivityTest extends AppTest {

    /**
     * Three parts: region path, street and building; confirming with the old place kept returns
     * exactly this list.
     */
    private static final ArrayList<CharSequence> OLD =
            new ArrayList<>(Arrays.asList("浙江省-杭州市-上城区", "清泰街丰乐花园", "3幢1单元"));
    /** The search result row of the lift L0008: district, unit, lift name and code. */
    private static final String ROW = "上城区建国南路东园小区东园小区13幢1号梯HS2014030008";

    /** The intent SelectActivity.start builds for the audit report. */
    private static Activity open(boolean isUpdateAddress) throws Exception {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class)
                .putCharSequenceArrayListExtra("oldAlarmLoc", OLD)
                .putCharSequenceArrayListExtra("newAlarmLoc", new ArrayList<>())
                .putExtra("isUpdateAddr", isUpdateAddress));
    }

    /** Searches the lifts in the picker's open search and taps the lift L0008. */
    public static void pickLift(Activity select) throws Exception {
        EditText query = select.findViewById(R.id.et_query);
        // The search runs through the keyboard's search action; no button is pressed.
        query.setText("梯");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screens.waitFor(() -> Backend.withText(select.findViewById(R.id.rv_search_result), ROW) != null));
        assertFalse("a lift marked in error is left out", Screens.visibleTexts(select).contains("拱墅区米市巷商务楼米市巷商务楼B座2号梯HS2016050002"));
        Backend.tap(select.findViewById(R.id.rv_search_result), ROW);
    }

    @Test
    public void liftFoundBySearchIsReturnedAsTheNewPlace() throws Exception {
        Backend.signIn("13800000003", "abc123");
        Activity select = open(true);
        // The old place is shown with its street and building joined by a space.
        assertTrue(Screens.visibleTexts(select).containsAll(Arrays.asList("浙江省-杭州市-上城区", "清泰街丰乐花园 3幢1单元")));
        Backend.tap(select.getWindow().getDecorView(), "点击搜索");
        pickLift(select);
        assertTrue(Screens.visibleTexts(select).contains("建国南路东园小区 东园小区13幢1号梯HS2014030008"));

        Backend.click(select.findViewById(R.id.btn_confirm));
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The chosen place comes back under oldAlarmLoc: the region of OLD is kept, and street and
        // building give way to the lift's unit and its name with code.
        assertEquals(Arrays.asList("浙江省-杭州市-上城区", "建国南路东园小区", "东园小区13幢1号梯HS2014030008"),
                result.getCharSequenceArrayListExtra("oldAlarmLoc"));
        assertTrue(result.getBooleanExtra("SELECT_PLACE_IS_UPDATE_ADDRESS", false));
        // The device number is not part of the row text, which shows only the code HS2014030008.
        assertEquals("L0008", result.getStringExtra("SELECT_PLACE_DEVICE_NO"));
    }

    @Test
    public void keepingTheOldPlaceReturnsItUnchanged() throws Exception {
        Activity select = open(false);
        // Without the update flag the search is shown at once, before any tap.
        assertTrue("search opens at once", select.findViewById(R.id.fragment_container).isShown());
        select.onBackPressed();
        Screens.settle();
        assertTrue("back before a choice closes the picker", select.isFinishing());

        select = open(true);
        // Choosing the new place and then the old one again leaves the old place chosen, so
        // confirm returns OLD as given and the update flag false.
        Backend.click(select.findViewById(R.id.fl_new));
        Backend.click(select.findViewById(R.id.fl_old));
        Backend.click(select.findViewById(R.id.btn_confirm));
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(OLD, result.getCharSequenceArrayListExtra("oldAlarmLoc"));
        assertFalse(result.getBooleanExtra("SELECT_PLACE_IS_UPDATE_ADDRESS", true));
    }
}
