/*
 * Payload of a successful login: the session token and the user's profile.
 */
package com.torsaro.eisp96333.framework.v1.service.user.response;

import com.torsaro.eisp96333.framework.v1.model.UserInfo;

public class LoginResponse {
    private String userToken;
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getUserToken() {
        return userToken;
    }
}
