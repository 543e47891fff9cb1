/*
 * Clips the image to a rectangle with 8dp rounded corners before the normal image drawing runs.
 */
package com.solnevik.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnevik.util.UiUtil;

/**
 * 圆角图片
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = UiUtil.dp2Px(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so the clip follows resizes. It
        // has to be applied before super.onDraw, or the image paints unclipped.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
