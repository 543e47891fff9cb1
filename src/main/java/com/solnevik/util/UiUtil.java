/*
 * Converts dp to pixels by screen density with rounding; for example, 8dp at density 2.75 gives 22
 * px.
 */
package com.solnevik.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class UiUtil {

    public static int dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
