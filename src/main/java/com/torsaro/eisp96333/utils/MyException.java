/*
 * Unchecked exception that carries a CodeMsg's code and message. The message also becomes the
 * Throwable message, so getMessage and getMyMessage return the same text.
 */
package com.torsaro.eisp96333.utils;

import com.torsaro.eisp96333.framework.v1.service.CodeMsg;

public class MyException extends RuntimeException {
    CodeMsg codeMsg;
    private int code = -1;
    private String message;

    public MyException(CodeMsg codeMsg) {
        super(codeMsg.getMessage());
        this.code = codeMsg.getCode();
        this.message = codeMsg.getMessage();
    }

    public int getCode() {
        return code;
    }

    public String getMyMessage() {
        return message;
    }
}
