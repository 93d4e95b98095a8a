/*
 * RxJava error consumer for the update check that ignores the error itself and ends the flow just
 * like the no-update case, by calling onFinished when a callback was given.
 */
package com.torsaro.eisp96333.utils;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final UpdateChecker.UpdateCallback callback;

    private ErrorConsumer(UpdateChecker.UpdateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(UpdateChecker.UpdateCallback callback) {
        return new ErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) throws Exception {
        if (callback != null)
            callback.onFinished();
    }
}
