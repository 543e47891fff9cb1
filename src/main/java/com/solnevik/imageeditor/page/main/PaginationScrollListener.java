/*
 * Scroll listener that asks its subclass for the next page once the last item becomes visible; the
 * subclass reports the loading and last-page state and performs the load.
 */
package com.solnevik.imageeditor.page.main;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滑到最后一项时加载下一页；加载中或已是最后一页时不再触发
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int itemCount = layoutManager.getItemCount();
        // This check runs on every scroll event, so loadMore repeats unless isLoading turns true
        // before loadMore returns. Example: with 20 items, a last visible position of 19 triggers
        // a load, and 18 does not. An empty list never triggers one.
        if (itemCount > 0 && !isLoading() && !isLastPage()
                && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            loadMore();
        }
    }

    protected abstract void loadMore();

    protected abstract boolean isLastPage();

    protected abstract boolean isLoading();
}
