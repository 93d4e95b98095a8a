/*
 * Forwards each tick value from the countdown interval to the presenter, casting the raw Object to
 * Long, so this untyped Consumer can be passed straight to subscribe.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import io.reactivex.functions.Consumer;

final class CountDownConsumer implements Consumer {
    private final ResetPwdPresenter presenter;

    private CountDownConsumer(ResetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ResetPwdPresenter presenter) {
        return new CountDownConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        presenter.onCountDownTick((Long) obj);
    }
}
