package com.shizhefei.view.indicator;

import android.view.View;

/**
 * 替身：com.shizhefei 指示器库（没有仓库提供）的 Indicator 接口，只有应用用到的部分。
 * 一行标签，每页一个；由 IndicatorViewPager 填入并与 ViewPager 连起来。
 */
public interface Indicator {

    /**
     * 第 position 个标签的视图，没有时为 null
     */
    View getItemView(int position);

    interface OnIndicatorItemClickListener {
        /**
         * 点击标签时先调用它
         *
         * @return true 表示已处理，停在当前页；false 则切到该页
         */
        boolean onItemClick(View clickItemView, int position);
    }
}
