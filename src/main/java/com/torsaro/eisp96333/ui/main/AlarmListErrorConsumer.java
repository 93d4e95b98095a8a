/*
 * Wraps a caller's error callback for the charger alarm-list request. Each throwable is first
 * reported to RxJavaPlugins' error handler and then passed to the wrapped action.
 */
package com.torsaro.eisp96333.ui.main;

import io.reactivex.functions.Consumer;

final class AlarmListErrorConsumer implements Consumer {
    private final Consumer errorAction;

    private AlarmListErrorConsumer(Consumer errorAction) {
        this.errorAction = errorAction;
    }

    public static Consumer create(Consumer errorAction) {
        return new AlarmListErrorConsumer(errorAction);
    }

    @Override public void accept(Object value) throws Exception {
        Throwable throwable = (Throwable) value;
        // Reporting comes first; if it throws, the wrapped action is never reached.
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
        errorAction.accept(throwable);
    }
}
