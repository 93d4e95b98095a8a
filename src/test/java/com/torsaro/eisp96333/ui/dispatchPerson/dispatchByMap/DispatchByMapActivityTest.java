package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.ui.Steps;
import com.torsaro.eisp96333.ui.amap.LocationHelper;
import com.torsaro.eisp96333.ui.dispatchPerson.Backend;
import com.torsaro.eisp96333.ui.dispatchPerson.DispatchActivity;
import com.torsaro.eisp96333.ui.dispatchPerson.TcpPeer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Dispatch by map: the command goes out, rescuers' positions come back, the picks go to the dispatch screen. */
public class DispatchByMapActivityTest extends AppTest {

    @Test
    public void rescuerLocatedOnTheMapIsPickedAndReturnedToTheDispatchScreen() throws Exception {
        CommonAlarm alarm = Backend.raiseAlarm(30.2741, 120.1551, "浙江省-杭州市-上城区", "清泰街", "2号");
        DispatchActivity dispatch = Steps.dispatchFromList(alarm.getOrderId());
        try (TcpPeer rescuer = new TcpPeer(Backend.tokenOf("13800000003", "abc123"))) {
            Backend.tap(dispatch.findViewById(R.id.rv_wait_dispatch), "+ 地图添加");
            Intent request = Screens.startedScreen(DispatchByMapActivity.class);
            assertNotNull(request);
            DispatchByMapActivity map = (DispatchByMapActivity) Screens.start(request);

            // The command asks the online rescuer for his position within the distance set (2 km);
            // his answer reaches the charger as a type 17 push.
            assertTrue(rescuer.received(9, "\"distance\":2"));
            TcpPeer.broadcast(17, "{\"guid\":1003,\"id\":\"1003\",\"name\":\"赵磊\",\"phone\":\"13800000003\","
                    + "\"status\":1,\"state\":\"1\",\"latitude\":30.2758,\"longitude\":120.1666}");
            Screens.settle();

            pick(map, 30.2758, 120.1666, "赵磊");
            assertEquals("1", map.dispatchNum.getText().toString());

            Backend.click(map.findViewById(R.id.map_dispatch_btn_has_dispatch));
            assertTrue(Screens.waitFor(map::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
            Intent result = shadowOf(map).getResultIntent();
            Executor picked = ((List<Executor>) result.getSerializableExtra("executor-resultList")).get(0);
            assertEquals("1003", picked.getId());

            shadowOf(dispatch).receiveResult(request, Activity.RESULT_OK, result);
            Screens.settle();
            List<String> texts = Screens.visibleTexts(dispatch);
            assertTrue(texts.toString(), texts.contains("赵磊"));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("距离事发地")));
        }
    }

    /** Brings the rescuer who reported the given (BD-09) position into view, taps him on the map and picks him by name from the list that opens. */
    private static void pick(DispatchByMapActivity map, double lat, double lng, String name) throws Exception {
        map.mMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(
                LocationHelper.getInstance().convertCoordinate(new LatLng(lat, lng)), 15));
        Backend.click(map.mMapView);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dispatch_map_marker_rv);
        String row = ((TextView) rows.getChildAt(0).findViewById(R.id.marker_title)).getText().toString();
        assertTrue(row, row.startsWith(name + "（距事发地"));
        Backend.click(rows.getChildAt(0));
    }

    @Test
    public void respondersAreKeptOnceAndPicksStopAtThreeRows() throws Exception {
        Backend.signIn("13800000001", "abc123");
        CommonAlarm alarm = Backend.raiseAlarm(30.2741, 120.1551, "浙江省-杭州市-上城区", "清泰街", "5号");
        DispatchByMapActivity map = (DispatchByMapActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(),
                DispatchByMapActivity.class).putExtra("COMMON_ALARM", alarm).putExtra("executorSize", 2));
        String responder = "{\"guid\":1002,\"name\":\"李强\",\"phone\":\"13800000002\",\"state\":\"2\",\"latitude\":30.28,\"longitude\":120.17}";
        TcpPeer.broadcast(17, responder);
        TcpPeer.broadcast(17, responder);
        TcpPeer.broadcast(17, "{\"guid\":1003,\"name\":\"赵磊\",\"phone\":\"13800000003\",\"state\":\"1\",\"latitude\":30.27,\"longitude\":120.16}");
        Screens.settle();
        assertEquals("the responder, kept once", "1", map.dispatchNum.getText().toString());

        pick(map, 30.27, 120.16, "赵磊");
        assertEquals("最多派遣3人", Backend.lastToast());
        Backend.click(map.findViewById(R.id.map_dispatch_btn_has_dispatch));
        assertTrue(Screens.waitFor(map::isFinishing));
        List<Executor> picked = (List<Executor>) shadowOf(map).getResultIntent().getSerializableExtra("executor-resultList");
        assertEquals(1, picked.size());
        assertEquals("1002", picked.get(0).getId());
    }
}
