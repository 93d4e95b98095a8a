package com.torsaro.eisp96333.ui.dispatchPerson;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.main.MainActivity;

import org.robolectric.shadows.ShadowToast;


/** Test helpers for the dispatch and place screens: sign-in, the stand-in's HTTP side, views by text. */
public final class Backend {

    private Backend() {
    }

    /** Signs in through the login screen, as the start path does, without opening the main screen. */
    public static void signIn(String phone, String password) throws Exception {
        StartPathTest.signIn(phone, password);
        assertNotNull("signed in", Screens.startedScreen(MainActivity.class));
    }

    /** The platform raises an alarm for the charger 13800000001; the alarm as the app's model. */
    public static CommonAlarm raiseAlarm(double lat, double lon, String... loc) throws Exception {
        JsonObject req = new JsonObject();
        req.addProperty("chargerPhone", "13800000001");
        req.addProperty("latitude", lat);
        req.addProperty("longitude", lon);
        req.add("alarmLoc", new Gson().toJsonTree(loc));
        return new Gson().fromJson(post("/operator/alarm", req), CommonAlarm.class);
    }

    /** The order as the server holds it now (commonAlarm, processInfoList), read with the app's token. */
    public static JsonObject order(String orderId) throws Exception {
        return api(AppPrefs.getToken(), "v1/common/historyDetail.do", "{\"orderId\":\"" + orderId + "\"}");
    }

    /** A call of the app's API under the given token; returns the reply's data. */
    public static JsonObject api(String token, String endpoint, String json) throws Exception {
        JsonObject req = new JsonParser().parse(json).getAsJsonObject();
        req.addProperty("userToken", token);
        JsonObject reply = post("/zhpt/app/" + endpoint, req);
        if (reply.get("code").getAsInt() != 0) {
            throw new AssertionError(endpoint + ": " + reply);
        }
        return reply.getAsJsonObject("data");
    }

    /** Signs a second user in on the server only (another phone), returning the token. */
    public static String tokenOf(String phone, String password) throws Exception {
        return Steps.token(phone, password);
    }

    public static JsonObject post(String path, JsonObject body) throws Exception {
        return new JsonParser().parse(Screens.post(path.substring(1), body.toString())).getAsJsonObject();
    }

    /** The text of the newest toast (the app's toasts carry their own layout), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The shown view whose text is exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view and lets the screen settle (ButterKnife takes one click per frame). */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        Screens.settle();
    }

    /** Taps the text as a person would: the nearest view from it up that reacts to clicks. */
    public static void tap(View root, String text) throws InterruptedException {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
