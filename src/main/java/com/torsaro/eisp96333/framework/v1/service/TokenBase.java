/*
 * Each instance copies the token from AppPrefs once, when it is constructed.
 */
package com.torsaro.eisp96333.framework.v1.service;

import com.torsaro.eisp96333.prefs.AppPrefs;

public class TokenBase {

    private String userToken = AppPrefs.getToken();

}
