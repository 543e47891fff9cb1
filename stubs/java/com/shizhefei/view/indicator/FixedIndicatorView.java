package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * 替身：com.shizhefei 指示器库（没有仓库提供）的 FixedIndicatorView，只有应用用到的部分。
 * 横排一行标签，由 IndicatorViewPager 按适配器填入；设了 ScrollBar 时画在当前标签所在的那一段上。
 * ScrollIndicatorView 里也用它来排标签。
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    /**
     * 当前标签的序号，由 IndicatorViewPager 维护
     */
    int current;
    ScrollBar scrollBar;
    private boolean split;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 之后加入的标签平分宽度（只实现这一种分法，参数不区分）
     */
    public void setSplitMethod(int splitMethod) {
        // Ignores splitMethod and always splits the width equally, whereas the library also has
        // weight and wrap split methods.
        split = true;
    }

    @Override
    public View getItemView(int position) {
        return getChildAt(position);
    }

    void addTab(View tab) {
        if (split) {
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        } else {
            addView(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (scrollBar != null && tab != null) {
            scrollBar.draw(canvas, tab.getLeft(), 0, tab.getRight(), getHeight());
        }
    }
}
