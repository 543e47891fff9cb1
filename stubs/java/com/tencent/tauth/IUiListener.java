package com.tencent.tauth;

/**
 * QQ 互联 SDK 回调接口的替身（仓库里没有这个 SDK）：分享的结果从这里告诉调用方。
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
