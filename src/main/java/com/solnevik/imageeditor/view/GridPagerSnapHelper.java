/*
 * Snap helper for a horizontal grid that lays items out in pages of column by row cells. All three
 * hooks convert between the scroll offset and a page index, using the width between the paddings
 * as the page width. findSnapView and findTargetSnapPosition pick a page's first item, and
 * calculateDistanceToFinalSnap returns the scroll that brings that page's start to the left edge.
 */
package com.solnevik.imageeditor.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 横向网格按整页停靠：一页为 column 列 x row 行，滑动停下时对齐到最近的一页（快速滑动翻一页）
 */
public class GridPagerSnapHelper extends SnapHelper {
    private final int pageSize;
    private final int column;
    private RecyclerView recyclerView;

    public GridPagerSnapHelper(int column, int row) {
        this.column = column;
        this.pageSize = column * row;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Kept because the snapping hooks need the scroll offset and width, which the
        // LayoutManager argument does not give.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * 一页的宽度
     */
    private int pageWidth() {
        return recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int position = layoutManager.getPosition(targetView);
        int columnWidth = Math.max(1, pageWidth() / column);
        // Integer division finds the target's page and then its first column. Example: with 4
        // columns, 2 rows and width 400, item 13 is on page 1, so columnsBefore is 4 and the
        // column width is 100; with an offset of 350, the result is a 50-pixel scroll to the
        // right.
        int columnsBefore = position / pageSize * column;
        int scrolled = recyclerView.computeHorizontalScrollOffset();
        return new int[]{columnsBefore * columnWidth - scrolled, 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Rounds to the nearest page, so at width 400 an offset of 250 picks page 1 and an offset
        // of 150 picks page 0. The position is capped at the last item.
        int page = Math.round(recyclerView.computeHorizontalScrollOffset() / (float) Math.max(1, pageWidth()));
        return layoutManager.findViewByPosition(Math.min(page * pageSize, layoutManager.getItemCount() - 1));
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Truncates to the page already started and moves one page on for a positive velocity. A
        // zero or negative velocity keeps that page, which scrolls back to its start. Past the
        // last item, the method returns NO_POSITION.
        int page = recyclerView.computeHorizontalScrollOffset() / Math.max(1, pageWidth());
        if (velocityX > 0) {
            page++;
        }
        int position = page * pageSize;
        return position < layoutManager.getItemCount() ? position : RecyclerView.NO_POSITION;
    }
}
