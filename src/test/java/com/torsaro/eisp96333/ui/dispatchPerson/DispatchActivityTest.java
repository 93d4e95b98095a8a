/*
 * Tests the dispatch screen on which a charger picks up to three rescuers for an alarm, against
 * the server reached through Backend and Steps. Most tests call openDispatch, which sets screen
 * and alarm. Rescuers are then added by replaying the map or contacts screen's answer into the
 * dispatch screen with receiveResult. Results are checked on the screen, through visible texts and
 * button visibility, and on the server, by reading the order back with serverAlarm and serverLog.
 * Server pushes are simulated with TcpPeer.broadcast, and Steps.revokeRaised runs after every
 * test.
 */
package com.torsaro.eisp96333.ui.dispatchPerson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.status_enum.ExecutorStatus;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.amap.MapActivity;
import com.torsaro.eisp96333.ui.contacts.ContactsActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap.DispatchByMapActivity;
import com.torsaro.eisp96333.ui.main.MainActivity;
import com.torsaro.eisp96333.ui.refuseAlarm.RefuseAlarmActivity;
import com.torsaro.eisp96333.utils.UnableHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

/** The dispatch-staff screen of a charger, against the backend stand-in. A tall screen shows all rows. */
@Config(qualifiers = "h1600dp")
public class DispatchActivityTest extends AppTest {

    /**
     * Three rescuers with the distinct ids 1002, 1003 and 1004; addFromMap reads only their id,
     * name and phone.
     */
    private static final Executor LI = new Executor("1002", "李强", "13800000002", ExecutorStatus.ZhengChang, null);
    private static final Executor ZHAO = new Executor("1003", "赵磊", "13800000003", ExecutorStatus.ZhengChang, null);
    private static final Executor CHEN = new Executor("1004", "陈晓", "13800000004", ExecutorStatus.ZhengChang, null);

    /**
     * Both are set by openDispatch; the test that skips it sets screen itself and does not use
     * alarm.
     */
    private CommonAlarm alarm;
    private DispatchActivity screen;

    @After
    public void revokeOrders() throws Exception {
        Steps.revokeRaised();
    }

    /** The platform raises the charger's only waiting alarm; he signs in and accepts it on the popup, which opens its dispatch screen. */
    private void openDispatch() throws Exception {
        screen = Steps.acceptOnPopup(Steps.alone(Steps.raise("")));
        // The current alarm is read from the app after acceptance, so its order id is the one that
        // serverAlarm and serverLog query.
        alarm = MyApp.getInstance().getCurrentAlarm();
    }

    /** "+ 地图添加", and the map screen answers with these rescuers, as DispatchByMapActivity does. */
    private void addFromMap(Executor... picked) throws Exception {
        // The tap must start DispatchByMapActivity; its Intent is kept because receiveResult
        // delivers the answer against that request.
        Backend.tap(screen.rvWaitDispatch, "+ 地图添加");
        Intent request = Screens.startedScreen(DispatchByMapActivity.class);
        ArrayList<Executor> list = new ArrayList<>();
        for (Executor e : picked) {
            // Fresh copies are built with status ZhengChang, sendFlag -1, a distance and a time,
            // so the shared constants are never changed and each pick arrives as a new object.
            Executor copy = new Executor(e.getId(), e.getName(), e.getPhone(), ExecutorStatus.ZhengChang, null);
            copy.setSendFlag("-1");
            copy.setDistance("1.2公里");
            copy.setTime("3分钟");
            list.add(copy);
        }
        // The list goes under the executor-resultList extra with RESULT_OK; settle lets the rows
        // rebind before the caller checks them.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("executor-resultList", list));
        Screens.settle();
    }

    private JsonObject serverAlarm() throws Exception {
        return Backend.order(alarm.getOrderId()).getAsJsonObject("commonAlarm");
    }

    private String serverLog(String prefix) throws Exception {
        // Reads the order again on every call and returns the first log description that starts
        // with the prefix, or null when none does; tests use the null to show nothing was sent.
        for (JsonElement e : Backend.order(alarm.getOrderId()).getAsJsonArray("processInfoList")) {
            String desc = e.getAsJsonObject().get("desc").getAsString();
            if (desc.startsWith(prefix)) {
                return desc;
            }
        }
        return null;
    }

    /**
     * Each flag is compared with whether its view is VISIBLE, so both GONE and INVISIBLE count as
     * hidden.
     */
    private void assertButtons(boolean confirm, boolean noPerson, boolean self) {
        assertEquals("confirm", confirm, screen.confirmFl.getVisibility() == View.VISIBLE);
        assertEquals("no person", noPerson, screen.btnNoPerson.getVisibility() == View.VISIBLE);
        assertEquals("self", self, screen.btnSelf.getVisibility() == View.VISIBLE);
    }

    private long rowsNamed(String name) {
        // Counts visible texts exactly equal to the name, so a rescuer listed twice gives 2.
        return Screens.visibleTexts(screen).stream().filter(name::equals).count();
    }

    @Test
    public void staffPickedFromContactsIsDispatchedOnTheServer() throws Exception {
        openDispatch();
        Backend.tap(screen.rvWaitDispatch, "+ 通讯录添加");
        Intent pick = Screens.startedScreen(ContactsActivity.class);
        Activity contacts = Screens.start(pick);
        // The contacts list loads from the server, so the test waits until the name shows before
        // tapping it.
        assertTrue(Screens.waitFor(() -> Backend.withText(contacts.getWindow().getDecorView(), "李强") != null));
        Backend.tap(contacts.getWindow().getDecorView(), "李强");
        // The contacts screen's own result code and Intent are replayed, so the dispatch screen
        // gets exactly what that screen set.
        shadowOf(screen).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        Screens.settle();
        assertEquals(1, rowsNamed("李强"));

        Backend.click(screen.btnConfirm);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(screen).contains("等待派遣人员接受……")));
        // No remark was typed, so the remark checked on the server's first executor is the one the
        // screen sends by itself.
        JsonObject sent = serverAlarm().getAsJsonArray("executors").get(0).getAsJsonObject();
        assertEquals("1002", sent.get("id").getAsString());
        assertEquals("时间紧急，请立即出发", sent.get("remark").getAsString());
        // With neither notice toggled, the log lists both SMS and voice notice.
        assertEquals("派遣李强，短信通知，语音通知", serverLog("派遣"));
    }

    @Test
    public void reopenedScreenShowsWhoAnswered() throws Exception {
        String orderId = Steps.raise("");
        // The server state is built first: one rescuer is dispatched plainly and the second with
        // 4, and only then is the dispatch screen opened from the charger's list row.
        Steps.dispatch(orderId, "13800000002");
        Steps.dispatch(orderId, "13800000003", 4);
        Steps.chargerRow(R.id.tv_alarm, orderId).findViewById(R.id.step_item_expatriate).performClick();
        screen = (DispatchActivity) Screens.start(Screens.startedScreen(DispatchActivity.class));
        // Texts are filtered to the names and status lines so their order can be checked: each
        // name is followed by its own status.
        assertEquals(Arrays.asList("李强", "等待派遣人员接受……", "赵磊", "派遣人员已接警"), Screens.visibleTexts(screen).stream()
                .filter(t -> t.matches("李强|赵磊|等待.*|派遣人员已.*")).collect(Collectors.toList()));
    }

    @Test
    public void notificationChoicesGoWithTheDispatch() throws Exception {
        openDispatch();
        addFromMap(ZHAO);
        // One click on smsTv turns SMS notice off, so only voice is logged and its icon becomes
        // ic_circle.
        Backend.click(screen.smsTv);
        Backend.click(screen.btnConfirm);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(screen).contains("等待派遣人员接受……")));
        assertEquals("派遣赵磊，语音通知", serverLog("派遣"));
        assertEquals(R.drawable.ic_circle, shadowOf(screen.smsTv.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void goingOneselfOpensTheMap() throws Exception {
        openDispatch();
        // Going oneself opens the map and finishes this screen; on the server the order's status
        // is 5 and the signed-in user, id 1001, is its executor.
        Backend.click(screen.btnSelf);
        assertNotNull(Screens.startedScreen(MapActivity.class));
        assertTrue(screen.isFinishing());
        JsonObject onServer = serverAlarm();
        assertEquals(5, onServer.get("currentStatus").getAsInt());
        assertEquals("1001", onServer.getAsJsonArray("executors").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void noOneAvailableRefusesTheAlarm() throws Exception {
        openDispatch();
        Backend.click(screen.btnNoPerson);
        Intent refuse = Screens.startedScreen(RefuseAlarmActivity.class);
        // The refusedFromDispatch extra marks the refusal as started from this screen.
        assertTrue(refuse.getBooleanExtra("refusedFromDispatch", false));
        Activity refuseScreen = Screens.start(refuse);
        assertTrue(Screens.waitFor(() -> Backend.withText(refuseScreen.getWindow().getDecorView(), "现场无人被困") != null));
        Backend.click(refuseScreen.findViewById(R.id.confirm_refuse));
        // The refusal screen reaches its own result first; only then is RESULT_OK handed to the
        // dispatch screen, which finishes on it.
        assertTrue(Screens.waitFor(() -> shadowOf(refuseScreen).getResultCode() == Activity.RESULT_OK));
        assertNotNull(Screens.startedScreen(MainActivity.class));
        assertTrue(Steps.toasts().contains("已拒绝该报警"));
        shadowOf(screen).receiveResult(refuse, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        // On the server the status becomes 11, and the log records the chosen reason.
        assertEquals(11, serverAlarm().get("currentStatus").getAsInt());
        assertEquals("负责人拒警：现场无人被困", serverLog("负责人拒警"));
    }

    @Test
    public void tappingAPhoneNumberOpensTheDialer() throws Exception {
        openDispatch();
        addFromMap(ZHAO);
        Backend.tap(screen.rvWaitDispatch, "13800000003");
        // A phone number starts a dial Intent rather than a screen, with the number as a tel: URI.
        Intent dial = Screens.nextScreen();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
    }

    @Test
    public void stepPushesMarkARefusalAndCloseOnAcceptance() throws Exception {
        openDispatch();
        addFromMap(LI, ZHAO);
        Backend.click(screen.btnConfirm);
        assertTrue(Screens.waitFor(() -> !screen.confirmFl.isShown()));
        // Both pushes name this order and go through broadcast with type 7, the step push.
        String order = "\"orderId\":\"" + alarm.getOrderId() + "\",\"alarmNo\":\"" + alarm.getAlarmNo() + "\",\"orderType\":1";

        // A push with status 12 and sendFlag 0 for LI marks his row refused with a link to the
        // reason, and the screen stays open.
        TcpPeer.broadcast(7, "{" + order + ",\"currentStatus\":12,\"executor\":{\"id\":\"1002\",\"name\":\"李强\",\"sendFlag\":\"0\"}}");
        Screens.settle();
        assertTrue(Screens.visibleTexts(screen).contains("派遣人员已拒警"));
        assertTrue(Screens.visibleTexts(screen).contains("点击查看拒警原因"));
        assertFalse(screen.isFinishing());

        // A later push with status 4 and sendFlag 1 for ZHAO closes the screen.
        TcpPeer.broadcast(7, "{" + order + ",\"currentStatus\":4,\"executor\":{\"id\":\"1003\",\"name\":\"赵磊\",\"sendFlag\":\"1\"}}");
        Screens.settle();
        assertTrue(screen.isFinishing());
    }

    // ---- the rules the jobs rest on

    @Test
    public void rowsAreCappedAtThreeAndTheButtonsFollowThePendingRows() throws Exception {
        openDispatch();
        // With no rows, confirm is hidden and both the no-person and self buttons show.
        assertButtons(false, true, true);
        addFromMap(LI, ZHAO, CHEN);
        assertEquals(Arrays.asList(1L, 1L, 1L), Arrays.asList(rowsNamed("李强"), rowsNamed("赵磊"), rowsNamed("陈晓")));
        // Three rows fill the list, so the contacts add row disappears and only confirm remains.
        assertFalse(Screens.visibleTexts(screen).contains("+ 通讯录添加"));
        assertButtons(true, false, false);

        // Cancelling the first row frees a place, so the add row returns and LI can be added
        // again.
        Backend.click(screen.rvWaitDispatch.getLayoutManager().findViewByPosition(0).findViewById(R.id.dispatch_cancel1));
        assertEquals(0, rowsNamed("李强"));
        assertTrue(Screens.visibleTexts(screen).contains("+ 通讯录添加"));
        addFromMap(LI);
        Backend.click(screen.btnConfirm);
        // After confirm all three rows wait, no button shows, and the server holds three
        // executors.
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(screen).stream().filter("等待派遣人员接受……"::equals).count() == 3));
        assertButtons(false, false, false);
        assertEquals(3, serverAlarm().getAsJsonArray("executors").size());
    }

    @Test
    public void theSameRescuerIsListedOnceUnlessHeRefused() throws Exception {
        openDispatch();
        addFromMap(ZHAO);
        // The second add of the same rescuer is refused with a toast, and no second row appears.
        addFromMap(ZHAO);
        assertEquals("人员已存在", Backend.lastToast());
        assertEquals(1, rowsNamed("赵磊"));
        Backend.tap(screen.rvWaitDispatch, "+ 通讯录添加");
        // The ids already listed are passed to the contacts screen in the executor-ids extra.
        assertArrayEquals(new String[]{"1003"}, Screens.startedScreen(ContactsActivity.class).getStringArrayExtra("executor-ids"));

        // A push with status 12 for that id, with no orderId, still marks the row refused.
        TcpPeer.broadcast(7, "{\"currentStatus\":12,\"executor\":{\"id\":\"1003\"}}");
        Screens.settle();
        assertTrue(Screens.visibleTexts(screen).contains("派遣人员已拒警"));
        Backend.click(screen.btnConfirm);
        Screens.settle();
        // The refused row is not pending, so confirm sends nothing and no dispatch entry is
        // logged.
        assertNull("no one pending, nothing sent", serverLog("派遣"));
        Backend.tap(screen.rvWaitDispatch, "+ 通讯录添加");
        // After the refusal the extra holds a single null instead of the id, and the same rescuer
        // can be added a second time.
        assertArrayEquals(new String[]{null}, Screens.startedScreen(ContactsActivity.class).getStringArrayExtra("executor-ids"));
        addFromMap(ZHAO);
        assertEquals(2, rowsNamed("赵磊"));
    }

    @Test
    public void aRemarkOverFiftyCharactersStopsTheDispatch() throws Exception {
        openDispatch();
        addFromMap(ZHAO);
        EditText remark = screen.rvWaitDispatch.getLayoutManager().findViewByPosition(0).findViewById(R.id.dispatch_extra1);
        // Fifty-one characters, one over the limit of 50 that the toast names; the server's
        // executor list stays empty.
        remark.setText(String.join("", Collections.nCopies(51, "字")));
        Backend.click(screen.btnConfirm);
        Screens.settle();
        assertEquals("其他说明字符长度不能多于50", Backend.lastToast());
        assertEquals(0, serverAlarm().getAsJsonArray("executors").size());
    }

    @Test
    public void aFailedDispatchHidesTheLoadingOverlay() throws Exception {
        openDispatch();
        addFromMap(ZHAO);
        JsonObject revoke = new JsonObject();
        revoke.addProperty("orderId", alarm.getOrderId());
        // The order is revoked directly on the server, so the confirm fails with the error toast,
        // and the loading overlay must be hidden.
        Backend.post("/operator/revoke", revoke);
        Backend.click(screen.btnConfirm);
        assertTrue(Screens.waitFor(() -> "该报警已结束（已撤销），无法操作".equals(Backend.lastToast())));
        assertFalse(UnableHelper.Ins.isShowing());

        // A network failure is no MyException: the consumer still takes the overlay down first.
        UnableHelper.Ins.show(screen);
        // The exception is caught so the test can go on to check the overlay; settle lets the hide
        // take effect first.
        try {
            ErrorToastConsumer.create().accept(new IOException("connection refused"));
        } catch (ClassCastException expected) {
            // the toast part fails on it
        }
        Screens.settle();
        assertFalse(UnableHelper.Ins.isShowing());
    }
}
