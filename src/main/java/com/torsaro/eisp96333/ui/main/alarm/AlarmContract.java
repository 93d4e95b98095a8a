/*
 * Declares what AlarmPresenter needs from its screen. It sets the type heading, shows or hides the
 * empty state, fetches alarm pages and hides loading. It also toggles load-more, and exposes the
 * context through ContextProvider.
 */
package com.torsaro.eisp96333.ui.main.alarm;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.status_enum.AlarmType;

import java.util.List;

import io.reactivex.functions.Consumer;

public interface AlarmContract {
    interface AlarmContractView extends ContextProvider<Object> {
        // 设置类型
        void setAlarmType(AlarmType alarmType);
        // 展示空界面
        void showEmptyState(boolean isVisible);
        // 去取报警单条目
        void requestAlarms(boolean isRefresh, AlarmType alarmType, Consumer<List<CommonAlarm>> whenLoaded);
        // 隐藏加载动画
        void hideLoading();
        // 设置加载更多是否可用
        void setLoadMoreEnabled(boolean isEnable);
    }
}
