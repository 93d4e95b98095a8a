/*
 * Password change request holding the old and new passwords exactly as passed, set after the
 * TokenBase superclass constructor runs.
 */
package com.torsaro.eisp96333.framework.v1.service.user.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class ModifyPwdRequest extends TokenBase {

    private String oldPassword;
    private String newPassword;

    public ModifyPwdRequest(String oldPassword, String newPassword) {
        super();
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
