package com.torsaro.eisp96333.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.ui.main.MainActivity;


import java.util.ArrayList;
import java.util.List;

/** What the platform's staff and the other users do meanwhile, and the sign-in, for the tab screens' tests. */
public final class Platform {

    static final String CHARGER = "13800000001";
    static final int KUNREN = 9000001;
    static final int GUZHANG = 9000002;

    private Platform() {
    }

    static JsonObject json(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement post(String path, JsonObject body) throws Exception {
        return new JsonParser().parse(Screens.post(path, body.toString()));
    }

    /** Raises an alarm for the charger (minutesAgo old) and takes it to status 1, 2 (charger accepted) or 12 (rescuer refused). */
    static CommonAlarm raise(int alarmType, int minutesAgo, int status) throws Exception {
        JsonObject alarm = post("operator/alarm", json("chargerPhone", CHARGER, "alarmType", alarmType,
                "minutesAgo", minutesAgo, "alarmLoc", new String[]{"浙江省-杭州市-上城区", "测试路" + System.nanoTime(), "1号"},
                "detail", json("alarmPersonName", "孙女士", "unitName", "测试物业"))).getAsJsonObject();
        String orderId = alarm.get("orderId").getAsString();
        if (status == 2) {
            api(CHARGER, "v1/charger/process.do", json("orderId", orderId, "currentStatus", 2));
        } else if (status == 12) {
            api(CHARGER, "v1/charger/acceptTask.do", json("orderId", orderId, "executors", new Object[]{json("id", "1003")}));
            api("13800000003", "v1/executor/refuseTask.do", json("orderId", orderId, "refuseReasonIds", new String[]{"201"}));
        }
        return status == 1 ? new Gson().fromJson(alarm, CommonAlarm.class) : listed(orderId, 1);
    }

    static void revoke(CommonAlarm alarm) throws Exception {
        post("operator/revoke", json("orderId", alarm.getOrderId(), "status", 13));
    }

    /** Calls the app's API as the given seeded user (password abc123); the reply's data. */
    static JsonElement api(String phone, String endpoint, JsonObject body) throws Exception {
        body.addProperty("userToken", Steps.token(phone, "abc123"));
        JsonObject reply = post("zhpt/app/" + endpoint, body).getAsJsonObject();
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.get("data");
    }

    /** That order as the charger's list (listType 1 open, 2 history) now has it, or null. */
    static CommonAlarm listed(String orderId, int listType) throws Exception {
        for (int page = 1; ; page++) {
            JsonArray list = api(CHARGER, "v1/charger/revAlarmList.do", json("alarmType", 0, "listType", listType, "page", page))
                    .getAsJsonObject().getAsJsonArray("commonAlarmList");
            if (list.size() == 0) {
                return null;
            }
            for (JsonElement e : list) {
                if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                    return new Gson().fromJson(e, CommonAlarm.class);
                }
            }
        }
    }

    /** Signs in through the login screen and opens the main screen the app starts next. */
    static MainActivity signInToMain(String phone) throws Exception {
        return StartPathTest.signInToMain(phone, "abc123");
    }

    /** The row of a list that shows the given text, scrolling the list through to it, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < Math.max(1, list.getAdapter().getItemCount()); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int c = 0; c < list.getChildCount(); c++) {
                if (texts(list.getChildAt(c)).contains(text)) {
                    return list.getChildAt(c);
                }
            }
        }
        return null;
    }

    /** That row, once the list shows it. */
    public static View rowOnceShown(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        Screens.waitFor(() -> (found[0] = row(list, text)) != null);
        return found[0];
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
