/*
 * Wraps a platform Dialog that shows a spinner and, when the message is not empty, a text line
 * under it. The layout is built in code at construction. showLoading and closeLoading act only
 * when the showing state differs, so repeated calls do nothing extra. The dismiss listener
 * forwards every close, whether from closeLoading or from the user, to onDismiss.
 */
package com.solnevik.imageeditor.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹窗：转圈加可选文字。弹窗关闭时回调 onDismiss，子类可覆盖
 */
public class CommonLoading {

    private final Dialog dialog;

    public CommonLoading(Context context) {
        // An empty message, so only the spinner is added.
        this(context, "");
    }

    public CommonLoading(Context context, String msg) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = new TextView(context);
            tvMsg.setText(msg);
            content.addView(tvMsg);
        }
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onDismiss());
    }

    public void showLoading() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeLoading() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 弹窗关闭（包括用户按返回取消）
     */
    public void onDismiss() {
    }
}
