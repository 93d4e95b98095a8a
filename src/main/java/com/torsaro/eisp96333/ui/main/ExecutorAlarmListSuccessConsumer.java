/*
 * Unwraps an executor AlarmListResponse and passes its alarm list to a caller-supplied action. It
 * mirrors the charger version but reads the executor response type, and the action never receives
 * null.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.executor.response.AlarmListResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

final class ExecutorAlarmListSuccessConsumer implements Consumer {
    private final Consumer successAction;

    private ExecutorAlarmListSuccessConsumer(Consumer successAction) {
        this.successAction = successAction;
    }

    public static Consumer create(Consumer successAction) {
        return new ExecutorAlarmListSuccessConsumer(successAction);
    }

    @Override public void accept(Object response) throws Exception {
        AlarmListResponse alarmListResponse = (AlarmListResponse) response;
        List<CommonAlarm> commonAlarmList = alarmListResponse.getCommonAlarmList();
        // A null list and an empty list both become a new empty ArrayList, so callers handle both
        // the same way with one isEmpty() check.
        if (commonAlarmList == null || commonAlarmList.size() == 0) {
            successAction.accept(new ArrayList<>());
        } else {
            successAction.accept(commonAlarmList);
        }
    }
}
