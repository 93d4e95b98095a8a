/*
 * Declares what the alarm screen must offer: show one alarm, show that none exists, and start a
 * load whose result goes to a consumer.
 */
package com.torsaro.eisp96333.ui.main.executorHome;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;

import io.reactivex.functions.Consumer;

import java.util.List;

public interface AlarmContract {
    interface View2 {
        void showAlarm(CommonAlarm alarm);

        void showNoAlarm();

        void loadAlarms(boolean b, AlarmType kunRen, Consumer<List<CommonAlarm>> alarmListConsumer);
    }
}
