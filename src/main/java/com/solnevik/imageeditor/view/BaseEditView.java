/*
 * Base for editable child views whose touch handling is a single switch. needTouchEvent, true by
 * default, decides whether the view takes whole gestures or lets them pass to views below. The
 * class adds no drawing of its own, and the flag can be changed at any time through
 * setNeedTouchEvent.
 */
package com.solnevik.imageeditor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可编辑的子控件
 */

public class BaseEditView extends View {

    /**
     * Defaults to consuming touches.
     */
    protected boolean needTouchEvent =true;


    public BaseEditView(Context context) {
        super(context);
    }

    public BaseEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Takes effect from the next gesture: once a view has consumed ACTION_DOWN, it keeps receiving
     * that gesture's remaining events.
     */
    public void setNeedTouchEvent(boolean needTouchEvent) {
        this.needTouchEvent = needTouchEvent;
    }

    /**
     * 是否需要触摸事件
     */
    public boolean isNeedTouchEvent() {
        return needTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super is not called, so click handling never runs. True claims the whole gesture, while
        // false passes events to the views underneath.
        return needTouchEvent;
    }

}
