/*
 * Extends RecyclerView with two features: scrolling so that an item's top lands a given pixel
 * offset from the top, and an empty view that is shown in place of the list when the adapter has
 * no items. A scroll call first jumps or smooth-scrolls to the position, then posts a runnable
 * that measures the item's top and scrolls by the remaining difference. The empty view is driven
 * by one data observer, which setAdapter moves from the old adapter to the new one and runs once
 * immediately. setEmptyView adds the view to this list's parent, so it needs the list to already
 * sit in a ViewGroup.
 */
package com.solnevik.imageeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持空视图和按偏移量滚动的 RecyclerView
 */
public class FixRecyclerView extends RecyclerView {
    private View emptyView;// 空视图

    public FixRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FixRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void scrollToPosition(int position) {
        // Plain position scrolls go through the offset version with offset 0, aligning the item's
        // top with the top edge.
        scrollToPositionByOffset(position, 0);
    }

    public void scrollToPositionByOffset(final int position, final int offset) {
        ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            final View itemView = viewHolder.itemView;

            // Already aligned when the item is laid out and its top equals the offset, so no
            // scroll is started.
            if (itemView.getTop() - offset == 0) {
                return;
            }
        }
        // The base call only brings the item into view, not to a fixed place, which the posted
        // step then corrects.
        super.scrollToPosition(position);

        // Posted so it runs after the layout triggered by the jump, when the item's position can
        // be measured.
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
                if (viewHolder == null){
                    return;
                }
                View itemView = viewHolder.itemView;
                // For example, offset 20 and a top of 150 give 130, so scrolling 130 pixels puts
                // the item's top 20 pixels below the edge.
                int top = itemView.getTop() - offset;
                if (top != 0) {
                    scrollBy(0, top);
                }
            }
        });
    }

    @Override
    public void smoothScrollToPosition(int position) {
        smoothScrollToPosition(position, 0);
    }

    /**
     * Same as scrollToPositionByOffset but animated; the posted correction uses the item's top at
     * the moment it runs, and makes none if the item is not attached yet.
     */
    public void smoothScrollToPosition(final int position, final int offset) {
        ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            if (itemView.getTop() - offset == 0) {
                return;
            }
        }

        super.smoothScrollToPosition(position);

        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
                if (viewHolder == null){
                    return;
                }
                View itemView = viewHolder.itemView;
                int top = itemView.getTop() - offset;
                if (top != 0) {
                    smoothScrollBy(0, top);
                }
            }
        });
    }

    /**
     * Does not set any visibility itself; the view is shown or hidden on the next adapter change
     * or setAdapter call.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ((ViewGroup)getParent()).addView(emptyView);
    }

    //数据观察者
    private RecyclerView.AdapterDataObserver observer = new AdapterDataObserver() {
        //数据改变的时候会调用该方法
        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = getAdapter();
            if (emptyView == null) {
                return;
            }
            // Only one of the two views is visible at a time: the empty view with zero items, the
            // list otherwise.
            if (adapter.getItemCount() == 0) {
                //数据集为空的时候展示emptyView
                emptyView.setVisibility(VISIBLE);
                setVisibility(GONE);
            } else {
                //有数据的时候隐藏 emptyView
                emptyView.setVisibility(GONE);
                setVisibility(VISIBLE);
            }
        }

        // Every range notification falls back to the full check, since only the total count
        // matters.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // 先从旧的 adapter 上取下观察者，旧的不再通知，同一个 adapter 也能再设一次
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            // Runs once at once so the initial item count decides the visibility before any change
            // is reported.
            observer.onChanged();
        }
    }


}
