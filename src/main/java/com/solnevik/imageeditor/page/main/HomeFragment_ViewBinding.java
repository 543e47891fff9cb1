/*
 * Assigns HomeFragment's list, search label, refresh layout and empty-state text from views found
 * by id within a given root view, in the form ButterKnife binders take. Only the two-argument
 * constructor exists, so the caller must supply the fragment's inflated view. unbind clears the
 * target and nulls all four fields; a second call throws IllegalStateException.
 */
package com.solnevik.imageeditor.page.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.rvCompression = Utils.findRequiredViewAsType(source, R.id.rv_compression, "field 'rvCompression'", RecyclerView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        // emptyView is bound to tv_empty_desc, so renaming either the field or the id means
        // updating this line.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'emptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvCompression = null;
        target.tvSearch = null;
        target.refresh = null;
        target.emptyView = null;
    }
}
