package com.solnevik.imageeditor.core.net;

/**
 * ProgressObserver reports a missing network as 308, not ERROR_NO_INTERNET below.
 */
public interface ResponseCode {
    //请求/响应 成功
    int SUCCESS = 200;
    //登录状态过期
    int TOKEN_INVALID = 700;

    //用户鉴权失败
    int ERROR_CLIENT_AUTHORIZED = 1;
    //用户权限不够
    int ERROR_USER_AUTHORIZED = 2;
    //请求/响应 参数错误
    int ERROR_REQUEST_PARAM = 3;
    //响应 数据校验失败
    int ERROR_PARAM_CHECK = 4;
    //其它错误
    int ERROR_OTHER = 10;
    //网络异常
    int ERROR_NO_INTERNET = 11;
}
