/*
 * Tracks dispatch location responses for one map session and steps through a queue of markers to
 * build a list of executors. addResponse stores each new guid and places a marker, queuing only
 * some of them. showNextMarker and recordExecutor walk that queue with index, record an executor
 * for each matching response, and finally hand the list to the view. reset clears all three lists
 * and the index.
 */
package com.torsaro.eisp96333.ui.dispatchPerson.dispatchByMap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.Executor;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.charger.request.CommandRequest;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.tcp.response.DispatchLocationResponse;
import com.torsaro.eisp96333.prefs.AppPrefs;
import com.torsaro.eisp96333.utils.UnableHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class DispatchByMapPresenter {

    @Inject CommonService commonService;
    @Inject ChargerService chargerService;
    @Inject MyApp app;

    private List<Executor> executors = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();
    private List<DispatchLocationResponse> responses = new ArrayList<>();

    /**
     * Position in markers of the marker currently being handled. Only recordExecutor increases it,
     * and only reset returns it to zero.
     */
    private int index = 0;
    private DispatchByMapContract.View2 view;

    @Inject
    public DispatchByMapPresenter(DispatchByMapContract.View2 view) {
        this.view = view;
    }


    public void addResponse(DispatchLocationResponse res) {
        boolean flag = false;
        for(DispatchLocationResponse out : responses){
            // A response whose guid matches (==) a stored one is ignored entirely and adds no
            // marker.
            if (out.getGuid() == res.getGuid()) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            responses.add(res);
            LatLng loc = new LatLng(res.getLatitude(), res.getLongitude());
            // State "1" gets a marker that is not queued, and state "2" with a null sendFlag gets
            // a queued marker. Any other case is stored without a marker. The title holds the guid
            // so recordExecutor can match a marker back to its response.
            if (res.getState() != null && res.getState().equals("1")) {
                view.addMarker(loc, "canDisPatchIcon", "" + res.getGuid(), res.getName());
            } else if (res.getState() != null && res.getState().equals("2")) {
                if (res.getSendFlag() == null) {
                    Marker marker = view.addMarker(loc, "hasDisPatchIcon", "" + res.getGuid(), res.getName());
                    markers.add(marker);
                }
            }
        }
    }

    public void sendCommand(CommonAlarm alarm) {
        // Success and error both hide the loading indicator; errors are then passed to RxJava's
        // global error handler.
        chargerService.command(new CommandRequest(alarm.getAlarmNo(), alarm.getOrderId(), alarm.getOrderType(), AppPrefs.getSettingDistance())).flatMap(new FlatMapFunction())
                .subscribe(HideLoadingConsumer.instance(), ErrorConsumer.instance());
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
    }

    public void showNextMarker() {
        int size = markers.size();
        if (size > index) {
            view.selectMarker(markers.get(index));
        } else {
            view.showNoMarkers();
        }
    }

    public void recordExecutor(String distance, String time) {
        for(DispatchLocationResponse res : responses){
            // Requires index < markers.size(); otherwise markers.get throws
            // IndexOutOfBoundsException.
            if(markers.get(index).getTitle().equals("" + res.getGuid())){
                Executor executor = res.response2Executor();
                executor.setDistance(distance);
                executor.setTime(time);
                executor.setSendTime(DateTime.now().toString("yyyy-MM-dd HH:mm:ss"));

                executors.add(executor);
            }
        }

        // Example with two queued markers: the first call moves index to 1 and selects the second
        // marker. The next call moves it to 2, which equals the size, so the executors are shown.
        index++;
        if (markers.size() > index) {
            showNextMarker();
        } else {
            UnableHelper.Ins.hide();
            view.showExecutors(executors);
        }
    }

    public void reset() {
        index = 0;

        markers.clear();
        responses.clear();
        executors.clear();
    }
}
