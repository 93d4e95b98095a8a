/*
 * Password-reset request body: account, verification code and new password. The constructor stores
 * only the md5 digest of the password, so the plain text is not kept in the object.
 */
package com.torsaro.eisp96333.framework.v1.service.user.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.utils.CommonUtils;

public class ResetPwdRequest extends TokenBase {
    private String account;
    private String identifyCode;
    private String newPassword;

    public ResetPwdRequest(String account, String identifyCode, String newPassword) {
        this.account = account;
        this.identifyCode = identifyCode;
        // Sent as md5, the form the follow-up login sends.
        this.newPassword = CommonUtils.md5(newPassword);
    }
}
