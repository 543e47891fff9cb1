/*
 * Makes an ImageView that by default sets its height from its measured width with a width:height
 * ratio, 16:9 unless XML says otherwise. Under the MATRIX scale type it builds its own image
 * matrix. That matrix is rebuilt when a bitmap is set, when the frame is set and when the size
 * changes to a nonzero width, so it follows the current bounds. An optional companion view is made
 * invisible whenever a draw finds a drawable and visible when none is set. The view can also carry
 * any object through setObject and getObject.
 */
package com.solnevik.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnevik.widget.R;

public class RatioImageView extends AppCompatImageView {
    private Matrix mMatrix;
    private float ratioH;
    private float ratioW;
    private boolean isRatio;

    public void setRefreshView(View mRefreshView) {
        this.mRefreshView = mRefreshView;
    }

    private View mRefreshView;
    private Object mObject;

    public RatioImageView(Context context) {
        super(context);
        initRatio(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRatio(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        initRatio(context, attrs);

    }

    public void setObject(Object obj) {
        this.mObject = obj;
    }

    public Object getObject() {
        return mObject;
    }

    private void initRatio(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // getInteger makes XML ratios whole numbers, while setRatio also accepts fractional
        // values.
        ratioW = array.getInteger(R.styleable.RatioImageView_ratioW, 16);
        ratioH = array.getInteger(R.styleable.RatioImageView_ratioH, 9);
        isRatio = array.getBoolean(R.styleable.RatioImageView_ratio, true);
        array.recycle();
        if (getScaleType() == null) {
            setScaleType(ScaleType.MATRIX);
        }
    }

    public void setRatio(float widthRatio, float heightRatio) {
        ratioW = widthRatio;
        ratioH = heightRatio;
        // isRatio is left unchanged; when it is false, onMeasure ignores the new values.
        requestLayout();
    }

    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap changes the intrinsic size, so the scale and offset must be recomputed.
        initMatrix();
    }

    // Scales the drawable to the view; a relatively wider drawable is centered horizontally.
    private void initMatrix() {
        if (getScaleType() == ScaleType.MATRIX) {
            if (getDrawable() == null)
                return;
            if (mMatrix == null) {
                mMatrix = new Matrix();
            }
            float w = getDrawable().getIntrinsicWidth();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float h = getDrawable().getIntrinsicHeight();
            float scale = 1;
            float dt = 0;
            // Compares aspect ratios by cross-multiplying instead of dividing. For a 200x100
            // drawable in a 100x100 area, 20000 > 10000: scale is 1 and the width scale is 0.5.
            // With isRatio, the offset is (100-200)*0.5 = -50 and the sides are cropped. Without
            // it, scale becomes 0.5 and the offset is 0, so the whole image shows.
            if (w * vh > vw * h) {
                scale = vh / h;
                float scalew = vw / w;
                if (scalew < scale && !isRatio) {
                    scale = scalew;
                }
                dt = (vw - w * scale) * 0.5f;
            } else {
                // A relatively taller drawable fills the width from the top with no translation,
                // so any overflow falls below the bottom edge.
                scale = vw / w;
            }
            mMatrix.setScale(scale, scale);
            if(dt!=0)mMatrix.postTranslate(dt, 0);
            setImageMatrix(mMatrix);
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // This runs before super.setFrame updates the bounds, so it sees the previous size; an
        // actual size change is handled again in onSizeChanged.
        initMatrix();
        return super.setFrame(l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width is skipped.
        if (w != 0) {
            initMatrix();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isRatio) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width comes from the spec size. Example: 1080 / 16 * 9 = 607.5, which rounds to
            // 608.
            int height = Math.round(width / ratioW * ratioH);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRefreshView != null) {
            if (getDrawable() != null) {
                mRefreshView.setVisibility(INVISIBLE);
            } else {
                mRefreshView.setVisibility(VISIBLE);
            }
        }
    }
}
