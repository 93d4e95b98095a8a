/*
 * A single shared consumer that hands stream errors to RxJava's global error handler.
 */
package com.torsaro.eisp96333.ui.auditReportItem.stoppage;

final class ErrorConsumer implements io.reactivex.functions.Consumer {

    private static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance(){
        return INSTANCE;
    }
    @Override
    public void accept(Object o) throws Exception {
        // The cast holds because subscribe passes only Throwables here.
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept((Throwable) o);
    }
}
