/*
 * Sends each error from a subscription to the RxJavaPlugins global error handler, casting it to
 * Throwable; one shared instance serves all callers since it holds no state.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppageAnalyse;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private static final ErrorConsumer instance = new ErrorConsumer();

    public static Consumer getInstance() {
        return instance;
    }

    private ErrorConsumer() {
    }

    @Override
    public void accept(Object o) throws Exception {
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept((Throwable) o);
    }
}
