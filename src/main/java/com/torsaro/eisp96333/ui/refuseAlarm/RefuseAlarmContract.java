/*
 * Declares the view side of the refuse-alarm screen: loading, alarm detail through a
 * ReasonAdapter, and lift status.
 */
package com.torsaro.eisp96333.ui.refuseAlarm;

import com.torsaro.eisp96333.base.ContextProvider;

public interface RefuseAlarmContract {

    public interface RefuseAlarmView extends ContextProvider<Object> {
        void hideLoading();

        void showAlarmDetail(ReasonAdapter reasonAdapter);

        void showLiftStatus(int i);
    }
}
