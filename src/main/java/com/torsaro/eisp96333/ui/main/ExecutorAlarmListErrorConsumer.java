/*
 * Wraps a caller's error callback for the executor alarm-list request. Each throwable is reported
 * to RxJavaPlugins' error handler first and then passed to the wrapped action.
 */
package com.torsaro.eisp96333.ui.main;

import io.reactivex.functions.Consumer;

final class ExecutorAlarmListErrorConsumer implements Consumer {
    private final Consumer errorAction;

    private ExecutorAlarmListErrorConsumer(Consumer errorAction) {
        this.errorAction = errorAction;
    }

    public static Consumer create(Consumer errorAction) {
        return new ExecutorAlarmListErrorConsumer(errorAction);
    }

    @Override public void accept(Object value) throws Exception {
        Throwable throwable = (Throwable) value;
        // If reporting throws, the wrapped action is skipped.
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
        errorAction.accept(throwable);
    }
}
