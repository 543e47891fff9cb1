/*
 * Binds the three entry views of the fragment's layout to onViewClicked and clears them again on
 * unbind. Each view gets its own debouncing listener, which passes the clicked view on so that the
 * switch in onViewClicked can tell them apart. unbind may run only once; a second call throws.
 */
package com.solnevik.imageeditor.page.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

/**
 * ButterKnife binder：三个入口的点击都交给 onViewClicked
 */
public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    private View[] entryViews;

    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        // findRequiredView throws if any of the ids is missing from the layout, naming the bound
        // method in its message.
        entryViews = new View[]{
                Utils.findRequiredView(source, R.id.tv_diy_history, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_my_collection, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'")
        };
        for (View view : entryViews) {
            // The listener uses the final constructor parameter, not the field, so clearing the
            // field does not stop clicks; removing the listeners in unbind does.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        for (View view : entryViews) {
            view.setOnClickListener(null);
        }
        entryViews = null;
    }
}
