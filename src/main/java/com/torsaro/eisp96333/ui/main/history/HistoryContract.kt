/*
 * View side of the alarm history screen: it highlights the chosen alarm type, toggles the empty
 * placeholder, and supplies a context.
 */
package com.torsaro.eisp96333.ui.main.history

import com.torsaro.eisp96333.base.ContextProvider
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType

interface HistoryContract {
    interface HistoryView : ContextProvider<Any> {
        fun setAlarmType(alarmType: AlarmType)

        fun setEmptyVisible(visible: Boolean)

    }
}
