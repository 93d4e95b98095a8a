package com.torsaro.eisp96333.ui.refuseAlarm;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsaro.eisp96333.AppTest;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.Screens;
import com.torsaro.eisp96333.framework.v1.service.CodeMsg;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReasonsResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Which refuse reason is picked for the user when the reasons arrive. */
public class RefuseAlarmPresenterTest extends AppTest {

    /** The rows the presenter asked the screen to select, once the given reasons have loaded. */
    private static List<Integer> selectedRows(boolean fromDispatch, String... reasons) throws Exception {
        List<Integer> selected = new ArrayList<>();
        RefuseAlarmPresenter presenter = new RefuseAlarmPresenter(new RefuseAlarmContract.RefuseAlarmView() {
            @Override
            public void hideLoading() {
            }

            @Override
            public void showAlarmDetail(ReasonAdapter adapter) {
            }

            @Override
            public void showLiftStatus(int row) {
                selected.add(row);
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < reasons.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\",\"reasonDes\":\"").append(reasons[i]).append("\"}");
        }
        CodeMsg<ReasonsResponse> reply = new Gson().fromJson("{\"code\":0,\"data\":{\"refuseReasonList\":[" + list + "]}}",
                new TypeToken<CodeMsg<ReasonsResponse>>() { }.getType());
        presenter.app = (MyApp) RuntimeEnvironment.getApplication();
        presenter.commonService = (CommonService) Proxy.newProxyInstance(CommonService.class.getClassLoader(),
                new Class<?>[]{CommonService.class}, (proxy, method, args) -> Observable.just(reply));
        presenter.init(null, fromDispatch);
        presenter.loadReasons();
        Screens.settle();
        return selected;
    }

    @Test
    public void fromDispatchTheFirstNoOneReasonIsPickedAndNoneWhenThereIsNone() throws Exception {
        assertEquals("[1]", selectedRows(true, "非本救援站辖区", "现场无人被困", "无人应答").toString());
        assertEquals("[]", selectedRows(true, "非本救援站辖区", "重复报警").toString());
        assertEquals("[]", selectedRows(true).toString());
    }

    @Test
    public void otherwiseNothingIsPicked() throws Exception {
        assertEquals("[]", selectedRows(false, "现场无人被困").toString());
    }
}
