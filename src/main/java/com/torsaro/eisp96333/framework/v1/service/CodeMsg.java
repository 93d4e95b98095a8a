package com.torsaro.eisp96333.framework.v1.service;

/**
 * The envelope of every HTTP reply: code 0 is success and data is the payload; any other code
 * carries the server's message.
 */
public class CodeMsg<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
