/*
 * Shared helpers for the tests and the launch run. startServer must run before the app reads
 * api_host. waitUntil pumps the main looper so that background results posted there get processed.
 * screenshot renders a laid-out view to PNG, and collectTexts walks the view tree depth-first.
 */
package com.solnevik.imageeditor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnevik.imageeditor.core.utils.AppSetting;
import com.solnevik.server.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * 测试与启动命令共用：启动内容服务替身、等待后台任务、截图、收集屏幕文字
 */
public class TestUtil {

    /**
     * 在随机端口启动内容服务替身，并把 App 的 api_host 指向它
     */
    public static ContentServer startServer() throws IOException {
        // Port 0 lets the server pick a free port, which getPort then reports. The data directory
        // is resolved relative to the working directory.
        ContentServer server = new ContentServer(Paths.get("stubs/server/data"), 0);
        AppSetting.getInstance().putString("api_host", "http://localhost:" + server.getPort() + "/");
        return server;
    }

    /**
     * 反复处理主线程消息，直到条件成立（网络与 Glide 在后台线程，结果回到主线程）
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The condition is checked after each idle, with 20 ms sleeps between rounds so background
        // threads can progress, and the test fails after 15 s without success. A condition that is
        // already true returns after a single idle.
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("等待超时");
    }

    public static void screenshot(View view, File file) throws IOException {
        // The view must already be laid out, because the bitmap takes its current width and height
        // and a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * 收集可见的文字控件上的文字
     */
    public static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children, and empty texts
        // are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
