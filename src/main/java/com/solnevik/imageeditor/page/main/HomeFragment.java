/*
 * Lists emoji groups from the server page by page, starting at page 1, with load-more on scroll
 * and a pull-to-refresh retry. init wires the search label, the refresh handler and a
 * LoadMoreScrollListener, then fetches the first page. getData requests currentPage. Its callbacks
 * clear the loading flag and decide whether the end was reached. Page 1 replaces the list, and
 * later pages are appended to it. currentPage, isEnd and isLoading are shared by the scroll
 * listener, the refresh handler and both callbacks, so they must change together as shown.
 */
package com.solnevik.imageeditor.page.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.base.BaseFragment;
import com.solnevik.imageeditor.core.net.NetHelper;
import com.solnevik.imageeditor.core.net.ProgressObserver;
import com.solnevik.imageeditor.core.net.RxUtils;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.LogUtil;
import com.solnevik.imageeditor.page.adapter.EmojiGroupAdapter;
import com.solnevik.imageeditor.page.javabean.EmojiGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    private static final int START_PAGE = 1;

    @BindView(R.id.rv_compression)
    RecyclerView rvCompression;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.tv_empty_desc)
    TextView emptyView;
    private EmojiGroupAdapter mEmojiGroupAdapter;

    /**
     * The page being fetched or last fetched. It goes up before a load-more request and back down
     * if that request fails.
     */
    private int currentPage = START_PAGE;

    /**
     * A page shorter than this is taken as the last one. For example, 7 groups on page 3 sets
     * isEnd.
     */
    private int DEF_PAGE_SIZE = 10;

    /**
     * isEnd stops further load-more requests. isLoading is reported as true while a load-more
     * request is outstanding.
     */
    private boolean isEnd;
    private boolean isLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void init() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(activity);
            }
        });

        // Pull-to-refresh starts disabled. It is enabled only where the empty view is shown, after
        // an empty or failed first page, to give a retry.
        refresh.setEnabled(false);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showData replace the list instead of appending to it.
                currentPage = START_PAGE;
                isEnd = false;
                getData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppContext.getContext());
        rvCompression.setLayoutManager(layoutManager);
        mEmojiGroupAdapter = new EmojiGroupAdapter(activity, new ArrayList<>());
        rvCompression.setAdapter(mEmojiGroupAdapter);

        rvCompression.setHasFixedSize(true);
        rvCompression.setItemViewCacheSize(4);

        rvCompression.addOnScrollListener(new LoadMoreScrollListener(layoutManager));

        // Shows the spinner for the first load; stopRefresh hides it in both the success and error
        // callbacks.
        refresh.setRefreshing(true);
        getData();
    }

    private void getData() {
        NetHelper.getInstance().getApi().getEmojis(currentPage)
                .compose(RxUtils.handleResult())
                .subscribe(new ProgressObserver<List<EmojiGroup>>() {
                    @Override
                    public void next(List<EmojiGroup> emojiGroups) {
                        stopRefresh();
                        isLoading = false;
                        // An empty result means different things by page: after page 1 it marks
                        // the end, and on page 1 it shows the empty view.
                        if (emojiGroups == null || emojiGroups.isEmpty()) {
                            if (isLoadMore()) {
                                // 如果是刷新 应该显示加载失败，如果是加载 应该为最后一页了
                                isEnd = true;
                            } else {
                                refresh.setEnabled(true);
                                toggleEmptyView(true);

                            }

                        } else {
                            if (emojiGroups.size() < DEF_PAGE_SIZE) {
                                isEnd = true;
                            }
                            toggleEmptyView(false);
                            showData(emojiGroups);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopRefresh();
                        isLoading = false;
                        // Errors on later pages leave the current list shown and step back a page,
                        // so the next scroll asks for it again. Only a first-page error shows the
                        // empty view.
                        if (!isLoadMore()){
                            refresh.setEnabled(true);
                            toggleEmptyView(true);
                        } else {
                            currentPage--;
                        }
                    }

                });
    }

    public void toggleEmptyView(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * True for any page after the first. The callbacks use it to choose between append handling
     * and first-page handling.
     */
    private boolean isLoadMore() {
        return currentPage > START_PAGE;
    }

    private void stopRefresh() {
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    private void showData(List<EmojiGroup> data) {
        // Page 1 clears the data, adds the new items and redraws everything. Later pages insert
        // after the old count. For example, with 10 items and 10 new ones, the insert is notified
        // at position 10 for 10 items.
        if (currentPage == START_PAGE) {
            mEmojiGroupAdapter.getData().clear();
            mEmojiGroupAdapter.getData().addAll(data);
            mEmojiGroupAdapter.notifyDataSetChanged();

        } else {
            int itemCount = mEmojiGroupAdapter.getItemCount();
            mEmojiGroupAdapter.getData().addAll(data);
            mEmojiGroupAdapter.notifyItemRangeInserted(itemCount, data.size());
        }
    }

    private class LoadMoreScrollListener extends PaginationScrollListener {
        public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        protected void loadMore() {
            LogUtil.d("on Load more");
            // isLoading is set before the page is bumped and reported through isLoading() until a
            // callback clears it.
            isLoading = true;
            currentPage++;
            getData();
        }

        @Override
        protected boolean isLastPage() {
            return isEnd;
        }

        @Override
        protected boolean isLoading() {
            return isLoading;
        }
    }
}
