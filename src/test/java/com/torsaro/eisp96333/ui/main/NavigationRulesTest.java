package com.torsaro.eisp96333.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.StartPathTest;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.CodeMsg;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.amap.MapActivity;
import com.torsaro.eisp96333.ui.amap.nonavi.ProcessWithoutNaviActivity;
import com.torsaro.eisp96333.ui.auditReport.AuditReportActivity;
import com.torsaro.eisp96333.ui.login.LoginActivity;
import com.torsaro.eisp96333.ui.rescueComplete.RescueCompleteActivity;
import com.torsaro.eisp96333.utils.AlarmNavigator;
import com.torsaro.eisp96333.utils.MyException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Observable;

/** The rules that route a person: the server's error codes (the global Rx error handler) and an alarm's status. */
public class NavigationRulesTest extends AppTest {

    /** A reply with this code reaching a chain without an error handler, as FlatMapFunction raises it. */
    private static void serverSays(int code, String message) throws Exception {
        CodeMsg<?> reply = new Gson().fromJson("{\"code\":" + code + ",\"message\":\"" + message + "\"}", CodeMsg.class);
        Observable.error(new MyException(reply)).subscribe();
        Screens.settle();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void errorCodesRouteAsTheRulesSay() throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        serverSays(110, "登录已失效");
        assertEquals("服务器消息: 登录已失效", toast());
        assertFalse(login.isFinishing());

        serverSays(824, "该报警已被他人处理");
        assertEquals("服务器消息: 该报警已被他人处理", toast());
        assertNotNull("back to main", Screens.startedScreen(MainActivity.class));

        MainActivity main = StartPathTest.signInToMain("13800000001", "abc123");
        serverSays(500, "系统繁忙");
        assertEquals("服务器消息: 系统繁忙", toast());
        assertFalse("another code keeps the session", main.isFinishing());

        serverSays(110, "登录已失效");
        assertEquals("", AppPrefs.getToken());
        assertTrue(main.isFinishing());
        assertTrue(login.isFinishing());
        assertNotNull(Screens.startedScreen(LoginActivity.class));
    }

    private static Class<?> routeOf(int status, int orderType) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonAlarm alarm = new Gson().fromJson("{\"orderId\":\"R" + status + "\",\"currentStatus\":" + status
                + ",\"orderType\":" + orderType + "}", CommonAlarm.class);
        AlarmNavigator.navigateByStatus(alarm, host);
        assertEquals(alarm.getOrderId(), MyApp.getInstance().getCurrentAlarm().getOrderId());
        Intent next = shadowOf(host).getNextStartedActivity();
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void alarmStatusPicksTheScreen() {
        assertEquals(MapActivity.class, routeOf(4, 1));
        assertEquals(ProcessWithoutNaviActivity.class, routeOf(5, 1));
        assertEquals(RescueCompleteActivity.class, routeOf(6, 1));
        assertEquals(AuditReportActivity.class, routeOf(7, 1));
        assertEquals(RescueCompleteActivity.class, routeOf(7, 2));
        assertEquals(AuditReportActivity.class, routeOf(8, 2));
        assertEquals(MapActivity.class, routeOf(3, 1));
    }
}
