/*
 * Tests storage permission requests made through invokeWithPermission on an EmojiListActivity
 * host. The test plays the system: it reads the last request from the shadow and feeds a result
 * back through onRequestPermissionsResult. The two callbacks append "action;" or "reject;" to ran,
 * so their count and order can be checked. Whether a rationale may still be shown decides between
 * rejecting at once and showing a UIAlertView that leads to the app settings page.
 */
package com.solnevik.imageeditor.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.solnevik.imageeditor.TestUtil;
import com.solnevik.imageeditor.page.main.EmojiListActivity;
import com.solnevik.widget.UIAlertView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * 存储权限：BaseActivity.invokeWithPermission 交给 HiPermission，系统结果由页面转回来
 */
@RunWith(RobolectricTestRunner.class)
public class HiPermissionTest {

    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ActivityController<EmojiListActivity> controller;
    private EmojiListActivity activity;
    private final StringBuilder ran = new StringBuilder();

    /** 新开一个页面：一个页面同时只能有一次未答复的申请 */
    @Before
    public void host() {
        // The plain Activity only launches: EmojiListActivity.start records its intent there, and
        // the host is built from that intent.
        Activity from = Robolectric.setupActivity(Activity.class);
        EmojiListActivity.start(from, "开心", new ArrayList<>());
        controller = Robolectric.buildActivity(EmojiListActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    /** 申请写存储权限，系统回答拒绝；interrupted 时按系统中断申请的样子回答空结果 */
    private void requestAndDeny(boolean interrupted) {
        // Both callbacks append to the shared ran, so checks read a running total, for example
        // "reject;reject;" after two denials.
        activity.invokeWithPermission(WRITE, null, () -> ran.append("action;"), () -> ran.append("reject;"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The result goes back with the request's own code, so the activity matches it to its
        // pending request. An interrupted answer carries empty permission and result arrays.
        activity.onRequestPermissionsResult(request.requestCode,
                interrupted ? new String[0] : request.requestedPermissions,
                interrupted ? new int[0] : new int[]{PackageManager.PERMISSION_DENIED});
        TestUtil.waitUntil(() -> true);
    }

    /** 永久拒绝后弹出的 UIAlertView 上文字为 text 的按钮 */
    private static TextView button(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UIAlertView && dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // Looks for views by their text in the dialog's decor view; get(0) throws when no view
        // carries that text.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    @Test
    public void denialsRunTheRejectAction() {
        // 还能再问：直接拒绝
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE[0], true);
        requestAndDeny(false);
        assertEquals("reject;", ran.toString());

        // 申请被中断（空结果）不算授权
        host();
        // Empty result arrays count as a denial, so reject runs a second time.
        requestAndDeny(true);
        assertEquals("reject;reject;", ran.toString());

        // 勾了不再询问：提示框的另一个按钮也是拒绝
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE[0], false);
        host();
        // With the rationale flag false, the denial opens the UIAlertView, and its cancel button
        // runs reject a third time.
        requestAndDeny(false);
        button("cancel").performClick();
        TestUtil.waitUntil(() -> true);
        assertEquals("reject;reject;reject;", ran.toString());
    }

    @Test
    public void deniedForGoodLeadsToSettingsAndRunsOnResume() {
        // The rationale flag is not set here. As the empty ran shows, the denial takes the dialog
        // path and neither callback runs yet.
        requestAndDeny(false);
        assertEquals("", ran.toString());
        View message = ShadowDialog.getLatestDialog().findViewById(com.solnevik.widget.R.id.dialogText);
        assertEquals("write storage is necessary permission。", ((TextView) message).getText().toString());

        // 只有系统设置的应用详情页可开：小米、魅族的页面依次打不开后落到它
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        IntentFilter filter = new IntentFilter("android.settings.APPLICATION_DETAILS_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
        // checkActivities(true) makes starting an intent that resolves to no activity fail. The
        // app details page is therefore the only target that can open.
        shadowOf(activity.getApplication()).checkActivities(true);
        button("authorize").performClick();
        TestUtil.waitUntil(() -> true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        // The settings intent carries the app's own package as package-scheme data.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), intent.getData());
        assertEquals("", ran.toString());

        // 在设置里授权后回到页面：执行原来的操作
        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        controller.pause().resume();
        // Once the permission is granted, the pause and resume run the waiting action, and it runs
        // once.
        assertEquals("action;", ran.toString());
    }
}
