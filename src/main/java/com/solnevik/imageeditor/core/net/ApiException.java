/*
 * Unchecked exception carrying the server's error code and message from a failed response; the
 * message also goes to super, so getMessage returns the same text.
 */
package com.solnevik.imageeditor.core.net;

/**
 * 接口返回的错误码与错误信息
 */
public class ApiException extends RuntimeException {
    private final int errorCode;
    private final String errorMessage;

    public ApiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
