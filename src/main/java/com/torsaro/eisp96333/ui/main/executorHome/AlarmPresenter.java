/*
 * Asks the view to load alarms of every type and reduces the result to one alarm. The list's first
 * element is shown, and a null or empty list shows the no-alarm state.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;

import java.util.List;

import javax.inject.Inject;

public class AlarmPresenter {


    private final AlarmContract.View2 view;

    @Inject
    public AlarmPresenter(AlarmContract.View2 view) {
        this.view = view;
    }

    public void refresh() {
        // The true flag arrives as the view's withProgress argument.
        view.loadAlarms(true, AlarmType.ALL, AlarmListConsumer.create(this));
    }

    void onAlarmsLoaded(List list) throws Exception {
        if (list == null || list.size() == 0) {
            view.showNoAlarm();
        } else {
            view.showAlarm((CommonAlarm) list.get(0));
        }
    }

}
