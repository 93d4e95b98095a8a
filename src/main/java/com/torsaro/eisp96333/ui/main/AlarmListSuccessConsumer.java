/*
 * Unwraps a charger AlarmListResponse and hands its alarm list to a caller-supplied action, such
 * as loadAlarmList's onNext. A missing list is normalised, so the action never receives null.
 */
package com.torsaro.eisp96333.ui.main;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

final class AlarmListSuccessConsumer implements Consumer {
    private final Consumer successAction;

    private AlarmListSuccessConsumer(Consumer successAction) {
        this.successAction = successAction;
    }

    public static Consumer create(Consumer successAction) {
        return new AlarmListSuccessConsumer(successAction);
    }

    @Override public void accept(Object response) throws Exception {
        AlarmListResponse alarmListResponse = (AlarmListResponse) response;
        List<CommonAlarm> commonAlarmList = alarmListResponse.getCommonAlarmList();
        // A null list and an empty list both become a fresh empty ArrayList, so the action can
        // test isEmpty() without a null check.
        if (commonAlarmList == null || commonAlarmList.size() == 0) {
            successAction.accept(new ArrayList<>());
        } else {
            successAction.accept(commonAlarmList);
        }
    }
}
