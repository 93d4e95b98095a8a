/*
 * Singleton error callback that forwards each Throwable to the error handler currently set in
 * RxJavaPlugins, read at the moment the error arrives.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import io.reactivex.functions.Consumer;

final class NaviGuideErrorConsumer implements Consumer<Throwable> {
    private static final NaviGuideErrorConsumer instance = new NaviGuideErrorConsumer();

    private NaviGuideErrorConsumer(){}

    public static Consumer<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
    }
}
