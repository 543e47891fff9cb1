/*
 * Spacing decoration for grids: it takes the offsets from SpaceItemDecoration and then clears the
 * right offset for the last column.
 */
package com.solnevik.imageeditor.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格表情列表的间距：每格四周留间距，但最右一列不留右边距
 */
public class EmojiListItemDecoration extends SpaceItemDecoration {

    public EmojiListItemDecoration(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // The column is taken as the adapter position modulo the span count, which treats
            // every item as one cell wide. Example: with span 4, positions 3 and 7 lose their
            // right offset. A removed view gives NO_POSITION, whose remainder is -1, so it never
            // matches.
            if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1) {
                outRect.right = 0;
            }
        }
    }
}
