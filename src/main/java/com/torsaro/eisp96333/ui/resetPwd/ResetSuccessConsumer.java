/*
 * Receives the reset call's result, casts it to LoginResponse and passes it to the presenter,
 * which ignores the value and tells the screen the reset succeeded.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import com.torsaro.eisp96333.framework.v1.service.user.response.LoginResponse;

import io.reactivex.functions.Consumer;

final class ResetSuccessConsumer implements Consumer {
    private final ResetPwdPresenter presenter;

    private ResetSuccessConsumer(ResetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ResetPwdPresenter presenter) {
        return new ResetSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        presenter.onResetSuccess((LoginResponse) obj);
    }
}
