package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * 替身：com.shizhefei 指示器库（没有仓库提供）的 IndicatorViewPager，只有应用用到的部分。
 * 把指示器和 ViewPager 连起来：setAdapter 时每页一个标签、一个 Fragment；当前页的标签为选中状态。
 * 点击标签先交给 OnIndicatorItemClickListener，它返回 true 则停在当前页，否则切到该页。
 * 选中状态只在页真正切换时改（旧的取消、新的选中），点当前页的标签不动它。
 */
public class IndicatorViewPager {

    private final Indicator indicator;
    private final ViewPager viewPager;
    private final FixedIndicatorView strip;
    private Indicator.OnIndicatorItemClickListener onIndicatorItemClickListener;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        strip = indicator instanceof ScrollIndicatorView
                ? ((ScrollIndicatorView) indicator).strip : (FixedIndicatorView) indicator;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        strip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, strip);
            tab.setOnClickListener(v -> onTabClick(v, position));
            strip.addTab(tab);
        }
        viewPager.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            select(viewPager.getCurrentItem());
        }
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public Indicator getIndicatorView() {
        return indicator;
    }

    public void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener listener) {
        onIndicatorItemClickListener = listener;
    }

    public void setIndicatorScrollBar(ScrollBar scrollBar) {
        strip.scrollBar = scrollBar;
        strip.invalidate();
    }

    private void onTabClick(View tab, int position) {
        if (onIndicatorItemClickListener != null && onIndicatorItemClickListener.onItemClick(tab, position)) {
            return;
        }
        // 已是当前页时 ViewPager 不回调 onPageSelected，选中状态保持不动
        viewPager.setCurrentItem(position, false);
    }

    private void select(int position) {
        View old = strip.getChildAt(strip.current);
        if (old != null) {
            old.setSelected(false);
        }
        strip.current = position;
        strip.getChildAt(position).setSelected(true);
        strip.invalidate();
    }

    /**
     * 每页一个标签视图和一个 Fragment（页数即 getCount）
     */
    public abstract static class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPage(position);
        }
    }
}
