/*
 * Envelope with code, message and an RtLocationResponse payload; only the payload has a getter.
 */
package com.torsaro.eisp96333.framework.v1.tcp.response;

public class RtLocationResponseWapper {
    private String code;
    private RtLocationResponse data;
    private String message;

    public RtLocationResponse getData() {
        return data;
    }
}
