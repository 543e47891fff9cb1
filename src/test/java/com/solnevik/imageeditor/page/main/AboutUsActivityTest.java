/*
 * Drives the about screen under Robolectric from the main activity's about entry through both
 * legal pages and back. Robolectric does not launch activities, so each step reads the next
 * started intent from the shadow and builds the target from it by hand. That means every click
 * must come before its intent is read. The version text is checked first, then the two clickable
 * spans in the protocol text open the web page one after the other.
 */
package com.solnevik.imageeditor.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 关于我们：版本号，两段链接在 WebActivity 打开隐私政策与用户协议
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * 标题栏的返回（布局里 android:onClick="back"）
     */
    private static void clickBack(android.app.Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.layout_title)).getChildAt(0).performClick();
    }

    @Test
    public void showsVersionAndOpensLegalPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.waitUntil(() -> true);
        main.findViewById(R.id.tv_about_us).performClick();
        TestUtil.waitUntil(() -> true);
        Intent aboutIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, aboutIntent).setup().get();
        assertEquals("V1.0.0", about.tvAppCode.getText().toString());

        // Spans are read over characters 0 to 11 of the protocol text. Exactly two are expected:
        // the first opens the privacy policy and the second the user agreement.
        ClickableSpan[] spans = ((Spanned) about.tvUserProtocol.getText()).getSpans(0, 11, ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(about.tvUserProtocol);
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                shadowOf(about).getNextStartedActivity()).setup();
        WebActivity web = controller.get();
        assertEquals("https://mobile.example/legal/privacy.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(about.getString(R.string.privacy_policy), web.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, web.layoutTitle.getVisibility());
        // 标题不固定：跟随网页标题
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "Privacy");
        assertEquals("Privacy", web.tvTitle.getText().toString());

        // 单顶复用：用户协议在同一个页面里加载
        spans[1].onClick(about.tvUserProtocol);
        // The second span's intent goes to the existing web activity through newIntent rather than
        // a new build. The checks below therefore show that the same webView reloads and that its
        // title is set again.
        controller.newIntent(shadowOf(about).getNextStartedActivity());
        assertEquals("https://mobile.example/legal/user.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("用户协议", web.tvTitle.getText().toString());

        // clickBack presses the first child of the title bar, and each screen must be finishing
        // afterwards.
        clickBack(web);
        assertTrue(web.isFinishing());
        clickBack(about);
        assertTrue(about.isFinishing());
    }
}
