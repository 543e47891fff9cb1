/*
 * Adapter for a list of emoji images. Each row loads its emoji's image into iv_emoji through the
 * shared ImageLoader and reports taps on that view through BaseQuickAdapter's child-click
 * listener.
 */
package com.solnevik.imageeditor.page.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.utils.image.ImageLoader;
import com.solnevik.imageeditor.page.javabean.Emoji;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {
    private Context context;
    public EmojiAdapter(Context context,List<Emoji> data) {
        super(R.layout.item_emoji, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Emoji emoji) {
        baseViewHolder.addOnClickListener(R.id.iv_emoji);
        ImageLoader.getInstance().load(context,emoji.getImg(),baseViewHolder.getView(R.id.iv_emoji));
    }
}
