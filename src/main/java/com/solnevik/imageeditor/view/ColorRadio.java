/*
 * Radio button that draws itself as a colored dot instead of the standard button. The color comes
 * from the radioColor attribute, white by default, and is fixed at construction; getColor exposes
 * it to the owning group. onDraw sizes everything from the smaller of the view's half-width and
 * half-height.
 */
package com.solnevik.imageeditor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.solnevik.imageeditor.R;

/**
 * ColorGroup 里的一个颜色选项：画一个该颜色的圆点，选中时外加一圈描边
 */
public class ColorRadio extends RadioButton {
    private final int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorRadio);
        color = a.getColor(R.styleable.ColorRadio_radioColor, Color.WHITE);
        a.recycle();
        // With no button drawable, onDraw's circles are the only indicator; super.onDraw is not
        // called, so any text is not drawn either.
        setButtonDrawable(null);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        if (isChecked()) {
            paint.setStyle(Paint.Style.STROKE);
            // Example: a 40 by 40 view gives r = 20, a ring of radius 18 with stroke 4 covering 16
            // to 20, and a dot of radius 12 inside it.
            paint.setStrokeWidth(r / 5);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(cx, cy, r * 0.9f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, r * 0.6f, paint);
    }
}
