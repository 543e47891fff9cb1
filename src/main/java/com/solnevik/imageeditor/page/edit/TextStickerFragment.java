/*
 * Static menu page for the text tab: it supplies only its layout and has nothing to set up in
 * init.
 */
package com.solnevik.imageeditor.page.edit;

import android.os.Bundle;

import com.solnevik.imageeditor.R;

/**
 * 文字菜单页：点“文字”标签时由 ImageEditActivity 弹出 TextStickerDialogFragment 输入文字，这里只显示说明
 */
public class TextStickerFragment extends BaseEditFragment {

    static TextStickerFragment newInstance() {
        // An empty arguments bundle is set, so getArguments is not null for instances made here.
        Bundle args = new Bundle();
        TextStickerFragment fragment = new TextStickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_sticker;
    }

    @Override
    protected void init() {
    }
}
