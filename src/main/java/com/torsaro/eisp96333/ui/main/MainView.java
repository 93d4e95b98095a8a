/*
 * Operations that MainActivity offers beyond ActivityHost: registering alarm receivers, loading
 * alarm lists with success and error callbacks, logging out and reaching the ApplicationComponent.
 */
package com.torsaro.eisp96333.ui.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.torsaro.eisp96333.ActivityHost;
import com.torsaro.eisp96333.framework.di.components.ApplicationComponent;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmListType;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;

import io.reactivex.functions.Consumer;

import java.util.List;

public interface MainView extends ActivityHost {

    void unregisterAlarmReceiver(BroadcastReceiver alarmPubReceiver);

    void registerAlarmReceiver(BroadcastReceiver alarmPubReceiver, IntentFilter alarmIntentFilter);

    /**
     * isRefresh selects a full reload, and in that case MainActivity also reloads pending alarms
     * before the list request.
     */
    void loadAlarmList(boolean isRefresh, AlarmType type, AlarmListType listType, Consumer<List<CommonAlarm>> onSuccess, Consumer<Throwable> onError);

    void logout();

    ApplicationComponent getAppComponent();

}
