/*
 * Shared, stateless error callback for the charger arrival request that hands each error to
 * RxJava's global error handler; any argument that is not a Throwable fails the cast.
 */
package com.torsaro.eisp96333.ui.amap.navi;

final class ErrorConsumer implements io.reactivex.functions.Consumer {
    private static final ErrorConsumer instance = new ErrorConsumer();

    private ErrorConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object e) throws Exception {
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept((Throwable) e);
    }
}
