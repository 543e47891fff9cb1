/*
 * Launches the app's launcher activity under Robolectric with native graphics, against a local
 * content server. It waits for the first screen's groups and pictures, screenshots it, switches to
 * the second indicator tab and screenshots again, printing the visible texts each time. The server
 * starts first so that api_host points at it before the activity makes any request.
 */
package com.solnevik.imageeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.shizhefei.view.indicator.Indicator;
import com.solnevik.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动命令（见 README）：以 Robolectric 为宿主，先启动内容服务替身，再按清单启动 App 的入口页，
 * 截图存到 target/start*.png 并打印屏幕上的文字。类名不以 Test 结尾，不在测试集里。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        ContentServer server = TestUtil.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent comes from the manifest, so the class name is resolved reflectively
        // and cast. setup drives the activity through create, start and resume.
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        View root = activity.getWindow().getDecorView();

        // 等首页的组与图片加载出来
        TestUtil.waitUntil(() -> {
            RecyclerView list = root.findViewById(R.id.rv_compression);
            // Needs at least one row, with every row's pictures loaded. An empty list keeps
            // waiting until the 15-second limit fails the run.
            return list.getChildCount() > 0 && imagesLoaded(list);
        });
        show(root, "target/start.png");

        // 切到第二个标签
        Indicator indicator = root.findViewById(R.id.indicator);
        indicator.getItemView(1).performClick();
        // An always-true condition just runs the main looper once, so the click's posted work
        // completes.
        TestUtil.waitUntil(() -> true);
        show(root, "target/start-main.png");
        server.stop();
    }

    /**
     * 各行的图片都已换下占位图（占位图只有 16px 宽）
     */
    private static boolean imagesLoaded(RecyclerView list) {
        for (int row = 0; row < list.getChildCount(); row++) {
            RecyclerView strip = list.getChildAt(row).findViewById(R.id.rv_emoji_group);
            for (int i = 0; i < strip.getChildCount(); i++) {
                Drawable drawable = ((ImageView) strip.getChildAt(i).findViewById(R.id.iv_emoji)).getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() <= 16) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void show(View root, String path) throws Exception {
        // Measuring and laying out at the current size first places views that changed since the
        // last layout pass, so the screenshot matches the final state.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        TestUtil.screenshot(root, new File(path));
        List<String> texts = new ArrayList<>();
        TestUtil.collectTexts(root, texts);
        System.out.println("截图：" + path);
        System.out.println("屏幕文字：" + texts);
    }
}
