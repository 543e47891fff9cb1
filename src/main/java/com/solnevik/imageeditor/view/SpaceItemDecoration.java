/*
 * Gives every RecyclerView item the same fixed pixel margins on all four sides.
 */
package com.solnevik.imageeditor.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给每一项四周留出固定间距（像素）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    protected final int left;
    protected final int top;
    protected final int right;
    protected final int bottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, so two neighbours are separated by one item's right
        // plus the next item's left, for example 8 + 8 = 16 px.
        outRect.set(left, top, right, bottom);
    }
}
