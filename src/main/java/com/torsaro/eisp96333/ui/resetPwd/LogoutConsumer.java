/*
 * Passes the logout call's result, uncast, to the presenter, which clears the session and returns
 * to the login screen.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import io.reactivex.functions.Consumer;

final class LogoutConsumer implements Consumer {
    private final ResetPwdPresenter presenter;

    private LogoutConsumer(ResetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ResetPwdPresenter presenter) {
        return new LogoutConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        presenter.onLogoutSuccess(obj);
    }
}
