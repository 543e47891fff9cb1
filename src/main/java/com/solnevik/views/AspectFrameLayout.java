/*
 * Makes a FrameLayout keep a width-to-height ratio, read from XML with a default of 1 or set later
 * through setAspectRatio, which stores it and requests a new layout. During measuring, whichever
 * side is fixed exactly decides the exact size of the other side.
 */
package com.solnevik.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solnevik.widget.R;

public class AspectFrameLayout extends FrameLayout {
    private float mAspectRatio;

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout);
        mAspectRatio = a.getFloat(R.styleable.AspectRatioFrameLayout_aspectRatio, 1.f);
        a.recycle();
    }


    public void setAspectRatio(float aspectRatio) {
        this.mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // If neither side is EXACTLY, both specs pass through unchanged and the ratio is not
        // applied. For example, an exact width of 300 with ratio 1.5 gives an exact height of 300
        // / 1.5 = 200; the int cast truncates fractions.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {

            // Both are fixed.
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // Match the width and calculate the corresponding height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / mAspectRatio),
                    MeasureSpec.EXACTLY);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // Match the height and calculate the corresponding width.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * mAspectRatio),
                    MeasureSpec.EXACTLY);
        }

        // Children are measured against the adjusted specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
