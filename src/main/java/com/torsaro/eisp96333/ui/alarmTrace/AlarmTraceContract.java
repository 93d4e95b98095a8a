/*
 * Defines the callbacks AlarmTracePresenter uses to update its screen; getContext, used to start
 * activities, comes from ContextProvider.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.model.Executor;

public interface AlarmTraceContract {
    interface ContractView extends ContextProvider<Object> {
        void showExecutor(Executor executor);

        void showLoadError();

        void hideLoading();
    }
}
