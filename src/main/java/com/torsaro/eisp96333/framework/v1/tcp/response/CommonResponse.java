/*
 * Minimal reply that carries only a numeric result code.
 */
package com.torsaro.eisp96333.framework.v1.tcp.response;

public class CommonResponse {
    private int code;

    public int getCode() {
        return code;
    }
}
