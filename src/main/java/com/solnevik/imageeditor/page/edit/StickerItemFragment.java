/*
 * Shows one category's stickers as a horizontally scrolling two-row grid and, when an item's child
 * view is clicked, loads that sticker's image as a bitmap and adds it directly to the hosting
 * ImageEditActivity's photo editor. newInstance packs the list into the arguments; init fetches
 * the host activity and the target size, then reads the list back and hands it to initView, which
 * sets up layout, snapping, spacing, the empty view and click handling.
 */
package com.solnevik.imageeditor.page.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseFragment;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.page.adapter.PaintMapAdapter;
import com.solnevik.imageeditor.page.javabean.PaintMap;
import com.solnevik.imageeditor.view.GridPagerSnapHelper;
import com.solnevik.imageeditor.view.SpaceItemDecoration;
import com.solnevik.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class StickerItemFragment extends BaseFragment {
    @BindView(R.id.rv_sticker_item)
    RecyclerView rvStickerItem;

    private StickerListener mStickerListener;

    private static final String PAINT_MAPS = "paint_maps";
    private PaintMapAdapter mPaintMapAdapter;

    /**
     * Cast once in init; the cast throws if this fragment is hosted by any other activity, and the
     * click path needs its mPhotoEditor.
     */
    private ImageEditActivity mActivity;
    /**
     * Edge in pixels of the square that each clicked sticker is scaled to fit, read from
     * paint_map_size.
     */
    private int paintMapSize;

    static StickerItemFragment newInstance(ArrayList<PaintMap> paintMapList) {
        Bundle args = new Bundle();
        StickerItemFragment fragment = new StickerItemFragment();
        // The list travels as parcelables in the arguments, so it survives the fragment being
        // recreated.
        args.putParcelableArrayList(PAINT_MAPS, paintMapList);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init() {
        mActivity = (ImageEditActivity) activity;
        paintMapSize = getResources().getDimensionPixelSize(R.dimen.paint_map_size);
        initView(getArguments().getParcelableArrayList(PAINT_MAPS));
    }

    /**
     * 初始化贴纸列表View以及数据填充
     */
    private void initView(List<PaintMap> paintMapList) {
        // Two rows laid out horizontally: items fill each column top to bottom and the grid
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
                2,
                GridLayoutManager.HORIZONTAL, false);
        rvStickerItem.setLayoutManager(gridLayoutManager);
        mPaintMapAdapter = new PaintMapAdapter(this, paintMapList);
        GridPagerSnapHelper gridPagerSnapHelper = new GridPagerSnapHelper(6, 2);
        gridPagerSnapHelper.attachToRecyclerView(rvStickerItem);
        int itemSpace = UiUtil.dp2Px(AppContext.getContext(), 8);
        rvStickerItem.addItemDecoration(new SpaceItemDecoration(0,
                0,
                itemSpace,
                itemSpace));
        // Shown in place of the grid when the category's list is empty.
        mPaintMapAdapter.setEmptyView(R.layout.layout_empty, rvStickerItem);

        rvStickerItem.setAdapter(mPaintMapAdapter);
        mPaintMapAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data at click time, so position indexes
                // whatever list the adapter currently holds.
                PaintMap paintMap = (PaintMap) adapter.getData().get(position);
                Glide.with(activity)
                        .asBitmap()
                        .load(paintMap.getImg())
                        .fitCenter()
                        .into(new SimpleTarget<Bitmap>(paintMapSize, paintMapSize) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mActivity.mPhotoEditor.addImage(resource);
                            }
                        });
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sticker_item;
    }

    /**
     * StickerFragment sets one of these on each page as a wrapper that forwards to its own
     * listener.
     */
    public interface StickerListener {
        void onStickerClick(Bitmap bitmap);
    }

    public void setStickerListener(StickerListener listener) {
        this.mStickerListener = listener;
    }
}
