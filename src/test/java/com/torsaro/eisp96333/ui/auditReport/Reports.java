package com.torsaro.eisp96333.ui.auditReport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.rescueComplete.RescueCompleteActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What the audit-report tests share: the order and the way the app opens its report, another client of the server, photos. */
public final class Reports {
    static final String RESCUER = "13800000002";

    private Reports() {
    }

    static String base() {
        return "http://" + System.getProperty("eisp.server.ip") + ":9421";
    }

    static JsonObject post(String path, String json) throws Exception {
        return new JsonParser().parse(Screens.post(path.substring(1), json)).getAsJsonObject();
    }

    /** The platform's staff raise an alarm for the charger, who sends the rescuer; he takes it to its report step (8). */
    public static CommonAlarm raise(int orderType, int alarmType) throws Exception {
        return raise(orderType, alarmType, 8);
    }

    static CommonAlarm raise(int orderType, int alarmType, int step) throws Exception {
        String orderId = Steps.raise("\"orderType\":" + orderType + ",\"alarmType\":" + alarmType
                + ",\"alarmLoc\":[\"浙江省-杭州市-滨江区\",\"江南大道\",\"8号\"]");
        Steps.dispatch(orderId, RESCUER, step);
        return Steps.alarm(token("13800000001"), orderId);
    }

    /** The rescuer signs in and continues the order from his home card, which opens its report. */
    public static AuditReportActivity edit(CommonAlarm alarm) throws Exception {
        return (AuditReportActivity) Screens.start(Steps.continueOnCard(RESCUER, alarm.getOrderId(), AuditReportActivity.class));
    }

    /** Continued from the card at step 7, the order opens the rescue-complete screen; stopping the lift for repair there opens the report. */
    public static AuditReportActivity stopLift(int orderType, int alarmType) throws Exception {
        Screens.start(Steps.continueOnCard(RESCUER, raise(orderType, alarmType, 7).getOrderId(), RescueCompleteActivity.class))
                .findViewById(R.id.btnStop4Repair).performClick();
        return (AuditReportActivity) Screens.start(Screens.startedScreen(AuditReportActivity.class));
    }

    /** Another device of a seeded user calls the API; returns the envelope's data. */
    public static JsonObject api(String phone, String endpoint, JsonObject req) throws Exception {
        req.addProperty("userToken", token(phone));
        JsonObject reply = post("/zhpt/app/v1/" + endpoint, req.toString());
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    static String token(String phone) throws Exception {
        return Steps.token(phone, "abc123");
    }

    static JsonObject order(CommonAlarm alarm) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", alarm.getOrderId());
        o.addProperty("alarmNo", alarm.getAlarmNo());
        o.addProperty("orderType", alarm.getOrderType().value());
        return o;
    }

    /** The report the server holds for the alarm (null when none). */
    public static JsonObject stored(CommonAlarm alarm) throws Exception {
        return api(RESCUER, "common/reportView.do", order(alarm)).getAsJsonObject("reportInfo");
    }

    /** A rescuer files a report from his own device, with the given fields and maybe one picture. */
    public static void file(CommonAlarm alarm, String fields, boolean picture) throws Exception {
        JsonObject req = order(alarm);
        new JsonParser().parse(fields).getAsJsonObject().entrySet().forEach(e -> req.add(e.getKey(), e.getValue()));
        req.addProperty("optType", "1");
        String handleNo = api(RESCUER, "common/reportSubmit.do", req).get("handleNo").getAsString();
        if (picture) {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("userToken", token(RESCUER)).addFormDataPart("optType", "1")
                    .addFormDataPart("handleNo", handleNo)
                    .addFormDataPart("filedata", "old.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg("old.jpg")))
                    .build();
            new OkHttpClient().newCall(new Request.Builder().url(base() + "/zhpt/app/v1/common/reportPicSubmit.do")
                    .post(body).build()).execute().close();
        }
    }

    /** A small real JPEG in the app's files, as a picture on the device. */
    public static File jpeg(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(8, 8, 20, 20);
        ImageIO.write(img, "jpg", f);
        return f;
    }

    /** The ImageGridActivity result for the given pictures. */
    public static Intent picked(File... files) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File f : files) {
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            items.add(item);
        }
        return new Intent().putExtra("extra_result_items", items);
    }

    /** Hands a result for the screen it started back to the caller. */
    public static void answer(Activity caller, Intent started, int resultCode, Intent data) throws Exception {
        shadowOf(caller).receiveResult(started, resultCode, data);
        Screens.settle();
    }

    /** Hands the result the started screen finished with back to its caller. */
    public static void returned(Activity caller, Intent started, Activity screen) throws Exception {
        answer(caller, started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The ids of the pictures the server holds for the alarm's report. */
    public static List<String> ids(CommonAlarm alarm) {
        List<String> ids = new ArrayList<>();
        try {
            JsonObject r = stored(alarm);
            for (JsonElement e : r == null ? new JsonArray() : r.getAsJsonArray("resourceInfoList")) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of every toast shown so far in this test. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString());
        }
        return texts;
    }

    /** The photo grid's tile at the position (the last one adds a photo). */
    public static View tile(Activity report, int position) throws Exception {
        RecyclerView grid = report.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the item at the position in the list dialog shown last (RescueDialog). */
    public static void chooseItem(int position) throws Exception {
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, position, position);
        Screens.settle();
    }

    public static int tiles(Activity report) {
        return ((RecyclerView) report.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Add tile, then "拍照" (0) or "从相册选择" (1) in the bottom sheet: the picker screen's intent. */
    public static Intent addPhoto(Activity report, int choice) throws Exception {
        tile(report, tiles(report) - 1).performClick();
        Screens.settle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        list.performItemClick(null, choice, choice);
        Intent grid = Screens.nextScreen();
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        return grid;
    }
}
