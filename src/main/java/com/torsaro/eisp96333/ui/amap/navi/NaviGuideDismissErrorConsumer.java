/*
 * Singleton error callback that passes any Throwable on to the global error handler held by
 * RxJavaPlugins.
 */
package com.torsaro.eisp96333.ui.amap.navi;

import io.reactivex.functions.Consumer;

final class NaviGuideDismissErrorConsumer implements Consumer<Throwable> {
    /**
     * Created eagerly; it holds no state, so one instance serves every subscription.
     */
    private static final NaviGuideDismissErrorConsumer instance = new NaviGuideDismissErrorConsumer();

    private NaviGuideDismissErrorConsumer() {
    }

    public static Consumer<Throwable> getInstance() {
        return instance;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        io.reactivex.plugins.RxJavaPlugins.getErrorHandler().accept(throwable);
    }
}
