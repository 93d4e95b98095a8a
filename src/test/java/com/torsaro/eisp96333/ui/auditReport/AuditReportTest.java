/*
 * Drives the audit report screen end to end under Robolectric against a running server. Each test
 * raises an order with Reports.raise and opens the report in one of two ways: as the rescuer
 * editing it (Reports.edit, or Reports.stopLift from the rescue-complete screen) or as the charger
 * verifying it (verify). It then works the form, its dialogs and the photo grid, and reads back
 * what the server holds through Reports.stored and Reports.ids. Screens.settle and Screens.waitFor
 * let the screen's background work land before each assertion. After every test, revokeOrders
 * calls Steps.revokeRaised.
 */
package com.torsaro.eisp96333.ui.auditReport;

import static com.torsaro.eisp96333.ui.auditReport.Reports.addPhoto;
import static com.torsaro.eisp96333.ui.auditReport.Reports.answer;
import static com.torsaro.eisp96333.ui.auditReport.Reports.text;
import static com.torsaro.eisp96333.ui.auditReport.Reports.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageJustPreviewActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.DataDictionary;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.ui.main.history.history_detail.HistoryDetailActivity;
import com.torsaro.eisp96333.ui.selectPlace.SelectActivity;
import com.torsaro.eisp96333.ui.selectPlace.SelectActivityTest;
import com.torsaro.eisp96333.utils.imagecompress.ImageCompressor;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

/** The audit report screen's jobs, against the backend stand-in. */
public class AuditReportTest extends AppTest {

    /**
     * Report fields that Reports.file submits for the verify and history tests, traced to the
     * form: rescueNum 3 shows as "3人", hurtNum 2 with lossNum 0 as "2伤0亡", repairResult "2" as
     * "停梯维修" and expectRepairTime "3" as "3天". The alarmLoc entries become "滨江区 江南大道 9号", the last
     * part of the first entry joined with the other two.
     */
    static final String STORED = "{\"rescueNum\":\"3\",\"casualties\":\"1\",\"hurtNum\":\"2\",\"lossNum\":\"0\","
            + "\"faultTypeNo\":\"F1\",\"faultTypeDesc\":\"门系统故障\",\"faultReasonNo\":\"F101\",\"faultReasonDesc\":\"门锁回路断开\","
            + "\"repairResult\":\"2\",\"repairReason\":\"RR02\",\"repairReasonDesc\":\"需停梯大修\",\"expectRepairTime\":\"3\","
            + "\"rescueVisitCode\":\"2\",\"rescueVisitName\":\"送医\",\"rescueSituation\":\"RS01\",\"rescueSituationName\":\"救援人员解救\","
            + "\"alarmLoc\":[\"浙江省-杭州市-滨江区\",\"江南大道\",\"9号\"]}";

    /** A camera whose shutter gives a real JPEG (the host's camera gives none). */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Ignores the shutter and raw callbacks and hands the jpeg callback the bytes of a 64x48
         * JPEG drawn by Reports.jpeg, so the camera screen gets picture data to confirm.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            try {
                jpeg.onPictureTaken(Files.readAllBytes(Reports.jpeg("shot.jpg").toPath()), null);
            } catch (Exception e) {
                // takePicture cannot declare checked exceptions, so a failed read or write is
                // rethrown unchecked and fails the test.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void revokeOrders() throws Exception {
        Steps.revokeRaised();
    }

    /** The charger signs in and taps 报告审核 on the order's row (trapped alarms are his list's first tab); the report screen the app opens to verify it. */
    static AuditReportActivity verify(CommonAlarm alarm) throws Exception {
        // Finds the order's row on the charger's trapped-alarm tab and clicks the row's step item,
        // which should start the report screen.
        Steps.chargerRow(R.id.tv_alarm, alarm.getOrderId()).findViewById(R.id.step_item_alarm_click).performClick();
        Intent verify = Screens.startedScreen(AuditReportActivity.class);
        // The flag must be set, or the screen would open in the rescuer's edit mode instead of the
        // charger's verify mode.
        assertTrue(verify.getBooleanExtra("is-report-verify", false));
        return (AuditReportActivity) Screens.start(verify);
    }

    /** The fault the item screen returns (result 667). */
    static void chooseFault(AuditReportActivity report) throws Exception {
        report.findViewById(R.id.fl_stoppage_type).performClick();
        Bundle b = new Bundle();
        b.putSerializable("stoppage_type", new DataDictionary("F2", "曳引系统故障"));
        b.putSerializable("stoppage_analyse", new DataDictionary("F202", "制动器故障"));
        answer(report, Screens.nextScreen(), 667, new Intent().putExtras(b));
    }

    @Test
    public void chargerVerifiesTheStoredReportLoadedIntoTheForm() throws Exception {
        // Order type 2 with alarm type 9000001 is the trapped-alarm case that AuditRulesTest also
        // checks.
        CommonAlarm alarm = Reports.raise(2, 9000001);
        // The true argument also uploads one photo, so once loaded the grid shows 2 tiles: that
        // photo and the add tile.
        Reports.file(alarm, STORED, true);
        AuditReportActivity report = verify(alarm);
        // The stored report loads in the background, so the test waits for the grid before reading
        // any field.
        assertTrue(Screens.waitFor(() -> tiles(report) == 2));
        assertEquals("滨江区 江南大道 9号", text(report, R.id.tv_location));
        assertEquals("救援人员解救", text(report, R.id.tv_rescue_situation));
        assertEquals("3人", text(report, R.id.tv_rescuer_num));
        assertEquals("2伤0亡", text(report, R.id.tv_casualty_situation));
        assertEquals("送医", text(report, R.id.tv_rescue_review));
        assertEquals("故障类型：门系统故障", text(report, R.id.tv_stoppage_analyse));
        assertEquals("停梯维修", text(report, R.id.tv_repair_condition));
        assertEquals("需停梯大修", text(report, R.id.tv_repair_reason));
        assertEquals("3天", text(report, R.id.tv_repair_time));
        report.findViewById(R.id.btn_report).performClick();
        assertNotNull(Screens.startedScreen(MainActivity.class));
        // The order's status is read back as the charger. The verify submit is expected to move it
        // to status value 10.
        assertEquals(10, Steps.alarm(Reports.token("13800000001"), alarm.getOrderId()).getCurrentStatus().value());
        assertEquals("2", Reports.stored(alarm).get("optType").getAsString());
    }

    @Test
    public void dialogsWriteTheirChoiceBackIntoTheForm() throws Exception {
        // No report is filed here, so every row starts empty and each dialog's effect shows on its
        // own.
        AuditReportActivity report = Reports.edit(Reports.raise(2, 9000001));

        report.findViewById(R.id.fl_rescuer_num).performClick();
        Screens.settle();
        // Picking position 3 in the rescuer-count list dialog writes "3人" into the row.
        Reports.chooseItem(3);
        assertEquals("3人", text(report, R.id.tv_rescuer_num));

        report.findViewById(R.id.fl_rescue_review).performClick();
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) review.findViewById(R.id.check_hospital)).setChecked(true);
        ((CheckBox) review.findViewById(R.id.check_safe)).setChecked(true);
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // Both checked choices are written into the row, joined with a comma in the order
        // "送医,安全出梯".
        assertEquals("送医,安全出梯", text(report, R.id.tv_rescue_review));

        report.findViewById(R.id.fl_repair_condition).performClick();
        AlertDialog condition = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) condition.findViewById(R.id.rb_stop_repair).getParent()).check(R.id.rb_stop_repair);
        Screens.settle();
        assertFalse(condition.isShowing());
        assertEquals("停梯维修", text(report, R.id.tv_repair_condition));
        // Picking "停梯维修" shows the repair-reason and repair-time rows.
        assertTrue(report.findViewById(R.id.fl_repair_reason).isShown());
        assertTrue(report.findViewById(R.id.fl_repair_time).isShown());

        report.findViewById(R.id.fl_location).performClick();
        Intent started = Screens.startedScreen(SelectActivity.class);
        Activity select = Screens.start(started);
        SelectActivityTest.pickLift(select);
        select.findViewById(R.id.btn_confirm).performClick();
        // The result the select screen finished with replaces the order's own location text.
        Reports.returned(report, started, select);
        assertEquals("上城区 建国南路东园小区 东园小区13幢1号梯HS2014030008", text(report, R.id.tv_location));
    }

    @Test
    @Config(shadows = PhotoCamera.class)
    public void photosArePickedTakenPreviewedAndDeleted() throws Exception {
        // Order type 3 with no filed report, so the grid holds only the add tile.
        AuditReportActivity report = Reports.edit(Reports.raise(3, 9000002));
        assertEquals(1, tiles(report));

        // Choice 1 ("从相册选择") opens the image grid, which starts a gallery GET_CONTENT request.
        // Answering it with a file URI makes the grid finish with RESULT_CODE_ITEMS.
        Intent gridIntent = addPhoto(report, 1);
        Activity grid = Screens.start(gridIntent);
        Intent gallery = Screens.nextScreen();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        answer(grid, gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Reports.jpeg("gallery.jpg"))));
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(grid).getResultCode());
        Reports.returned(report, gridIntent, grid);
        assertEquals(2, tiles(report));

        // The camera permission is granted first, so choice 0 leads the grid to start the camera
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        gridIntent = addPhoto(report, 0);
        grid = Screens.start(gridIntent);
        Intent cameraIntent = Screens.nextScreen();
        // This first camera screen only checks that Back finishes it. A second one, started from
        // the same intent, takes the photo.
        Activity leftAgain = Screens.start(cameraIntent);
        leftAgain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        leftAgain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("Back leaves the camera", leftAgain.isFinishing());
        Activity camera = Screens.start(cameraIntent);
        // With the PhotoCamera shadow, the shutter delivers a real JPEG, and confirming it
        // finishes the screen in the background, so the test waits for it.
        camera.findViewById(R.id.ib_take_photo).performClick();
        camera.findViewById(R.id.ib_confirm).performClick();
        assertTrue(Screens.waitFor(camera::isFinishing));
        // Results go back in two hops, camera to grid and then grid to report, which gives 3
        // tiles: two photos and the add tile.
        Reports.returned(grid, cameraIntent, camera);
        Reports.returned(report, gridIntent, grid);
        assertEquals(3, tiles(report));

        // Tapping the first photo opens the preview that can delete, at "1/2".
        Reports.tile(report, 0).performClick();
        Intent previewIntent = Screens.nextScreen();
        assertEquals(ImagePreviewDelActivity.class.getName(), previewIntent.getComponent().getClassName());
        Activity preview = Screens.start(previewIntent);
        assertEquals("1/2", text(preview, R.id.tv_des));
        preview.findViewById(R.id.btn_del).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals("1/1", text(preview, R.id.tv_des));
        preview.onBackPressed();
        Reports.returned(report, previewIntent, preview);
        assertEquals(2, tiles(report));
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> left = (ArrayList<ImageItem>) shadowOf(preview).getResultIntent().getSerializableExtra("extra_image_items");
        // The photo left over is the camera's file, so the gallery photo in the first tile was the
        // one deleted.
        assertEquals(ImagePicker.getInstance().getTakeImageFile().getPath(), left.get(0).path);
    }

    @Test
    public void submitSendsTheReportThenEachPhoto() throws Exception {
        CommonAlarm alarm = Reports.raise(3, 9000002);
        AuditReportActivity report = Reports.edit(alarm);
        // Order type 3 needs the result section, which the chosen fault supplies, before submit is
        // allowed.
        chooseFault(report);
        answer(report, addPhoto(report, 1), ImagePicker.RESULT_CODE_ITEMS,
                Reports.picked(Reports.jpeg("s1.jpg"), Reports.jpeg("s2.jpg")));
        assertTrue(report.findViewById(R.id.btn_report).isEnabled());
        report.findViewById(R.id.btn_report).performClick();

        assertNotNull(Screens.startedScreen(MainActivity.class));
        // The photos go up after the report itself, so the test waits until the server holds both.
        assertTrue(Screens.waitFor(() -> Reports.ids(alarm).size() == 2));
        JsonObject stored = Reports.stored(alarm);
        assertEquals("F2", stored.get("faultTypeNo").getAsString());
        assertEquals("制动器故障", stored.get("faultReasonDesc").getAsString());
        assertEquals("1", stored.get("optType").getAsString());
    }

    @Test
    public void historyShowsTheReportReadOnlyWithAPreviewOfItsPhotos() throws Exception {
        CommonAlarm alarm = Reports.raise(2, 9000001);
        Reports.file(alarm, STORED, true);
        // The charger's own submit with optType "2" is sent straight to the API, as if from his
        // device, to mark the report audited.
        JsonObject audit = Reports.order(alarm);
        audit.addProperty("optType", "2");
        Reports.api("13800000001", "common/reportSubmit.do", audit); // the charger has audited it
        Steps.chargerRow(R.id.tv_history, alarm.getOrderId()).performClick();
        Activity history = Screens.start(Screens.startedScreen(HistoryDetailActivity.class));
        history.findViewById(R.id.btn_look_report).performClick();
        AuditReportActivity report = (AuditReportActivity) Screens.start(Screens.startedScreen(AuditReportActivity.class));
        // Read-only, the grid shows only the stored photo, with no add tile.
        assertTrue(Screens.waitFor(() -> tiles(report) == 1));
        shadowOf(report).clearNextStartedActivities(); // the popup the main screen opened on the waiting alarms
        assertEquals("查看报告", report.getTitle().toString());
        assertEquals("故障类型：门系统故障", text(report, R.id.tv_stoppage_analyse));
        assertFalse(report.findViewById(R.id.btn_report).isShown());
        report.findViewById(R.id.fl_stoppage_type).performClick();
        Screens.settle();
        report.findViewById(R.id.fl_repair_condition).performClick();
        Screens.settle();
        // Read-only rows start no screen and open no AlertDialog when clicked.
        assertNull(shadowOf(report).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The click goes to the tile's image view, which opens a preview that cannot delete.
        Reports.tile(report, 0).findViewById(R.id.iv_img).performClick();
        Activity preview = Screens.start(Screens.nextScreen());
        assertEquals(ImageJustPreviewActivity.class, preview.getClass());
        assertEquals("1/1", text(preview, R.id.tv_des));
        assertFalse(preview.findViewById(R.id.btn_del).isShown());
        ((ViewPager) preview.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        assertFalse(preview.findViewById(R.id.top_bar).isShown());
        preview.findViewById(R.id.btn_back).performClick();
        assertTrue(preview.isFinishing());
    }

    /** Mended slip: the rescue situation and the repair days were written into each other's rows. */
    @Test
    public void rescueSituationAndRepairDaysGoToTheirOwnRows() throws Exception {
        // Continues the order at step 7 on the rescue-complete screen and stops the lift, which
        // opens the report with "维保单位施救" as the default situation.
        AuditReportActivity report = Reports.stopLift(2, 9000001);
        assertEquals("维保单位施救", text(report, R.id.tv_rescue_situation));

        report.findViewById(R.id.fl_rescue_situation).performClick();
        answer(report, Screens.nextScreen(), Activity.RESULT_OK,
                new Intent().putExtra("situationId", "RS02").putExtra("situationDesc", "被困人员自行脱困"));
        assertEquals("被困人员自行脱困", text(report, R.id.tv_rescue_situation));
        // Choosing a situation must leave the repair-time row at its "请选择" prompt.
        assertEquals("请选择", text(report, R.id.tv_repair_time));

        report.findViewById(R.id.fl_repair_time).performClick();
        Screens.settle();
        Reports.chooseItem(2);
        assertEquals("3天", text(report, R.id.tv_repair_time));
        // Choosing a repair time must likewise leave the situation row unchanged.
        assertEquals("被困人员自行脱困", text(report, R.id.tv_rescue_situation));
    }

    /** Mended slip: a second retry resent the photos the first retry had already delivered. */
    @Test
    public void aRetryResendsOnlyThePhotosThatFailed() throws Exception {
        CommonAlarm alarm = Reports.raise(3, 9000002);
        AuditReportActivity report = Reports.edit(alarm);
        chooseFault(report);
        File first = Reports.jpeg("retry1.jpg");
        File second = Reports.jpeg("retry2.jpg");
        answer(report, addPhoto(report, 1), ImagePicker.RESULT_CODE_ITEMS, Reports.picked(first, second));
        // The compressed copies can't be written (a folder is in their place), so both uploads fail.
        Field out = ImageCompressor.class.getDeclaredField("outputDirectory");
        out.setAccessible(true);
        File dir = new File((String) out.get(ImageCompressor.getInstance(RuntimeEnvironment.getApplication())));
        File blocked1 = new File(dir, "retry1.jpeg");
        File blocked2 = new File(dir, "retry2.jpeg");
        assertTrue(blocked1.mkdirs() && blocked2.mkdirs());

        report.findViewById(R.id.btn_report).performClick();
        assertTrue(Screens.waitFor(() -> Reports.toasts().contains("图片部分上传失败，请重新提交")));
        // Both uploads failed, so no picture reached the server.
        assertEquals(0, Reports.ids(alarm).size());

        assertTrue(blocked1.delete());
        // Putting a real file where the first folder was lets that photo go on the next retry.
        Files.copy(first.toPath(), blocked1.toPath());
        report.findViewById(R.id.btn_report).performClick();
        assertNotNull(Screens.startedScreen(MainActivity.class));
        assertEquals(1, Reports.ids(alarm).size());

        assertTrue(blocked2.delete());
        Files.copy(second.toPath(), blocked2.toPath());
        report.findViewById(R.id.btn_report).performClick();
        assertNotNull(Screens.startedScreen(MainActivity.class));
        // After waiting for the second photo, the test sleeps and counts again, so a late
        // duplicate upload would push the count above 2.
        assertTrue(Screens.waitFor(() -> Reports.ids(alarm).size() >= 2));
        Thread.sleep(500);
        assertEquals(2, Reports.ids(alarm).size());
    }

    /** Submit is refused, and nothing is sent, until the order type's rules pass. */
    @Test
    public void submitWaitsForTheRulesOfTheOrderType() throws Exception {
        CommonAlarm alarm = Reports.raise(3, 9000002);
        AuditReportActivity report = Reports.edit(alarm);
        // Type 3 without a fault fails its rules, so submit starts disabled.
        assertFalse(report.findViewById(R.id.btn_report).isEnabled());
        // performClick runs the click listener even on a disabled view, so this tests the screen's
        // own guard: it shows a toast and sends nothing.
        report.findViewById(R.id.btn_report).performClick();
        assertTrue(Screens.waitFor(() -> Reports.toasts().contains("请检查报告参数")));
        assertNull(Reports.stored(alarm));
        chooseFault(report);
        assertTrue(report.findViewById(R.id.btn_report).isEnabled());
    }

    /** Editing a stored report (the charger, verifying it): a removed stored photo is deleted on the server, only new ones are sent. */
    @Test
    public void editingAStoredReportSendsOnlyTheChangedPhotos() throws Exception {
        CommonAlarm alarm = Reports.raise(2, 9000001);
        Reports.file(alarm, STORED, true);
        // The one stored photo's id, which must be gone after the edit.
        String old = Reports.ids(alarm).get(0);
        AuditReportActivity report = verify(alarm);
        // The stored photo plus the add tile.
        assertTrue(Screens.waitFor(() -> tiles(report) == 2));
        answer(report, addPhoto(report, 1), ImagePicker.RESULT_CODE_ITEMS, Reports.picked(Reports.jpeg("new.jpg")));
        Reports.tile(report, 0).performClick();
        Intent preview = Screens.nextScreen();
        ArrayList<ImageItem> kept = new ArrayList<>();
        // The preview lists the stored photo first and the new one second. Returning only the
        // second one removes the stored photo.
        kept.add(((ArrayList<ImageItem>) preview.getSerializableExtra("extra_image_items")).get(1));
        answer(report, preview, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra("extra_image_items", kept));
        report.findViewById(R.id.btn_report).performClick();

        assertNotNull(Screens.startedScreen(MainActivity.class));
        // The server must end up with one picture that is not the old one.
        assertTrue(Screens.waitFor(() -> Reports.ids(alarm).size() == 1 && !Reports.ids(alarm).contains(old)));
        // Settling and counting again checks that the new photo was not sent twice.
        Screens.settle();
        assertEquals(1, Reports.ids(alarm).size());
    }
}
