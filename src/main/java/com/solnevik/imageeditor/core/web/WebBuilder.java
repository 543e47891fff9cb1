/*
 * Collects the settings for opening a page in WebActivity through chained setters: the URL, a
 * title, and flags for a fixed title, collecting, sharing and showing a title bar. It then packs
 * them into an Intent. getIntent writes each setting under a string key and transIntentToBuilder
 * reads the same keys back, so the receiving activity can rebuild the builder. The two key sets
 * and their defaults must be kept in step.
 */
package com.solnevik.imageeditor.core.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solnevik.imageeditor.page.main.WebActivity;

/**
 * 网页工具构造
 */

public class WebBuilder {
    //链接
    private String url;
    //标题
    private String title;
    //标题是否是不可更改
    private boolean fixTitle = false;
    //可被收藏
    private boolean canCollect = false;
    //可被分享
    private boolean canShare = false;
    //需要标题
    private boolean needTitle = true;

    public WebBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebBuilder setTitle(String title) {
        this.title = title;
        return this;
    }


    public WebBuilder setCanCollect(boolean canCollect) {
        this.canCollect = canCollect;
        return this;
    }

    public WebBuilder setCanShare(boolean canShare) {
        this.canShare = canShare;
        return this;
    }

    public WebBuilder setFixTitle(boolean fixTitle) {
        this.fixTitle = fixTitle;
        return this;
    }

    public WebBuilder setNeedTitle(boolean needTitle) {
        this.needTitle = needTitle;
        return this;
    }

    /**
     * Throws instead of returning silently: a null Context, or a URL that is null or empty
     * (TextUtils.isEmpty covers both), stops the launch before any Intent is built.
     */
    public void show(Context context) {
        if (context == null)
            throw new RuntimeException("you need set a Context");
        if (TextUtils.isEmpty(url))
            throw new RuntimeException("if you want open a web, you need set a valid url");
        context.startActivity(getIntent(context));
    }

    public static WebBuilder newBuilder() {
        return new WebBuilder();
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("title", this.title);
        intent.putExtra("fixTitle", this.fixTitle);
        intent.putExtra("canCollect", this.canCollect);
        intent.putExtra("needTitle", this.needTitle);
        intent.putExtra("canShare", this.canShare);
        // NEW_TASK lets show be called with a non-Activity Context. CLEAR_TOP with SINGLE_TOP
        // reuses a WebActivity already in the task and hands this Intent to it instead of stacking
        // a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFixTitle() {
        return fixTitle;
    }

    public boolean isCanCollect() {
        return canCollect;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public boolean isNeedTitle() {
        return needTitle;
    }

    /**
     * Returns null for a missing Intent or an empty url, so callers must check the result. The
     * defaults mirror the field initialisers: an Intent carrying only a url gives needTitle true
     * and every other flag false.
     */
    public static WebBuilder transIntentToBuilder(Intent intent) {
        if (intent == null)
            return null;
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url))
            return null;
        return new WebBuilder().setUrl(url)
                .setFixTitle(intent.getBooleanExtra("fixTitle", false))
                .setCanCollect(intent.getBooleanExtra("canCollect", false))
                .setTitle(intent.getStringExtra("title"))
                .setNeedTitle(intent.getBooleanExtra("needTitle", true))
                .setCanShare(intent.getBooleanExtra("canShare", false));

    }
}
