/*
 * Runs a caller's action only once a FragmentActivity holds a set of runtime permissions.
 * invokeWithPermission either runs the action at once or stores the permissions and both callbacks
 * in fields and starts a system request. The host must forward its permission result to
 * handlePermissionsResult, which reads those fields. On denial it either runs the reject action or
 * shows a dialog that can open a settings screen, and a lifecycle observer re-checks on return. A
 * second request before the first result arrives overwrites the stored fields.
 */
package com.solnevik.imageeditor.permission;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.solnevik.widget.UIAlertView;

import java.util.HashMap;

/**
 * 申请系统权限
 */

public class HiPermission {

    /**
     * Request code for this helper's permission dialog; handlePermissionsResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_PERMISSION = 10012;

    /**
     * Readable phrases for permission names, joined by getPermissionWord into the settings dialog
     * text; both location permissions map to the same phrase.
     */
    static final HashMap<String, String> mapText = new HashMap<>();

    static {
        mapText.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "write storage");
        mapText.put(Manifest.permission.READ_EXTERNAL_STORAGE, "read storage");
        mapText.put(Manifest.permission.ACCESS_COARSE_LOCATION, "location info");
        mapText.put(Manifest.permission.ACCESS_FINE_LOCATION, "location info");
        mapText.put(Manifest.permission.READ_CALENDAR, "read system calendar");
        mapText.put(Manifest.permission.RECORD_AUDIO, "can record audio");
        mapText.put(Manifest.permission.CAMERA, "can use camera");
        mapText.put(Manifest.permission.SYSTEM_ALERT_WINDOW, "system alert window");
    }

    private FragmentActivity activity;

    /**
     * Format string with one %s slot for the joined phrases; a non-null Option replaces it, even
     * if its toastWord was never set.
     */
    private String toastWord =
            "%s is necessary permission。";


    /**
     * Callbacks saved by the last invokeWithPermission call that had to ask the system;
     * handleResult, the dialog and the lifecycle observer all run them later.
     */
    Runnable pendingAction;
    Runnable rejectAction;

    /**
     * Everything shown in the system dialog, built from both the required and the extra
     * permissions.
     */
    String[] requestPermissions;

    /**
     * Only these gate the pending action: the result check, the rationale check, the dialog text
     * and the retry all use this array, so denying an extra permission alone does not block the
     * action.
     */
    String[] requirePermissions;


    public HiPermission(FragmentActivity activity) {
        this.activity = activity;
    }


    public HiPermission(FragmentActivity activity, Option option) {
        this.activity = activity;
        if (option != null) {
            toastWord = option.toastWord;
        }
    }


    /**
     * 在申请到系统权限之后执行操作
     */
    public void invokeWithPermission(final String[] permissions, String[] extraPermissions, Runnable runnable, Runnable rejectAction) {

        // Fast path: nothing is stored and the action runs synchronously on the caller's thread.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            runnable.run();
        } else {
            //进行权限请求
            requirePermissions = permissions;
            requestPermissions = PermissionUtils.concatPermission(activity, permissions, extraPermissions);
            pendingAction = runnable;
            this.rejectAction = rejectAction;
            //申请权限
            ActivityCompat.requestPermissions(activity, requestPermissions, REQUEST_PERMISSION);

        }

    }


    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            handleResult(permissions, grantResults);
        }
    }

    private void handleResult(String[] permissions, int[] grantResults) {


        //全部权限都已经申请到
        if (PermissionUtils.verifyPermissions(permissions, grantResults, requirePermissions)) {
            // Results are checked against requirePermissions, not against the wider array that was
            // requested.
            pendingAction.run();
        } else {
            //判断是否勾选禁止后不再询问
            boolean showRequestPermission = PermissionUtils.shouldShowRequestPermissionRationale(activity,
                    requirePermissions);

            // When PermissionUtils reports a rationale can be shown, the caller handles the
            // refusal; otherwise further system prompts are treated as unavailable and the user is
            // sent towards settings instead.
            if (showRequestPermission) {
                rejectAction.run();
            } else {
                //提示用户应该去启动页面授权
                new UIAlertView(activity).initWith("request permission", String.format(toastWord, getPermissionWord
                        (requirePermissions)), false, new UIAlertView.UIAlertViewDelegate() {
                    @Override
                    public void onAlertViewCancel(UIAlertView alertView) {
                    }

                    @Override
                    public void onAlertViewButtonClick(UIAlertView alertView, int buttonIndex) {
                        // Index 0 opens settings; any other index runs the reject action.
                        // Cancelling the dialog runs neither callback.
                        if (buttonIndex == 0) {
                            gotoPermissionSettingActivity();
                        } else {
                            rejectAction.run();
                        }
                    }
                }, "cancel", "authorize").show();
            }
        }

    }




    private void gotoPermissionSettingActivity() {
        final Lifecycle lifecycle = activity.getLifecycle();
        // Registered before leaving for settings so that the next ON_RESUME re-checks the grant.
        // The observer removes itself on the first resume after leaving, so the check runs once.
        lifecycle.addObserver(new GenericLifecycleObserver() {
            // 添加时页面还在前台，会立刻补发一次 ON_RESUME；离开过页面之后的 ON_RESUME 才是回来
            private boolean paused;

            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    paused = true;
                }
                if (event == Lifecycle.Event.ON_RESUME && paused) {
                    lifecycle.removeObserver(this);
                    //如果已经成功授权,则进行任务
                    if (PermissionUtils.hasSelfPermissions(activity, requirePermissions)) {
                        pendingAction.run();
                    } else {
                        // Still missing after returning from settings: a fresh request is made
                        // with no extra permissions, and its result comes back through
                        // handleResult.
                        invokeWithPermission(requirePermissions, null, pendingAction, rejectAction);
                    }

                }
            }
        });
        // Opening settings is a chain of fallbacks: two vendor permission editors are tried, then
        // another vendor's security screen, then the standard app details page. Each step moves on
        // only when startActivity throws.
        gotoMiuiPermission();
    }


    private void gotoMiuiPermission() {
        try {
            // First attempt uses setClassName; the catch retries the same action with a second
            // activity class before going on.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(intent);
            } catch (Exception e1) {
                e.printStackTrace();
                // 否则尝试魅族的权限页面
                gotoMeizuPermission();
            }
        }
    }

    private void gotoMeizuPermission() {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", activity.getPackageName());
        try {
            activity.startActivity(intent);

        } catch (Exception e) {
            // Last resort for a screen this intent cannot reach.
            gotoDefaultPermission();
        }
    }


    private void gotoDefaultPermission() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Opens the standard app details page, identified by a package: URI built from this app's
        // package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        // A failure here is swallowed, so the user stays on the current page while the observer
        // still waits for the next resume.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Example: CAMERA and RECORD_AUDIO give "can use camera,can record audio," and the final comma
     * is cut off. An empty array returns early, because subSequence(0, -1) would throw.
     */
    private String getPermissionWord(String[] permissions) {
        permissions = PermissionUtils.concatPermission(activity, permissions, null);
        if (permissions == null || permissions.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < permissions.length; i++) {
            stringBuilder.append(mapText.get(permissions[i])).append(",");
        }
        return String.valueOf(stringBuilder.subSequence(0, stringBuilder.length() - 1));
    }


    /**
     * Optional settings for the constructor; setToastWord returns this so calls can be chained.
     */
    public static class Option {

        public String toastWord;

        /**
         * 设置权限提示语
         */
        public Option setToastWord(String toastWord) {
            this.toastWord = toastWord;
            return this;
        }


    }


}
