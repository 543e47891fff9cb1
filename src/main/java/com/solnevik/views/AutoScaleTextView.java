/*
 * Shrinks the text size one pixel at a time until the text fits the configured number of lines,
 * but never below half the size set in the layout. Every measure restarts from the original size,
 * so the size can grow back when the text or the width changes.
 */
package com.solnevik.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.solnevik.widget.R;

/**
 * 文字放不下 scale_lines 行（默认 1 行）时逐步缩小字号，最小缩到原字号的一半。
 */
public class AutoScaleTextView extends TextView {
    private final int scaleLines;
    private final float maxTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView);
        scaleLines = a.getInt(R.styleable.AutoScaleTextView_scale_lines, 1);
        a.recycle();
        // Captured once after inflation. Every fit starts from this size, and the half-size floor
        // is derived from it.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Skipped when the width is unspecified or when padding leaves no room, so the current
        // size is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            TextPaint paint = new TextPaint(getPaint());
            float size = maxTextSize;
            paint.setTextSize(size);
            String text = getText().toString();
            // Fit is estimated by comparing the single-line width with the width times the line
            // count. With 200 px and 2 lines, the text must measure 400 px or less, and the loop
            // never goes below half the original size.
            while (size > maxTextSize / 2 && paint.measureText(text) > width * scaleLines) {
                size--;
                paint.setTextSize(size);
            }
            // The size is only set when it differs, so it is not reset on every measure.
            if (size != getTextSize()) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
