/*
 * Shows a short-duration toast with the given text in the given context.
 */
package com.solnevik.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastMaster {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
