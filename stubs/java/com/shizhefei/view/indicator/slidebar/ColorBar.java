package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 替身：com.shizhefei 指示器库（没有仓库提供）的 ColorBar，只有应用用到的部分。
 * 纯色的条形滑块：给定颜色和高度，宽度默认同标签，setWidth 后居中于标签。
 */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;
    private Gravity gravity = Gravity.BOTTOM_FLOAT;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        int w = width > 0 ? width : right - left;
        int x = (left + right - w) / 2;
        int y = gravity == Gravity.TOP_FLOAT ? top : bottom - height;
        canvas.drawRect(x, y, x + w, y + height, paint);
    }
}
