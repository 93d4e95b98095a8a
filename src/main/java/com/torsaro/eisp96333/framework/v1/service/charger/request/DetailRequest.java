/*
 * Holds a raw int type and a number string, with neither value checked.
 */
package com.torsaro.eisp96333.framework.v1.service.charger.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class DetailRequest extends TokenBase {
    private int type;
    private String no;

    public DetailRequest(int type, String no) {
        this.type = type;
        this.no = no;
    }
}
