/*
 * Thin Dialog subclass that only forwards the context and theme resource to the platform
 * constructor.
 */
package com.solnevik.imageeditor.page.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 应用内弹窗的基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
