/*
 * Base RecyclerView holder that inflates a layout into the parent without attaching it, keeps the
 * parent's Context, and leaves binding one item to subclasses.
 */
package com.solnevik.imageeditor.core.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T>  extends RecyclerView.ViewHolder{
    public Context mContext;

    public BaseHolder(ViewGroup parent, @LayoutRes int resId) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(resId, parent, false));
        this.mContext = parent.getContext();
    }

    public abstract void bindData(T t);

    /**
     * Hides the item by giving it zero height, not by changing its visibility; showing it sets
     * wrap_content, which replaces any fixed height from the layout.
     */
    protected void hide(boolean hide){
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if(hide){
            layoutParams.height = 0;
        }else{
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(layoutParams);
    }
}
