package com.huawei.appmarket.component.buoycircle.impl.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 华为浮标 SDK 里网络工具的替身（仓库里没有这个 SDK）：通过 ConnectivityManager 真实检查网络。
 */
public class NetworkUtil {

    /**
     * 有当前活动网络且已连上时返回 true。
     */
    @SuppressWarnings("deprecation")
    public static boolean hasActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
