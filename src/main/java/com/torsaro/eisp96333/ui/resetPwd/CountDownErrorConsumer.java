/*
 * Hands any error from the countdown interval to the error handler registered with RxJavaPlugins;
 * it holds no state, so one shared instance serves every subscription.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

final class CountDownErrorConsumer implements Consumer {
    private static final CountDownErrorConsumer INSTANCE = new CountDownErrorConsumer();

    private CountDownErrorConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        RxJavaPlugins.getErrorHandler().accept((Throwable) obj);
    }
}
