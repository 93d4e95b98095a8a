/*
 * Serializable user profile as the server sends it inside LoginResponse. It has no setters, so
 * code outside only reads it through the getters.
 */
package com.torsaro.eisp96333.framework.v1.model;

import com.torsaro.eisp96333.framework.v1.status_enum.UserRole;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String id;
    private String username;
    private String phone;
    private String company;
    private int userRole;
    private String roleStr;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }

    /**
     * The role is stored as its int code and converted through UserRole.getValue on each call.
     */
    public UserRole getUserRole() {
        return UserRole.getValue(userRole);
    }

    public String getRoleStr() {
        return roleStr;
    }
}
