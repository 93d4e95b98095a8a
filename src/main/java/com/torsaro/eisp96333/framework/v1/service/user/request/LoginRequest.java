/*
 * Login request body holding the account and password as given, a phone type fixed at 2, and build
 * info read from CommonUtils once, when the object is constructed.
 */
package com.torsaro.eisp96333.framework.v1.service.user.request;

import com.torsaro.eisp96333.utils.CommonUtils;

public class LoginRequest {
    private String account;
    private String password;
    private final int phoneType = 2;
    private String phoneRelateInfo;

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
        this.phoneRelateInfo = CommonUtils.getBuildInfo();
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneRelateInfo() {
        return phoneRelateInfo;
    }
}
