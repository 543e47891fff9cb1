/*
 * Writes each event to the Android info log under one tag, adding the value after a full-width
 * colon only when the value is present.
 */
package com.solnevik.imageeditor.core.report;

import android.util.Log;

/**
 * 事件统计：记录事件名与取值
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void reportEvent(String event, String value) {
        Log.i(TAG, event + (value == null ? "" : "：" + value));
    }
}
