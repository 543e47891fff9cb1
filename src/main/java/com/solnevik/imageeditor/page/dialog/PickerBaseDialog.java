/*
 * Base dialog that wraps any content view in a shared full-width frame and slides the content
 * vertically in on show and out on dismiss. Every setContentView overload inflates the common
 * frame and adds the caller's view inside it. A tap on the frame outside the content calls
 * bgClick, which dismisses by default. dismiss only starts the exit animation; the real Dialog
 * dismissal happens in that animation's end callback. Subclasses tune the behavior through
 * getContentGravity, setProperty and obtainAnimator.
 */
package com.solnevik.imageeditor.page.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.solnevik.imageeditor.R;

/**
 * 选择器弹窗的基类
 */
public class PickerBaseDialog extends BaseDialog {
    /**
     * Shared frame that fills the dialog. It is assigned in setContentView, so it stays null until
     * a content view is given, and show and the animations depend on it.
     */
    public FrameLayout mBaseRoot;
    public View mContent;

    public PickerBaseDialog(Context context) {
        super(context, R.style.PickDialog);
    }

    public PickerBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

        // All overloads funnel here. The frame becomes the dialog's content and the caller's view
        // becomes its child, so mBaseRoot and mContent are set only after this call.
        super.setContentView(R.layout.picker_base_dialog);
        mBaseRoot = findViewById(R.id.picker_base_root);
        mBaseRoot.addView(view);
        // Because the content is clickable, it consumes its own taps. Only taps on the bare frame
        // reach the background listener and close the dialog.
        view.setClickable(true);
        mContent = view;

        //点击空白区域
        mBaseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgClick();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Gravity comes from the subclass hook: centered by default, bottom for the permission
        // dialog.
        window.setGravity(getContentGravity());
        //窗口背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        //弹窗的宽度，占满屏幕
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 背景点击
     */
    protected void bgClick() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        showWithAnimation();
    }
    /**
     * 显示动画
     */
    protected void showWithAnimation() {
        // Posting defers the animation until after layout, when mContent.getHeight() is known. Run
        // directly from show, the height could still be 0, and the slide would start where it
        // ends.
        mBaseRoot.post(new Runnable() {
            @Override
            public void run() {
                inAndOutAnima(true);
            }
        });

    }

    protected void inAndOutAnima(final boolean in) {
        inAndOutAnima(in, null);
    }

    protected void inAndOutAnima(final boolean in, @Nullable final Animator.AnimatorListener listener) {
        final ValueAnimator translationY = obtainAnimator(in);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        // The hook runs after the default 350 ms is set, so a subclass can replace the duration or
        // other settings of the set.
        setProperty(animatorSet);
        if (translationY != null) {
            animatorSet.play(translationY);
        }
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the exit animation closes the window. It calls Dialog's own dismiss because
                // this class's dismiss would just start the animation again.
                if (!in) {
                    PickerBaseDialog.super.dismiss();
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }
        });
        animatorSet.start();
    }

    protected ValueAnimator obtainAnimator(boolean in) {
        // Entering runs translationY from the content height down to 0, so the content rises from
        // just below its place into view. Leaving runs from 0 to the height. For example, with 600
        // px tall content, entering animates 600 to 0.
        return ObjectAnimator.ofFloat(mContent, View.TRANSLATION_Y, in ? mContent.getHeight() : 0, !in ? mContent.getHeight() : 0);
    }

    @Override
    public void dismiss() {
        // Returns at once. The dialog stays on screen until the exit animation ends.
        inAndOutAnima(false);
    }

    /**
     * The listener gets start, end and cancel after the base handling, so its onAnimationEnd runs
     * after the window has been dismissed.
     */
    public void dismiss(Animator.AnimatorListener listener) {
        inAndOutAnima(false, listener);
    }

    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /**
     * Empty by default, so the set keeps its 350 ms duration.
     */
    protected void setProperty(AnimatorSet set) {

    }
}
