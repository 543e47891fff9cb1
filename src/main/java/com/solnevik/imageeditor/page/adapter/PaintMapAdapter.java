/*
 * Adapter for paint-map items. It loads each item's image into iv_emoji through the shared
 * ImageLoader, bound to the host fragment's lifecycle, and registers taps on that view as child
 * clicks.
 */
package com.solnevik.imageeditor.page.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.utils.image.ImageLoader;
import com.solnevik.imageeditor.page.javabean.PaintMap;

import java.util.List;

public class PaintMapAdapter extends BaseQuickAdapter<PaintMap,BaseViewHolder> {
    private Fragment fragment;

    public PaintMapAdapter(Fragment fragment, List<PaintMap> data) {
        super(R.layout.item_paint_map, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaintMap paintMap) {
        baseViewHolder.addOnClickListener(R.id.iv_emoji);
        // No load is started for null items or empty image paths; a reused row is cleared instead.
        if (paintMap != null &&! TextUtils.isEmpty(paintMap.getImg())){
            ImageLoader.getInstance().load(fragment,paintMap.getImg(), baseViewHolder.getView(R.id.iv_emoji));
        } else {
            // Clearing through the same fragment-scoped Glide request manager also cancels any
            // load still pending for this recycled view.
            Glide.with(fragment).clear((ImageView) baseViewHolder.getView(R.id.iv_emoji));
        }
    }
}
