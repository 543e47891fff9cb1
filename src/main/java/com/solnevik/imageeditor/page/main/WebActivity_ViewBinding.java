/*
 * Binds the title bar, title text and WebView fields of the activity to views found under the
 * given root, and sets them to null on unbind. The one-argument constructor uses the window's
 * decor view as that root, so it needs setContentView to have run. Each lookup throws if the id is
 * missing or, for typed fields, if the view has another class. unbind throws on a second call.
 */
package com.solnevik.imageeditor.page.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

/**
 * ButterKnife binder：标题栏、标题与网页控件
 */
public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutTitle = null;
        target.tvTitle = null;
        target.webView = null;
    }
}
