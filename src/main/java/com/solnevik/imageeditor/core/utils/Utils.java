/*
 * Collects unrelated static helpers: installing an APK, converting a bitmap to PNG bytes, building
 * file URIs, resolving the install channel, launching another app by package, and formatting
 * numbers, dates, ids and weights. The only shared state is the Random used for ids and the last
 * channel read.
 */
package com.solnevik.imageeditor.core.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.meituan.android.walle.WalleChannelReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Utils {
    static Random random = new Random();
    private static String channel;

    /**
     * Errors while starting the install, such as a file outside the FileProvider's configured
     * paths, are printed and swallowed.
     */
    public static void installApk(final Context context, final String fileUrl) {
        try {
            File file = new File(fileUrl);
            installApk(context, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect. Recycling comes after compressing, and a
        // caller passing true must not draw the bitmap later.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void installApk(Context context, File file) {
        if (file != null && context != null) {
            if (file.exists() && file.isFile()) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(file);
                }

                i.setDataAndType(data, "application/vnd.android.package-archive");
                context.startActivity(i);
            }
        }
    }

    /**
     * Makes the same URI choice as installApk, but sets no permission flag, so a caller sending
     * the URI in an intent must grant read access itself.
     */
    public static Uri getSafeFileUriPath(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
    }

    public static String getChannel(Context context) {
        String channelTemp;
        AppSetting appSetting = AppSetting.getInstance();
        // The first call reads the channel from the APK and stores it, even when it is empty.
        // Later calls reuse the stored value, and an empty one is read from the APK again.
        if (TextUtils.isEmpty(appSetting.getString("channel_install", ""))) {
            channelTemp = WalleChannelReader.getChannel(context, "");
            appSetting.putString("channel_install", channelTemp);
        } else {
            channelTemp = appSetting.getString("channel_install", "");
        }
        if (TextUtils.isEmpty(channelTemp)) {
            channelTemp = WalleChannelReader.getChannel(context, "");
        }
        channel = channelTemp;
        return channelTemp;
    }

    public static void openQQ(Context context) {
        openApp(context, "com.tencent.mobileqq");
    }

    public static void openWeChat(Context context) {
        openApp(context, "com.tencent.mm");
    }

    public static void openApp(Context context, String pkgName) {
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 获取packagemanager
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> activitys = packageManager.queryIntentActivities(mainIntent, 0);
        // Sorting by label decides which activity wins when several match. Matching is by
        // substring, so "com.example" also matches "com.example.lite". With no match, nothing
        // starts.
        Collections.sort(activitys, new ResolveInfo.DisplayNameComparator(packageManager));
        // 找到包名匹配的启动页并打开
        for (ResolveInfo activity : activitys) {
            final String packageName = activity.activityInfo.packageName;
            final String className = activity.activityInfo.name;
            if (!packageName.contains(pkgName)) {
                continue;
            }
            final ComponentName componentName = new ComponentName(packageName, className);
            // 设置ComponentName参数
            final Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
    }

    public static String formatFloat(float num, int keepNumber, boolean stripTrailingZeros) {
        int bit = keepNumber + 1;
        String format = "%." + bit + "f";
        String s = String.format(Locale.US, format, num);
        // Formats one extra decimal and drops the last character. Example: 1.2345 with keepNumber
        // 2 prints "1.235" and returns "1.23". With stripping, 3.0 gives "3.00", then "3.0" and
        // "3.", and returns "3", while "20.0" stops at the dot and keeps "20".
        String result = s.substring(0, s.length() - 1);
        if (stripTrailingZeros) {
            for (int i = 0; i < bit; i++) {
                if (result.endsWith("0")) {
                    result = result.substring(0, result.length() - 1);
                } else if (result.endsWith(".")) {
                    return result.substring(0, result.length() - 1);
                } else {
                    break;
                }
            }
        }
        return result;
    }

    public static String getTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date());
    }

    public static long idCreate() {
        // Adds a random multiple of 64, from 0 to 6336, to the current milliseconds; a draw of 10
        // adds 640.
        return System.currentTimeMillis() + (random.nextInt(100) << 6);
    }

    /**
     * Uses 2.205 pounds per kilogram: 10 pounds gives about 4.535 kg.
     */
    public static float pound2kg(float pound) {
        return pound / 2.205f;
    }


    public static float kg2pound(float kg) {
        return kg * 2.205f;
    }
}
