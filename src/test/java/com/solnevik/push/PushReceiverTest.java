/*
 * Sends JPush broadcasts to the app and checks which activity the push handling starts. The shadow
 * application records the started intents, and the shadow ActivityManager decides whether the app
 * counts as in front. send targets the app's package with a category equal to the package name, so
 * a manifest receiver filtering on them gets the broadcast, and it then lets the main looper run.
 * PushManager's singleton handler is process-wide state, which the last test swaps out and
 * restores.
 */
package com.solnevik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.solnevik.imageeditor.TestUtil;
import com.solnevik.imageeditor.page.main.MainActivity;
import com.solnevik.imageeditor.page.main.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送：广播经清单里的接收器交给 PushMessageHandler，按 App 是否在前台打开网页或入口页
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    /**
     * Robolectric gives each test a fresh application, so intents started in one test do not leak
     * into the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    private void send(String action, String payload) {
        Intent intent = new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName());
        // The JSON payload travels as a string under EXTRA_EXTRA, the same key the handler reads.
        app.sendBroadcast(intent.putExtra(JPushInterface.EXTRA_EXTRA, payload));
        TestUtil.waitUntil(() -> true);
    }

    /**
     * 让本 App 的任务排在最前
     */
    private void inFront() {
        // Only topActivity is filled in, so a foreground check that reads the first running task
        // sees MainActivity on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setTasks(Collections.singletonList(task));
    }

    @Test
    public void openedInFrontShowsUrlButNotForNative() {
        inFront();
        send(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"https://push.example/a.html\"}");
        // getNextStartedActivity removes the intent it returns.
        Intent web = shadowApp.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Building WebActivity from that intent and reading the WebView's last loaded url shows
        // that the url travels in the intent and gets loaded.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("https://push.example/a.html", shadowOf((WebView) activity.findViewById(com.solnevik.imageeditor.R.id.web_view)).getLastLoadedUrl());

        send(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"https://push.example/a.html\",\"jumpType\":\"Native\"}");
        // The first intent was already taken above, so null means the Native payload started
        // nothing.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void openedInBackgroundStartsLauncherWhichDispatches() {
        // No task was set, so the shadow ActivityManager reports none and the app counts as in the
        // background.
        send(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"https://push.example/b.html\"}");
        Intent launcher = shadowApp.getNextStartedActivity();
        assertEquals(app.getPackageName(), launcher.getPackage());
        // The launcher intent names only the package. resolveActivity picks the activity that
        // matches it, and that must be MainActivity.
        ComponentName target = launcher.resolveActivity(app.getPackageManager());
        assertEquals(MainActivity.class.getName(), target.getClassName());

        // MainActivity started from the launcher intent must itself start WebActivity during
        // setup, passing the url as the url extra.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://push.example/b.html", web.getStringExtra("url"));
    }

    @Test
    public void receivedMessageReachesHandler() {
        List<String> received = new ArrayList<>();
        // The original handler is saved first and put back in finally, so later tests see it even
        // if send throws.
        PushHandlerImpl handler = PushManager.getInstance().getPushHandler();
        PushManager.getInstance().pushHandler = new PushHandlerImpl() {
            @Override
            public void onReceiveMessage(Intent intent) {
                received.add(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            }

            @Override
            public void handlePushMessage(Intent intent) {
            }
        };
        try {
            // Only onReceiveMessage records anything, so a one-item list shows that
            // MESSAGE_RECEIVED was routed there with the raw payload.
            send(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"msg\":1}");
        } finally {
            PushManager.getInstance().pushHandler = handler;
        }
        assertEquals(Collections.singletonList("{\"msg\":1}"), received);
    }
}
