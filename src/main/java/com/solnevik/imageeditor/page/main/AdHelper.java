/*
 * Initializes the ad SDK once with fixed app settings and hands out its ad manager, refusing
 * access until init has run.
 */
package com.solnevik.imageeditor.page.main;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solnevik.imageeditor.R;

public class AdHelper {
    // 应用 ID
    public static final String APPID = "YOUR_APP_ID";
    // 首页广告位
    public static final String HOME_ID = "YOUR_HOME_AD_ID";

    // 闪屏广告
    public static final String SPLASH_ID = "YOUR_SPLASH_AD_ID";

    /**
     * Set only after TTAdSdk.init returns, so an init that throws leaves it false and a later call
     * tries again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            // Callers such as AdHolder therefore depend on init having been called before they
            // create ad loaders.
            throw new RuntimeException("TTAdSdk is not init");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化广告 SDK，只执行一次
     */
    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * The app name is read from a string resource, so the Context passed in must be able to
     * resolve resources.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(APPID)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();

    }
}
