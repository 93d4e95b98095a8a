package com.torsaro.eisp96333.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.ui.alarmpopup.AlarmPopupActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.utils.UnableHelper;

import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** Orders set up on the backend stand-in as the platform and the other users would; list taps; toasts shown. */
public final class Steps {

    private Steps() {
    }

    private static final List<String> raised = new ArrayList<>();

    /** Raises an alarm for the charger 13800000001 (extra JSON fields, e.g. "\"orderType\":2"); returns its orderId. */
    public static String raise(String fields) throws Exception {
        String orderId = post("/operator/alarm", "{\"chargerPhone\":\"13800000001\"" + (fields.isEmpty() ? "" : "," + fields) + "}")
                .get("orderId").getAsString();
        raised.add(orderId);
        return orderId;
    }

    /** Revokes the alarms raised so far, so no later test finds them open or its rescuers busy. */
    public static void revokeRaised() throws Exception {
        for (String orderId : raised) {
            Screens.operator("revoke", "{\"orderId\":\"" + orderId + "\",\"status\":13}");
        }
        raised.clear();
    }

    /** The platform closes the charger's other waiting orders, so that this one is all the app gets; returns it. */
    public static String alone(String orderId) throws Exception {
        String charger = token("13800000001", "abc123");
        JsonArray waiting;
        while ((waiting = api(charger, "v1/charger/pendAlarmList.do", "{}").getAsJsonArray("commonAlarmList")).size() > 1) {
            for (JsonElement e : waiting) {
                String other = e.getAsJsonObject().get("orderId").getAsString();
                if (!other.equals(orderId)) {
                    Screens.operator("revoke", "{\"orderId\":\"" + other + "\",\"status\":13}");
                }
            }
        }
        return orderId;
    }

    /** POSTs JSON to the stand-in (path "/operator/alarm", "/zhpt/app/v1/...") and returns its JSON reply. */
    public static JsonObject post(String path, String json) throws Exception {
        return new JsonParser().parse(Screens.post(path.substring(1), json)).getAsJsonObject();
    }

    /** A fresh login token of the account. */
    public static String token(String phone, String password) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
        return api(null, "v1/user/login.do", "{\"account\":\"" + phone + "\",\"password\":\"" + String.format("%032x", new BigInteger(1, md5)) + "\"}")
                .get("userToken").getAsString();
    }

    /** Calls the app's API as the token's user and returns the reply's data; fails on a non-zero code. */
    public static JsonObject api(String token, String endpoint, String json) throws Exception {
        JsonObject body = new JsonParser().parse(json).getAsJsonObject();
        if (token != null) {
            body.addProperty("userToken", token);
        }
        JsonObject reply = post("/zhpt/app/" + endpoint, body.toString());
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    /** The order as the token's user sees it. */
    public static CommonAlarm alarm(String token, String orderId) throws Exception {
        return new Gson().fromJson(detail(token, orderId).get("commonAlarm"), CommonAlarm.class);
    }

    /** {commonAlarm, processInfoList} of the order. */
    public static JsonObject detail(String token, String orderId) throws Exception {
        return api(token, "v1/common/historyDetail.do", "{\"orderId\":\"" + orderId + "\"}");
    }

    /** The charger sends the rescuer (phone) to the order; the rescuer then takes it up to the given step. */
    public static void dispatch(String orderId, String rescuer, int... steps) throws Exception {
        api(token("13800000001", "abc123"), "v1/charger/acceptTask.do",
                "{\"orderId\":\"" + orderId + "\",\"executors\":[{\"phone\":\"" + rescuer + "\"}]}");
        String own = token(rescuer, "abc123");
        for (int step : steps) {
            api(own, "v1/executor/process.do", "{\"orderId\":\"" + orderId + "\",\"currentStatus\":" + step + "}");
        }
    }

    /** The texts of the toasts shown so far, oldest first. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        }
        return texts;
    }

    /** Taps the list row that shows the text, as a finger would. */
    public static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_reason)).getText().toString().equals(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The charger signs in; the popup the app opens on the orders waiting for him, once it has loaded them. */
    public static Activity popup() throws Exception {
        StartPathTest.signInToMain("13800000001", "abc123");
        Activity popup = Screens.start(Screens.startedScreen(AlarmPopupActivity.class));
        assertTrue(Screens.waitFor(() -> !UnableHelper.Ins.isShowing()));
        return popup;
    }

    /** The popup's page now in view. */
    public static View shownPage(Activity popup) {
        ViewPager pager = popup.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The charger signs in and accepts the order on the popup, which shows the newest first; the dispatch screen the app opens. */
    public static DispatchActivity acceptOnPopup(String orderId) throws Exception {
        shownPage(popup()).findViewById(R.id.btn_accept).performClick();
        Intent dispatch = Screens.startedScreen(DispatchActivity.class);
        assertEquals(orderId, MyApp.getInstance().getCurrentAlarm().getOrderId());
        return (DispatchActivity) Screens.start(dispatch);
    }

    /** The charger signs in and opens the tab (R.id.tv_alarm or tv_history); the row of its list that shows the order. */
    public static View chargerRow(int tab, String orderId) throws Exception {
        MainActivity main = StartPathTest.signInToMain("13800000001", "abc123");
        main.findViewById(tab).performClick();
        Screens.settle();
        return Platform.rowOnceShown(main.getSupportFragmentManager().findFragmentByTag(tab == R.id.tv_history
                ? "tagHistoryFragment" : "tagAlarmFragment").getView().findViewById(R.id.rv_container), shortId(orderId));
    }

    /** The charger takes the order, signs in and opens its dispatch screen from the 派遣人员 button of its row on the alarm tab. */
    public static DispatchActivity dispatchFromList(String orderId) throws Exception {
        api(token("13800000001", "abc123"), "v1/charger/process.do", "{\"orderId\":\"" + orderId + "\",\"currentStatus\":2}");
        chargerRow(R.id.tv_alarm, orderId).findViewById(R.id.step_item_alarm_click).performClick();
        return (DispatchActivity) Screens.start(Screens.startedScreen(DispatchActivity.class));
    }

    /** The rescuer signs in and continues the order from the card on his home tab; the screen of that type the app starts. */
    public static Intent continueOnCard(String rescuer, String orderId, Class<? extends Activity> screen) throws Exception {
        MainActivity main = StartPathTest.signInToMain(rescuer, "abc123");
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(main).contains(shortId(orderId))));
        main.findViewById(R.id.btnContinueTask).performClick();
        assertEquals(orderId, MyApp.getInstance().getCurrentAlarm().getOrderId());
        return Screens.startedScreen(screen);
    }

    /** The order's number as the lists and the card show it. */
    static String shortId(String orderId) {
        CommonAlarm alarm = new CommonAlarm();
        alarm.setOrderId(orderId);
        return alarm.getShowOrderId();
    }
}
