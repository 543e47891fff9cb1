/*
 * Connects DIYDialogFragment to its inflated layout: the constructor looks up each required view
 * by id, casts and assigns the fields the fragment reads, and attaches a debouncing click listener
 * that forwards to onViewClicked. Views that only need clicks are kept in fields so unbind can
 * detach their listeners later. unbind clears the fragment's view fields and every listener, and
 * may run only once per binding.
 */
package com.solnevik.imageeditor.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

/**
 * Construct with the fragment and the root of its inflated layout; call unbind once when the views
 * go away.
 */
public class DIYDialogFragment_ViewBinding implements Unbinder {

    private DIYDialogFragment target;

    /**
     * Kept so unbind can remove listeners, including on the WeChat and QQ views that have no field
     * in the fragment.
     */
    private View viewTvCollection;
    private View viewBtnDiy;
    private View viewTvWeChat;
    private View viewTvQQ;
    @UiThread
    public DIYDialogFragment_ViewBinding(DIYDialogFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the view or it has the wrong type, naming the field in the
        // message.
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", RoundImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        viewTvCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_diy, "field 'btnDiy' and method 'onViewClicked'");
        target.btnDiy = Utils.castView(view, R.id.btn_diy, "field 'btnDiy'", FrameLayout.class);
        viewBtnDiy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weChat, "method 'onViewClicked'");
        viewTvWeChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_QQ, "method 'onViewClicked'");
        viewTvQQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DIYDialogFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above catches any later unbind call.
        this.target = null;

        target.ivEmoji = null;
        target.tvCollection = null;
        target.btnDiy = null;

        // Detaching listeners stops clicks from reaching a fragment whose view fields are now
        // null.
        viewTvCollection.setOnClickListener(null);
        viewTvCollection = null;
        viewBtnDiy.setOnClickListener(null);
        viewBtnDiy = null;
        viewTvWeChat.setOnClickListener(null);
        viewTvWeChat = null;
        viewTvQQ.setOnClickListener(null);
        viewTvQQ = null;
    }
}
