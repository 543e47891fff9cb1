package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 替身：com.chad.library 的 BaseQuickAdapter（该库没有仓库提供），只有应用用到的部分。
 * 一个布局 id 加一份数据的 RecyclerView 适配器：每项由该布局填出，交给 convert 绑定；
 * 设了空视图时，数据为空就只显示空视图这一项（网格里占满一行）。
 * K 只支持 BaseViewHolder 本身（应用只这样用）。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_EMPTY = 1;

    private final int layoutResId;
    private final List<T> data;
    private int emptyLayoutResId;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
        // 插入或删除跨过“空”时，项数的变化和通知对不上（空视图占一项）：改成整体刷新
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (emptyLayoutResId != 0 && BaseQuickAdapter.this.data.size() == itemCount) {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (emptyLayoutResId != 0 && BaseQuickAdapter.this.data.isEmpty()) {
                    notifyDataSetChanged();
                }
            }
        });
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyItemRangeInserted(data.size() - newData.size(), newData.size());
    }

    /**
     * 数据为空时显示的布局；每次用到时在 RecyclerView 里填出
     *
     * @param parent 列表所在的 RecyclerView
     */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        // The parent argument is ignored and the layout is inflated later in onCreateViewHolder,
        // whereas the library inflates the empty view into parent right away.
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    private boolean showEmpty() {
        return emptyLayoutResId != 0 && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? TYPE_EMPTY : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? emptyLayoutResId : layoutResId;
        // Always builds a plain BaseViewHolder, whereas the library creates the adapter's K
        // subclass by reflection, so K here must be BaseViewHolder itself.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != TYPE_EMPTY) {
            convert(holder, data.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_EMPTY ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
