package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * QQ 互联 SDK 入口的替身（仓库里没有这个 SDK）：把分享参数放进发给 QQ 应用
 * （com.tencent.mobileqq）的显式 Intent 交给它；QQ 没装时回调 onError。
 * 交出去以后拿不到 QQ 的分享结果，所以此后不再回调。
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Intent 里标明分享去向的 extra：值为 "qq" 或 "qzone"。
     */
    private static final String EXTRA_SHARE_TO = "share_to";

    /**
     * QQ 没装时 UiError 的错误码。
     */
    private static final int ERROR_QQ_NOT_INSTALLED = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The context is ignored in this stub, unlike the QQ SDK, which uses it.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "qq");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "qzone");
    }

    private void share(Activity activity, Bundle params, IUiListener listener, String shareTo) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                // 带本地图片路径的是图片分享，其余是图文链接分享
                .setType(params.containsKey("imageLocalUrl") ? "image/*" : "text/plain")
                .putExtras(params)
                .putExtra("appid", appId)
                .putExtra(EXTRA_SHARE_TO, shareTo);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "没有安装 QQ", QQ_PACKAGE));
            return;
        }
        activity.startActivity(intent);
    }
}
