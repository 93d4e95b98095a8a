/*
 * Passes the captcha call's result to the presenter, which shows a sent toast and starts the
 * one-second countdown.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import io.reactivex.functions.Consumer;

final class SendCodeConsumer implements Consumer {
    private final ResetPwdPresenter presenter;

    private SendCodeConsumer(ResetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ResetPwdPresenter presenter) {
        return new SendCodeConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        presenter.onCodeSent(obj);
    }
}
