package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 替身：com.shizhefei 指示器库（没有仓库提供）的 ScrollIndicatorView，只有应用用到的部分。
 * 可横向滚动的一行标签：里面是一个不平分宽度的 FixedIndicatorView。
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    final FixedIndicatorView strip;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new FixedIndicatorView(context, null);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getItemView(int position) {
        return strip.getItemView(position);
    }
}
