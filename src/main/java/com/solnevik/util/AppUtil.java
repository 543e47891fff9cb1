/*
 * Static helpers that read device and app facts. The manufacturer checks compare
 * Build.MANUFACTURER case-insensitively with a fixed name, and the version lookup reads the
 * installed package info.
 */
package com.solnevik.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用与机型信息
 */
public class AppUtil {

    /**
     * 小米机型（MIUI）
     */
    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * OPPO 机型
     */
    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 清单里的 versionName，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
