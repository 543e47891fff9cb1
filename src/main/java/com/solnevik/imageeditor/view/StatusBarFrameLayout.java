/*
 * Calls setImmerseToolbar from its only constructor, so every instance inflated from XML starts
 * with that StatusBarLayout setting.
 */
package com.solnevik.imageeditor.view;

import android.content.Context;
import android.util.AttributeSet;

public class StatusBarFrameLayout extends StatusBarLayout {
    public StatusBarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImmerseToolbar();
    }
}
