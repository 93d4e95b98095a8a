/*
 * Defines what the presenter may ask of its screen: show a list of alarms, or move to the dispatch
 * screen.
 */
package com.torsaro.eisp96333.ui.trappedList;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;

import java.util.List;

public interface TrappedListContract {

    interface View2 extends ContextProvider<Object> {

        void showAlarms(List<CommonAlarm> alarms);
        void navigateToDispatch();
    }
}
