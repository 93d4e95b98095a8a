package com.torsaro.eisp96333.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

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
}
