/*
 * Loads sticker categories from the network and shows each one as a tab whose page is a
 * StickerItemFragment, forwarding sticker clicks to a single outside listener. init starts the
 * first request with the spinner showing and pull-to-refresh disabled; the observer in
 * getStickerData then either builds the tabs through createStickerFragment or re-enables refresh
 * so the user can pull to retry. stickerTypes and stickerItemFragments are filled together, one
 * entry per category at the same index, and StickerItemAdapter reads both by position to pair a
 * tab title with its page.
 */
package com.solnevik.imageeditor.page.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.net.NetHelper;
import com.solnevik.imageeditor.core.net.ProgressObserver;
import com.solnevik.imageeditor.core.net.RxUtils;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.LogUtil;
import com.solnevik.imageeditor.page.javabean.Sticker;
import com.solnevik.util.ToastMaster;
import com.solnevik.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends BaseEditFragment {
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.rp_sticker)
    SViewPager rpSticker;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Tab titles, index-aligned with stickerItemFragments; getCount uses this size, so both lists
     * must always grow together.
     */
    private ArrayList<String> stickerTypes = new ArrayList<>(10);
    private ArrayList<Fragment> stickerItemFragments = new ArrayList<>(10);

    static StickerFragment newInstance() {
        Bundle args = new Bundle();
        StickerFragment fragment = new StickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checked at click time by each page's wrapper callback, so it may be set before or after the
     * tabs exist; while null, clicks are dropped.
     */
    private StickerItemFragment.StickerListener mStickerListener;

    private class StickerItemAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;

        StickerItemAdapter(FragmentManager fm) {
            super(fm);
            inflater = LayoutInflater.from(AppContext.getContext());
        }

        @Override
        public int getCount() {
            return stickerTypes.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused when the indicator passes one, otherwise tab_edit_menu
            // is inflated; its root must be a TextView for the cast to succeed.
            TextView tvTabName = (TextView) convertView;
            if (tvTabName == null) {
                tvTabName = (TextView) inflater.inflate(R.layout.tab_edit_menu, container, false);
            }
            // Clears any selected state a reused view carries before the title is set.
            tvTabName.setSelected(false);
            tvTabName.setText(stickerTypes.get(position));
            return tvTabName;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the page built at the same index as the tab title, so position must stay
            // below stickerTypes.size().
            return stickerItemFragments.get(position);
        }
    }

    /**
     * Three outcomes: a non-empty list builds the tabs and locks refresh, an empty or null list
     * re-enables refresh and shows a toast, and an error re-enables refresh for a retry.
     */
    private void getStickerData() {
        NetHelper.getInstance().getApi().getPaintMaps()
                .compose(RxUtils.handleResult())
                .subscribe(new ProgressObserver<List<Sticker>>() {
                    @Override
                    public void next(List<Sticker> stickers) {
                        // Disabling refresh after data arrives keeps a later pull from running
                        // createStickerFragment again and appending a second set of tabs to the
                        // same lists.
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                            refresh.setEnabled(false);
                        }
                        if (null != stickers && !stickers.isEmpty()) {
                            createStickerFragment(stickers);
                        } else {
                            refresh.setEnabled(true);
                            ToastMaster.showShortToast(AppContext.getContext(), "没有任何数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ProgressObserver's own error handling runs first; refresh is then
                        // enabled even if the spinner was already stopped.
                        super.onError(e);
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                        refresh.setEnabled(true);
                    }
                });
    }

    /**
     * Called once per successful non-empty response: each category, in the order received, appends
     * one title and one page, then the indicator is wired to the pager and a new adapter is set.
     */
    private void createStickerFragment(List<Sticker> stickers) {
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            stickerTypes.add(sticker.getTitle());
            StickerItemFragment fragment;
            // The raw cast satisfies newInstance's ArrayList parameter and succeeds at runtime
            // only if getPaintMaps returns an ArrayList.
            fragment = StickerItemFragment.newInstance((ArrayList) sticker.getPaintMaps());
            // Each page gets its own wrapper that forwards to this fragment's listener, so pages
            // never hold the outer listener directly.
            fragment.setStickerListener(new StickerItemFragment.StickerListener() {
                @Override
                public void onStickerClick(Bitmap bitmap) {
                    if (mStickerListener != null) {
                        LogUtil.d("StickerFragment on Sticker");
                        mStickerListener.onStickerClick(bitmap);
                    }
                }
            });
            stickerItemFragments.add(fragment);
        }
        // Swiping between pages is turned off, so the category changes only through the tab
        // indicator.
        rpSticker.setCanScroll(false);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, rpSticker);
        // Keeps up to five pages on each side alive; with six or fewer categories, no page is ever
        // destroyed while switching tabs.
        indicatorViewPager.setPageOffscreenLimit(5);
        // The selection bar is 3dp thick, 21dp wide and floats at the bottom of the selected tab.
        ColorBar colorBar = new ColorBar(AppContext.getContext(),
                getResources().getColor(R.color.titleBar_normal),
                UiUtil.dp2Px(AppContext.getContext(), 3));
        colorBar.setGravity(ScrollBar.Gravity.BOTTOM_FLOAT);
        colorBar.setWidth(UiUtil.dp2Px(AppContext.getContext(), 21));
        indicatorViewPager.setIndicatorScrollBar(colorBar);
        // Pages are nested inside this fragment, hence the child fragment manager.
        indicatorViewPager.setAdapter(new StickerItemAdapter(getChildFragmentManager()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sticker;
    }

    @Override
    protected void init() {
        // The user cannot pull while the first request runs; the spinner is started by code
        // instead, and only an empty result or an error enables pulling.
        refresh.setEnabled(false);
        refresh.setOnRefreshListener(this::getStickerData);
        refresh.setRefreshing(true);
        getStickerData();
    }

    public void setStickerListener(StickerItemFragment.StickerListener listener) {
        this.mStickerListener = listener;
    }

}
