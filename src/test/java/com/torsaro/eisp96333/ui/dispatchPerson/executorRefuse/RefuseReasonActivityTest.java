package com.torsaro.eisp96333.ui.dispatchPerson.executorRefuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.dispatchPerson.Backend;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;

import org.junit.Test;

/** A charger reads why a dispatched rescuer refused, from the refused row of the dispatch screen. */
public class RefuseReasonActivityTest extends AppTest {

    @Test
    public void refusedRowShowsTheRescuersReason() throws Exception {
        String orderId = Steps.raise("");
        Steps.dispatch(orderId, "13800000002");
        Steps.api(Steps.token("13800000002", "abc123"), "v1/executor/refuseTask.do",
                "{\"orderId\":\"" + orderId + "\",\"refuseReasonIds\":[\"202\"],\"otherDes\":\"车在城西\"}");

        Steps.chargerRow(R.id.tv_alarm, orderId).findViewById(R.id.step_item_expatriate).performClick();
        Activity dispatch = Screens.start(Screens.startedScreen(DispatchActivity.class));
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
