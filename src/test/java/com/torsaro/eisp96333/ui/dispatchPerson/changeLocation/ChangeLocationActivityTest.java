/*
 * Runs one path through moving an alarm: the alarm's dispatch screen opens the search screen, a
 * result is picked, and the info screen fills in the region and name from it. A first confirm with
 * the number empty shows a dialog and leaves the server's address unchanged. After a number is
 * typed, the confirm finishes the info screen with RESULT_OK, and the server holds the new region,
 * name and number. The info screen's result is then passed back to the search screen, which also
 * finishes with RESULT_OK.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.changeLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.dispatchPerson.Backend;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.changeLocationInfo.ChangeLocationInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A charger moves an alarm, from its dispatch screen, to a place found by search and completes its name and number. */
public class ChangeLocationActivityTest extends AppTest {

    @Test
    public void searchedPlaceBecomesTheAlarmsAddressOnTheServer() throws Exception {
        // The alarm starts with a three-part location, and later checks compare against these same
        // three strings.
        CommonAlarm alarm = Backend.raiseAlarm(30.2741, 120.1551, "浙江省-杭州市-上城区", "清泰街", "4号");
        DispatchActivity dispatch = Steps.dispatchFromList(alarm.getOrderId());
        Backend.tap(dispatch.getWindow().getDecorView(), "更换地址");
        Activity search = Screens.start(Screens.startedScreen(ChangeLocationActivity.class));
        ((EditText) search.findViewById(R.id.change_location_et)).setText("武林广场");
        Backend.click(search.findViewById(R.id.change_location_search_tv));
        // Search results arrive after the click, so the test waits for the name in the result list
        // before tapping it.
        assertTrue(Screens.waitFor(() -> Backend.withText(search.findViewById(R.id.search_result_recycle), "武林广场") != null));
        Backend.tap(search.findViewById(R.id.search_result_recycle), "武林广场");
        Backend.tap(search.getWindow().getDecorView(), "使用该地点");

        Intent request = Screens.startedScreen(ChangeLocationInfoActivity.class);
        Activity info = Screens.start(request);
        assertTrue(Screens.visibleTexts(info).contains("浙江省-杭州市-拱墅区"));
        assertEquals("武林广场", ((EditText) info.findViewById(R.id.et_location_info_name)).getText().toString());
        Backend.click(info.findViewById(R.id.btn_location_info_confirm));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.chexiao_dialog_msg_tv);
        assertEquals("请填写内部编号！", message.getText().toString());
        JsonObject onServer = Backend.order(alarm.getOrderId()).getAsJsonObject("commonAlarm");
        // alarmLoc is compared as JSON text, so the order of the three parts matters.
        assertEquals("an empty number is not sent", "[\"浙江省-杭州市-上城区\",\"清泰街\",\"4号\"]", onServer.get("alarmLoc").toString());

        ((EditText) info.findViewById(R.id.et_location_info_number)).setText("A-3");
        Backend.click(info.findViewById(R.id.btn_location_info_confirm));
        assertTrue(Screens.waitFor(info::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        onServer = Backend.order(alarm.getOrderId()).getAsJsonObject("commonAlarm");
        assertEquals("[\"浙江省-杭州市-拱墅区\",\"武林广场\",\"A-3\"]", onServer.get("alarmLoc").toString());
        // Latitude is checked to within 0.01 of 30.27, not exactly.
        assertEquals(30.27, onServer.get("latitude").getAsDouble(), 0.01);
        // The app's current alarm keeps the previous three parts as its old address.
        assertEquals(Arrays.asList("浙江省-杭州市-上城区", "清泰街", "4号"), MyApp.getInstance().getCurrentAlarm().getOldAddress());

        // The search screen finishes only once it gets the info screen's RESULT_OK, and it passes
        // that code on as its own.
        shadowOf(search).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }
}
