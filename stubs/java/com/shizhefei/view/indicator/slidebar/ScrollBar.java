package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/**
 * 替身：com.shizhefei 指示器库（没有仓库提供）的 ScrollBar，只有应用用到的部分。
 * 画在当前标签上的滑块。
 */
public interface ScrollBar {

    /**
     * 滑块贴在标签的哪一边，浮在标签内容之上
     */
    enum Gravity {
        /**
         * The library's enum has more values.
         */
        TOP_FLOAT, BOTTOM_FLOAT
    }

    /**
     * 在当前标签那一段（左右为标签的边，上下为指示器的边）里画出滑块
     */
    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
