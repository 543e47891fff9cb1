/*
 * Assigns EmojiListActivity's title TextView and emoji RecyclerView from views found by resource
 * id, in the form ButterKnife binders take. The single-argument constructor uses the window's
 * decor view as the search root. unbind clears the target first and then nulls both fields, so
 * calling it twice throws IllegalStateException.
 */
package com.solnevik.imageeditor.page.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

public class EmojiListActivity_ViewBinding implements Unbinder {
    private EmojiListActivity target;

    public EmojiListActivity_ViewBinding(EmojiListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmojiListActivity_ViewBinding(EmojiListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvEmojis = Utils.findRequiredViewAsType(source, R.id.rv_emojis, "field 'rvEmojis'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EmojiListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rvEmojis = null;
    }
}
