/*
 * Request body pairing an account with an int identify code type, built after the TokenBase
 * superclass constructor has run.
 */
package com.torsaro.eisp96333.framework.v1.service.user.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class CaptChaRequest extends TokenBase {

    private String account;
    private int identifyCodeType;

    public CaptChaRequest(String account, int identifyCodeType) {
        super();
        this.account = account;
        this.identifyCodeType = identifyCodeType;
    }
}
