/*
 * Keeps the alarm list and the adapter that shows it, and drives paging through the view.
 * initialize must run first: it reads the type from the host MainActivity and creates the adapter
 * and list. loadFirstPage and loadNextPage ask the view to fetch with isRefresh true or false.
 * Each passes a consumer that calls back onRefreshed or onLoadMoreResult, and those edit the list
 * in place and notify the adapter. getContext must return a MainActivity, or the casts in
 * initialize and setAlarmType throw ClassCastException.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;
import com.torsaro.eisp96333.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

class AlarmPresenter {

    private AlarmAdapter adapter;
    private final AlarmContract.AlarmContractView view;
    /**
     * Only a starting value; initialize replaces it with the MainActivity's type.
     */
    private AlarmType alarmType = AlarmType.KunRen;
    // 填充的报警单列表
    private List<CommonAlarm> alarms;

    @Inject AlarmPresenter(AlarmContract.AlarmContractView view) {
        this.view = view;
    }

    public void loadFirstPage(){
        view.requestAlarms(true, alarmType, AlarmRefreshConsumer.create(this));
    }

    // 刷新数据
    void onRefreshed(List<CommonAlarm> alarms) throws Exception {
        // The list is cleared and refilled in place because the adapter holds this same instance.
        // This needs initialize to have run, or alarms and adapter are null.
        this.alarms.clear();
        this.alarms.addAll(alarms);
        // 没有数据的话就不允许加载更多
        if (this.alarms == null || this.alarms.size() == 0) {
            view.showEmptyState(true);
        }else {
            view.showEmptyState(false);
        }
        adapter.notifyDataSetChanged();
        view.hideLoading();
    }

    public void loadNextPage(){
        // For example, an empty page of 0 items reaches onLoadMoreResult and turns load-more off.
        view.requestAlarms(false, alarmType, AlarmLoadMoreConsumer.create(this));
    }

    // 加载更多数据
    void onLoadMoreResult(List<CommonAlarm> alarms) throws Exception {
        this.alarms.addAll(alarms);
        adapter.notifyDataSetChanged();
        // This checks the new page, not the whole list, so an empty page ends loading more even
        // when earlier pages are loaded.
        if (alarms.size() == 0) {
            view.setLoadMoreEnabled(false);
        }else {
            view.setLoadMoreEnabled(true);
        }
    }


    public void initialize(){
        // 设置标题按钮
        alarmType = ((MainActivity)view.getContext()).getAlarmType();
        showType(alarmType);
        adapter = new AlarmAdapter();
        // The list given to setAlarms is the one the load callbacks mutate.
        alarms = new ArrayList<>();
        adapter.setAlarms(alarms);
    }

    public AlarmAdapter getAdapter(){
        return adapter;
    }

    /**
     * The new type is stored, pushed to MainActivity and shown, but no reload is started here.
     */
    public void setAlarmType(AlarmType alarmType){
        this.alarmType = alarmType;
        // 将值传给Activity
        ((MainActivity)view.getContext()).setAlarmType(alarmType);
        showType(alarmType);
    }

    private void showType(AlarmType alarmType){
        view.setAlarmType(alarmType);
    }
}
