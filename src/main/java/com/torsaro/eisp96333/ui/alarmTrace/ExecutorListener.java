/*
 * Callback contract through which a chosen Executor is passed to a listener.
 */
package com.torsaro.eisp96333.ui.alarmTrace;

import com.torsaro.eisp96333.framework.v1.model.Executor;

interface ExecutorListener {
    void onSelect(Executor executor);
}
