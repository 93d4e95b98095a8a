/*
 * Keeps the selected alarm type in step between the history view and MainActivity, and feeds alarm
 * lists to an adapter. Both setup and changeAlarmType cast the view's context to MainActivity.
 * setup must run first, because it creates the adapter that updateAlarms uses.
 */
package com.torsaro.eisp96333.ui.main.history

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType
import com.torsaro.eisp96333.ui.main.MainActivity
import javax.inject.Inject

class HistoryPresenter @Inject
internal constructor(private val mView: HistoryContract.HistoryView) {
    lateinit var mAdapter: MyAlarmAdapter
    var alarmType: AlarmType = AlarmType.KunRen
        private set

    fun setup() {
        alarmType = (mView.context as MainActivity).previousAlarmType
        notifyView(alarmType)
        mAdapter = MyAlarmAdapter(mView.context)
    }

    // Shows the empty state when the adapter holds no rows after the update, then redraws the
    // list.
    fun updateAlarms(list: List<CommonAlarm>, includeAllAlarms: Boolean) {
        mAdapter.updateData(list, includeAllAlarms)
        mView.setEmptyVisible(mAdapter.dataCount == 0)
        mAdapter.notifyDataSetChanged()
    }

    // The type is also stored on the activity, so a later setup restores it.
    fun changeAlarmType(alarmType: AlarmType) {
        this.alarmType = alarmType
        (mView.context as MainActivity).previousAlarmType = alarmType
        notifyView(alarmType)
    }

    private fun notifyView(alarmType: AlarmType) {
        mView.setAlarmType(alarmType)
    }
}
