/*
 * Read-only holder of an int distance and a boolean flag, which stay 0 and false until set
 * elsewhere.
 */
package com.torsaro.eisp96333.framework.v1.service.common.response;

public class DataDictionaryList {
    int arrivedDistance;

    public boolean isDistanceCheck() {
        return isDistanceCheck;
    }

    boolean isDistanceCheck;

    public int getArrivedDistance() {
        return arrivedDistance;
    }

}
