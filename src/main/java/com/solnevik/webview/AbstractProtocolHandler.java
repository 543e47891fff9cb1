/*
 * Gives web-view command handlers a common base. init binds a handler to a CommonWebView and
 * caches its JavaScript bridge and context for subclasses, so it has to run before those fields
 * are used. handleCommand receives parsed JSON and returns any result; onActivityResult returns
 * false unless it is overridden.
 */
package com.solnevik.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

public abstract class AbstractProtocolHandler {
    protected JavaScriptBridge jsBridge;
    protected CommonWebView webView;
    protected Context context;

    protected void init(CommonWebView mWebView) {
        this.webView = mWebView;
        this.jsBridge = webView.getJsBridge();
        context = mWebView.getContext();
    }

    public abstract Object handleCommand(JSONObject json);

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

}
