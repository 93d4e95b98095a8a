/*
 * Pages a lift position search by a query string and a caller-given page number, with a fixed page
 * size of 100.
 */
package com.torsaro.eisp96333.framework.v1.service.common.request;

import com.torsaro.eisp96333.framework.v1.service.TokenBase;

public class LiftPositionRequest  extends TokenBase {
    private final int pageSize = 100;
    private String queryStr;
    private int page;
    public LiftPositionRequest(String queryStr, int page) {
        this.queryStr = queryStr;
        this.page = page;
    }
}
