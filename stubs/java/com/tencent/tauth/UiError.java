package com.tencent.tauth;

/**
 * QQ 互联 SDK 错误信息的替身（仓库里没有这个 SDK）：错误码、说明和细节。
 */
public class UiError {

    public int errorCode;

    public String errorMessage;

    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
