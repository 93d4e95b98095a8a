/*
 * Lists what the presenter may ask of the reset-password screen: read the three inputs, show
 * toasts and the verify-button state, enable submit, finish, and react to success.
 */
package com.torsaro.eisp96333.ui.resetPwd;

import com.torsaro.eisp96333.base.ContextProvider;

public interface ResetPwdContract {

    /**
     * getContext, which the presenter uses for resources and intents, is inherited from
     * ContextProvider.
     */
    interface View2 extends ContextProvider<Object> {

        void showToast(int msgId);

        void showVerifyButton(String text, int bgColor);

        void setSubmitEnabled(boolean enable);

        void finish();

        void onResetSuccess();

        String getUserCode();

        String getVerifyCode();

        String getNewPassword();

    }

}
