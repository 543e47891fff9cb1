package com.meituan.android.walle;

import android.content.Context;

/**
 * Walle 渠道读取的替身（仓库里没有这个库）：这里的 APK 里没有渠道信息块可读，总是返回默认渠道。
 */
public class WalleChannelReader {

    public static String getChannel(Context context, String defaultChannel) {
        // Always returns the default, whereas Walle reads the channel from the APK signing block
        // and falls back to the default only when none is found.
        return defaultChannel;
    }
}
