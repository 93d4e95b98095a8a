/*
 * Receives the login call's result, casts it to LoginResponse and passes it to the presenter,
 * which stores the user session and opens the main screen.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import com.torsaro.eisp96333.framework.v1.service.user.response.LoginResponse;

import io.reactivex.functions.Consumer;

final class LoginSuccessConsumer implements Consumer {
    private final ResetPwdPresenter presenter;

    private LoginSuccessConsumer(ResetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ResetPwdPresenter presenter) {
        return new LoginSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        presenter.onLoginSuccess((LoginResponse) obj);
    }
}
