package com.torsaro.eisp96333.ui.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.OrderType;
import com.torsaro.eisp96333.framework.v1.tcp.TcpPacket;
import com.torsaro.eisp96333.framework.v1.tcp.request.RtLocationReportRequest;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.service.backstage.LocationService;
import com.torsaro.eisp96333.service.backstage.TCPClient;
import com.torsaro.eisp96333.service.backstage.TCPClientService;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.amap.revAlarm.ExecutorRevAlarmActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * What the map tests need around the app: the platform (operator actions, a charger dispatching,
 * a rescuer's phone sending track points), the device's position, and the app's started services,
 * which Robolectric only records: LocationService (and TCPClientService when asked) are run here.
 */
final class MapWorld {
    static final String CHARGER = "13800000001";
    static final String RESCUER = "13800000003";
    static final String RESCUER_ID = "1003";
    /** The order of the last dispatch. */
    String orderId;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Class<?>, Service> services = new HashMap<>();
    private final List<String> orders = new ArrayList<>();
    private boolean runTcp;
    private int startId;

    MapWorld() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ------------------------------------------------------------ platform

    static JsonObject post(String path, JsonObject body) throws Exception {
        return new JsonParser().parse(Screens.post(path, body.toString())).getAsJsonObject();
    }

    /** An app API call with the given token; returns the envelope's data. */
    static JsonObject api(String endpoint, String token, JsonObject body) throws Exception {
        body.addProperty("userToken", token);
        JsonObject reply = post("zhpt/app/" + endpoint, body);
        if (reply.get("code").getAsInt() != 0) {
            throw new AssertionError(endpoint + ": " + reply);
        }
        return reply.getAsJsonObject("data");
    }

    static String login(String phone) throws Exception {
        return Steps.token(phone, "abc123");
    }

    /** The platform raises an alarm at (BD-09) 30.25, 120.16 and the charger sends the rescuer to it; returns the order id. */
    String dispatch(String rescuerPhone) throws Exception {
        String rescuer = login(rescuerPhone);
        JsonObject pending;
        while ((pending = api("v1/executor/pendAlarmList.do", rescuer, new JsonObject())).has("commonAlarm")) {
            revoke(pending.getAsJsonObject("commonAlarm").get("orderId").getAsString()); // left by an earlier run
        }
        orderId = post("operator/alarm", new JsonParser().parse("{chargerPhone:'" + CHARGER + "',latitude:30.25,longitude:120.16,"
                + "alarmLoc:['浙江省-杭州市-滨江区','江南大道','8号'],remark:'2人被困'}").getAsJsonObject()).get("orderId").getAsString();
        orders.add(orderId);
        JsonObject task = order(orderId);
        task.add("executors", new JsonParser().parse("[{phone:'" + rescuerPhone + "'}]"));
        api("v1/charger/acceptTask.do", login(CHARGER), task);
        return orderId;
    }

    static JsonObject order(String orderId) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("orderType", 1);
        return o;
    }

    /** The order as the platform shows it to the holder of the token (a rescuer sees his own step). */
    static JsonObject orderSeenBy(String token, String orderId) throws Exception {
        return api("v1/common/historyDetail.do", token, order(orderId));
    }

    static int statusSeenBy(String token, String orderId) throws Exception {
        return orderSeenBy(token, orderId).getAsJsonObject("commonAlarm").get("currentStatus").getAsInt();
    }

    static CommonAlarm alarmSeenBy(String token, String orderId) throws Exception {
        return new Gson().fromJson(orderSeenBy(token, orderId).get("commonAlarm"), CommonAlarm.class);
    }

    static void revoke(String orderId) throws Exception {
        JsonObject req = new JsonObject();
        req.addProperty("orderId", orderId);
        post("operator/revoke", req);
    }

    /** Closes the orders this test raised, so no later sign-in finds them pending. */
    void close() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        if (runTcp) {
            TCPClient.Ins.setPushAlarmCallBack(null); // the link outlives the test; its pushes go nowhere now
        }
        for (String orderId : orders) {
            revoke(orderId);
        }
    }

    /** Sets the platform's distance check for arrivals; returns the setting it replaces. */
    static JsonObject distanceCheck(boolean on, int arrivedDistance) throws Exception {
        JsonObject setting = new JsonObject();
        setting.addProperty("arrivedDistance", arrivedDistance);
        setting.addProperty("isDistanceCheck", on);
        JsonObject req = new JsonObject();
        req.add("distanceSwitch", setting);
        return post("operator/dict", req);
    }

    static void restore(JsonObject dict) throws Exception {
        post("operator/dict", dict);
    }

    /** A rescuer's phone, online on the TCP link, sends its track points (GCJ-02 lat, lng) for an order. */
    static void sendTrack(String phone, String orderId, double[]... gcjPoints) throws Exception {
        String token = login(phone);
        int stored = trackSize(token, orderId);
        try (Socket socket = new Socket(System.getProperty("eisp.server.ip", "127.0.0.1"), 29010)) {
            OutputStream out = socket.getOutputStream();
            JsonObject online = new JsonObject();
            online.addProperty("userToken", token);
            out.write(new TcpPacket((byte) 7, (byte) 2, online.toString()).getFullData());
            for (double[] p : gcjPoints) {
                RtLocationReportRequest point = new RtLocationReportRequest(orderId, OrderType.JiuYuan, p[0], p[1]);
                out.write(new TcpPacket((byte) 7, (byte) 4, new Gson().toJson(point)).getFullData());
            }
            out.flush();
            for (int i = 0; i < 250 && trackSize(token, orderId) < stored + gcjPoints.length; i++) {
                Thread.sleep(20); // until the platform has stored them
            }
        }
    }

    private static int trackSize(String token, String orderId) throws Exception {
        JsonArray traces = api("v1/common/historyLocation.do", token, order(orderId)).getAsJsonArray("traceInfoList");
        return traces.size() == 0 ? 0 : traces.get(0).getAsJsonObject().getAsJsonArray("points").size();
    }

    // ------------------------------------------------------------ app

    /** Signs in through the login screen and opens the main screen, as a user does. */
    static MainActivity signIn(String phone) throws Exception {
        return StartPathTest.signInToMain(phone, "abc123");
    }

    static String token() {
        return AppPrefs.getToken();
    }

    static CommonAlarm currentAlarm() {
        return MyApp.getInstance().getCurrentAlarm();
    }

    /** A fresh alarm is sent to the rescuer, who signs in; the app opens its alarm screen (returned as the intent). */
    Intent rescuerWithAlarm() throws Exception {
        dispatch(RESCUER);
        signIn(RESCUER);
        Intent alarmScreen = Screens.startedScreen(ExecutorRevAlarmActivity.class);
        assertNotNull("alarm screen", alarmScreen);
        assertEquals(orderId, currentAlarm().getOrderId());
        return alarmScreen;
    }

    /** The step of the last order dispatched, as the signed-in user sees it on the platform. */
    int status() throws Exception {
        return statusSeenBy(token(), orderId);
    }

    boolean shows(Activity screen, String text) throws InterruptedException {
        return waitFor(() -> Screens.visibleTexts(screen).contains(text));
    }

    /** Rx intervals and timers made from now on run on the returned clock (AppTest's tests reset it). */
    static TestScheduler clock() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        return clock;
    }

    /** Also runs the app's TCP link (TCPClientService) when the app starts it. */
    void withTcp() {
        runTcp = true;
    }

    /** The device's position (GCJ-02, as AMap reports it). */
    void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The latitude the given metres due north of the alarm (AMap's great-circle metres). */
    static double north(CommonAlarm alarm, double metres) {
        return alarm.getLatitude() + Math.toDegrees(metres / 6371008.8);
    }

    /** A position the given metres due north of the current alarm. */
    void fixNorthOfAlarm(double metres) {
        fix(north(currentAlarm(), metres), currentAlarm().getLongitude());
    }

    /** Screens.waitFor, running the services the app starts meanwhile. */
    boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return Screens.waitFor(() -> {
            runServices();
            return condition.getAsBoolean();
        });
    }

    void settle() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            runServices();
            Screens.settle();
        }
    }

    void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            Class<? extends Service> type = name.equals(LocationService.class.getName()) ? LocationService.class
                    : runTcp && name.equals(TCPClientService.class.getName()) ? TCPClientService.class : null;
            if (type != null) {
                Service service = services.computeIfAbsent(type, t -> Robolectric.buildService(type).create().get());
                service.onStartCommand(intent, 0, ++startId);
            }
        }
    }

    /** The first screen or other activity the app has started since the last call that matches. */
    Intent started(java.util.function.Predicate<Intent> wanted) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (wanted.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of the toasts shown so far. */
    List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            texts.add(((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        }
        return texts;
    }
}
