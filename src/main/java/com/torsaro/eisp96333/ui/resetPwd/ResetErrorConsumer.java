/*
 * Shared error sink for the reset, captcha and logout calls; it forwards the throwable to the
 * RxJavaPlugins error handler and keeps no state.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

final class ResetErrorConsumer implements Consumer {
    private static final ResetErrorConsumer INSTANCE = new ResetErrorConsumer();

    private ResetErrorConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        RxJavaPlugins.getErrorHandler().accept((Throwable) obj);
    }
}
