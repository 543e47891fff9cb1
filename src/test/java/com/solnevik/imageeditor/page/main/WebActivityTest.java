/*
 * Builds WebActivity intents with WebBuilder and checks three behaviours. A fixed title stays when
 * the page reports its own title, and setNeedTitle(false) hides the title bar. An intent with no
 * URL makes the activity finish without loading anything.
 */
package com.solnevik.imageeditor.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solnevik.imageeditor.core.web.WebBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 网页页：固定标题、不要标题栏，以及没有链接时关闭
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void keepsFixedTitleHidesTitleBarAndClosesWithoutUrl() {
        Intent intent = WebBuilder.newBuilder().setUrl("https://mobile.example/a.html").setTitle("固定")
                .setFixTitle(true).setNeedTitle(false).getIntent(RuntimeEnvironment.getApplication());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://mobile.example/a.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.layoutTitle.getVisibility());
        // The chrome client's title callback is called directly, and the fixed title 固定 must
        // remain in place of Page.
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "Page");
        assertEquals("固定", web.tvTitle.getText().toString());

        Intent noUrl = WebBuilder.newBuilder().setTitle("t").getIntent(RuntimeEnvironment.getApplication());
        WebActivity empty = Robolectric.buildActivity(WebActivity.class, noUrl).setup().get();
        // Without a URL the activity is finishing right after setup, and its webView has never
        // been asked to load a URL.
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty.webView).getLastLoadedUrl());
    }
}
