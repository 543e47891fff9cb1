/*
 * Draws the view's content description as white, centred 11sp text on top of the image the view
 * shows, so a button with no icon still shows a label.
 */
package com.solnevik.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 占位图标按钮：在图片中央写上 contentDescription，让没有图标的按钮也看得出用途
 */
public class LabelImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = getContentDescription();
        if (!TextUtils.isEmpty(label)) {
            // The baseline sits half of ascent plus descent below the centre line. With ascent −10
            // and descent 3 the text is drawn at height/2 + 3.5, which centres the glyphs
            // vertically.
            float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(label.toString(), getWidth() / 2f, y, paint);
        }
    }
}
