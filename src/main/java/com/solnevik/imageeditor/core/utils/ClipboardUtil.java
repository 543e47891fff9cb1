/*
 * Writes plain text to the system clipboard and reads text back from it through ClipboardManager;
 * both calls need a Context to get the service.
 */
package com.solnevik.imageeditor.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 对剪切板的操作类
 *
 */

public class ClipboardUtil {

    /**
     * 复制到剪切板<p>
     *
     * @param text
     * @return true：复制成功；false：复制的内容为空；
     */
    public static boolean copyToClipboard(Context context, String text) {
        // Null or empty text returns false before the clipboard is touched, so the previous clip
        // stays.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * 获取剪切板的文本<p>
     *
     * @return 复制的文本有值则返回
     * 复制的文本为空或者不支持的类型或者剪切板数据为空则返回null；
     */
    public static String getClipboardText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cmb.getPrimaryClip();
        if (clipData == null) {
            return null;
        }
        // Only the first item is read. Its text is trimmed after the empty check, so a clip
        // holding only spaces returns an empty string, not null.
        ClipData.Item item = clipData.getItemAt(0);
        if (item == null) {
            return null;
        }
        if (TextUtils.isEmpty(item.getText())) {
            return null;
        }
        return item.getText().toString().trim();
    }
}
