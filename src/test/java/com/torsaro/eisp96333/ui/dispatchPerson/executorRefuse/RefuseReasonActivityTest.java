package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.ui.dispatchPerson.Backend;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A charger reads why a dispatched rescuer refused, from the refused row of the dispatch screen. */
public class RefuseReasonActivityTest extends AppTest {

    @Test
    public void refusedRowShowsTheRescuersReason() throws Exception {
        Backend.signIn("13800000001", "abc123");
        CommonAlarm raised = Backend.raiseAlarm(30.2741, 120.1551, "浙江省-杭州市-上城区", "清泰街", "3号");
        String order = "\"orderId\":\"" + raised.getOrderId() + "\",\"alarmNo\":\"" + raised.getAlarmNo() + "\",\"orderType\":1";
        Backend.api(AppPrefs.getToken(), "v1/charger/acceptTask.do", "{" + order + ",\"executors\":[{\"id\":\"1002\"}]}");
        Backend.api(Backend.tokenOf("13800000002", "abc123"), "v1/executor/refuseTask.do",
                "{" + order + ",\"refuseReasonIds\":[\"202\"],\"otherDes\":\"车在城西\"}");

        CommonAlarm alarm = new Gson().fromJson(Backend.order(raised.getOrderId()).get("commonAlarm"), CommonAlarm.class);
        MyApp.getInstance().setCurrentAlarm(alarm);
        Activity dispatch = Screens.start(new Intent(RuntimeEnvironment.getApplication(), DispatchActivity.class));
        Backend.tap(dispatch.findViewById(R.id.rv_wait_dispatch), "点击查看拒警原因");
        Intent open = Screens.startedScreen(RefuseReasonActivity.class);
        assertEquals("13800000002", open.getStringExtra("userId"));

        Activity reason = Screens.start(open);
        assertTrue(Screens.waitFor(() -> Screens.visibleTexts(reason).contains("距离过远无法及时到达")));
        assertTrue(Screens.visibleTexts(reason).contains("车在城西"));
        Backend.click(reason.findViewById(R.id.refuse_reason_btn));
        assertTrue(reason.isFinishing());
    }
}
