/*
 * Binds the search field and the search button of the activity's layout. The one-argument
 * constructor searches the window's decor view. The button gets a debouncing listener that calls
 * search on the activity. unbind clears the field and the listener, and it may run only once.
 */
package com.solnevik.imageeditor.page.main;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

/**
 * ButterKnife binder：输入框字段，搜索按钮点击交给 search
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View searchActionView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // Throws if et_search is missing or is not an EditText.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        searchActionView = Utils.findRequiredView(source, R.id.tv_search_action, "method 'search'");
        searchActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the activity's fields can still be
        // nulled after that.
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearch = null;
        searchActionView.setOnClickListener(null);
        searchActionView = null;
    }
}
