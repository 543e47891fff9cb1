/*
 * Shows a web page described by the intent's extras. WebBuilder turns the intent into a url, a
 * title and flags. show applies them to the title bar and loads the url, both at creation and when
 * a new intent reaches a reused instance. The builder field is shared with the chrome client,
 * which lets the page's title replace the given one unless the title is fixed. Back moves through
 * the web history before leaving.
 */
package com.solnevik.imageeditor.page.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseActivity;
import com.solnevik.imageeditor.core.web.WebBuilder;

/**
 * 网页页：按 WebBuilder 放进 intent 的参数显示链接与标题。singleTop 复用时加载新的链接
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    View layoutTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.web_view)
    WebView webView;

    private WebBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 标题不固定时跟随网页标题
                if (builder != null && !builder.isFixTitle()) {
                    tvTitle.setText(title);
                }
            }
        });
        show(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, later getIntent calls return the new intent rather than the one that
        // created the activity.
        setIntent(intent);
        show(intent);
    }

    /**
     * 没有有效链接时直接关闭
     */
    private void show(Intent intent) {
        WebBuilder webBuilder = WebBuilder.transIntentToBuilder(intent);
        if (webBuilder == null) {
            // An intent without a valid link ends the activity, even when it was already showing a
            // page from an earlier intent.
            finish();
            return;
        }
        // The field is set before loadUrl, so the title callback sees the current builder.
        builder = webBuilder;
        layoutTitle.setVisibility(builder.isNeedTitle() ? View.VISIBLE : View.GONE);
        tvTitle.setText(builder.getTitle());
        webView.loadUrl(builder.getUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void back(View v) {
        finish();
    }
}
