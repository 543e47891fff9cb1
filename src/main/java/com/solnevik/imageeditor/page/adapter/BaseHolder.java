/*
 * Base for card view holders: inflates the given layout against the parent without attaching it,
 * and keeps the parent's Context for subclasses such as AdHolder.
 */
package com.solnevik.imageeditor.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片 ViewHolder
 */
abstract class BaseHolder extends RecyclerView.ViewHolder {
    // 当前的 Context
    public Context mContext;

    public BaseHolder(final ViewGroup parent, final int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        mContext = parent.getContext();
    }

    public abstract void bind(final CardWrapper data);
}
