/*
 * Used through doOnSubscribe on the login call, it passes the subscription's Disposable to the
 * presenter, which shows a loading overlay before the request runs.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoadingConsumer implements Consumer {
    private final ResetPwdPresenter presenter;

    private LoadingConsumer(ResetPwdPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ResetPwdPresenter presenter) {
        return new LoadingConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        presenter.showLoading((Disposable) obj);
    }
}
