/*
 * Handles a failed re-login: it hides the loading overlay that showLoading put up, then passes the
 * throwable to the RxJavaPlugins error handler; one stateless shared instance is reused.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import com.torsaro.eisp96333.utils.UnableHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

final class LoginErrorConsumer implements Consumer {
    private static final LoginErrorConsumer INSTANCE = new LoginErrorConsumer();

    private LoginErrorConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj) throws Exception {
        UnableHelper.Ins.hide();//失败 隐藏加载
        RxJavaPlugins.getErrorHandler().accept((Throwable) obj);
    }
}
