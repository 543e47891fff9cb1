/*
 * Permission checks that HiPermission uses around a request. concatPermission builds the list to
 * request from the required and extra groups. verifyPermissions judges the system's answer against
 * the required group only. shouldShowRequestPermissionRationale tells whether the system dialog
 * can still be shown.
 */
package com.solnevik.imageeditor.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * HiPermission 用到的权限判断
 */
class PermissionUtils {

    /**
     * 全部已授权
     */
    static boolean hasSelfPermissions(Context context, String... permissions) {
        // An empty array passes, since no permission can fail the check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 合并两组权限，去重并去掉已授权的
     */
    static String[] concatPermission(Context context, String[] permissions, String[] extraPermissions) {
        // LinkedHashSet drops duplicates and keeps first-seen order: with required [A, B], extra
        // [B, C] and A already granted, the result is [B, C].
        Set<String> result = new LinkedHashSet<>();
        for (String[] group : new String[][]{permissions, extraPermissions}) {
            if (group == null) {
                continue;
            }
            for (String permission : group) {
                if (!hasSelfPermissions(context, permission)) {
                    result.add(permission);
                }
            }
        }
        return result.toArray(new String[0]);
    }

    /**
     * 必需的权限在结果里都已授权；未出现在结果里的必需权限是申请前就已授权的。
     * 结果为空表示申请被中断，不算授权
     */
    static boolean verifyPermissions(String[] permissions, int[] grantResults, String[] requirePermissions) {
        if (grantResults.length == 0) {
            return false;
        }
        // Required permissions absent from the result count as granted. Example: with required [A,
        // B], requested [B] and results [granted], this returns true; with results [denied], it
        // returns false. Extra permissions never affect the answer.
        for (String required : requirePermissions) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(required) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 任一权限还能再弹系统申请框（用户没有勾选“不再询问”）
     */
    static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            // Returns true as soon as any one qualifies. It returns false for an empty list, and
            // also when every permission is either denied with "don't ask again" or has never been
            // requested.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
