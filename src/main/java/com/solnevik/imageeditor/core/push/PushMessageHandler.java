/*
 * Handles push notifications: a received message is only logged, while a clicked one is routed by
 * app state. When the app's package is on top, dispatchMessage reads a JSON extra from the bundle
 * and opens its url through WebBuilder. Otherwise the launcher intent is started with the bundle
 * under the jump extra and the splash flag cleared.
 */
package com.solnevik.imageeditor.core.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.AppSetting;
import com.solnevik.imageeditor.core.web.WebBuilder;
import com.solnevik.push.PushHandlerImpl;

import java.util.List;

public class PushMessageHandler implements PushHandlerImpl {
    private static final String TAG = "PushMessageHandler";

    public PushMessageHandler() {
    }


    @Override
    public void handlePushMessage(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        handleMessage(extras);
    }

    /**
     * 收到消息
     *
     * @param intent
     */
    @Override
    public void onReceiveMessage(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        receiveMessage(extras);
    }

    /**
     * 消息反馈处理
     *
     * @param bundle
     */
    private void receiveMessage(Bundle bundle) {
        Log.d(TAG, "receiveMessage() called with: bundle = [" + bundle + "]");
    }

    /**
     * 消息点击后，判断app是否在前台，否则启动入口Activity
     *
     * @param bundle
     */
    private void handleMessage(Bundle bundle) {

        // Only status 1 dispatches in place; background (2) and not running (3) both relaunch
        // through the entry Activity.
        int status = getAppStatus(AppContext.getContext(), "com.solnevik.imageeditor");
        if (status == 1) {//app在前台，直接处理
            dispatchMessage(bundle);

        } else {//否则启动入口Activity
            Intent intent = AppContext.getLauncherIntent(AppContext.getContext());
            if (bundle != null) {
                intent.putExtra("jump", bundle);
            }
            // Cleared before the launch, so whatever reads this flag at startup sees false.
            AppSetting.isOpenSplash = false;
            AppContext.getContext().startActivity(intent);
        }
    }

    /**
     * check app is background by context,packageName
     *
     * @param context
     * @param packageName
     * @return status 1 in front
     * status 2 in background
     * status 3 shutdown
     */
    public int getAppStatus(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Tasks come most recent first and at most 20 are checked, so an app deeper in the list
        // counts as not running.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(20);
        if (list == null || list.isEmpty())
            return 3;
        // If the first task's top activity belongs to the package, the app counts as in front.
        if (list.get(0).topActivity.getPackageName().equals(packageName))
            return 1;
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName))
                return 2;
        }
        return 3;
    }

    /**
     * 收到消息后，消息分发
     *
     * @param bundle 消息包含的数据
     */
    public static void dispatchMessage(Bundle bundle) {
        Log.d(TAG, "dispatchMessage() called with: bundle = [" + bundle + "]");
        if (bundle == null) {
            return;
        }

        // The payload is a JSON string stored under this extra key; a missing or empty one ends
        // dispatch.
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        JSONObject mJsonObject = JSONObject.parseObject(extra);
        if (mJsonObject == null) {
            return;
        }
        String url = mJsonObject.getString("url");
        String jumpType = mJsonObject.getString("jumpType");
        // Messages marked Native are not handled here; any other or missing jumpType continues,
        // provided a url is present.
        if (!TextUtils.isEmpty(jumpType) && TextUtils.equals(jumpType, "Native")) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For example, a JSON object holding only a url key reaches this point and opens that url.
        WebBuilder.newBuilder().setUrl(url).show(AppContext.getContext());
    }
}
