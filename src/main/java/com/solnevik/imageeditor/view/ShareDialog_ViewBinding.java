/*
 * Connects ShareDialog to its inflated views. The constructor looks up tvDesc into the dialog's
 * field and attaches a debounced click listener to each of the five buttons; every listener
 * forwards to onViewClicked. It keeps each button so unbind can clear it later. The one-argument
 * constructor uses the dialog window's decor view as the lookup root. unbind nulls the target
 * first, so a second call throws IllegalStateException.
 */
package com.solnevik.imageeditor.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View weChatView;

  private View weChatFriendsView;

  private View qqView;

  private View qqSpaceView;

  private View cancelView;

  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, and the description string names the field in the error.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_we_chat, "method 'onViewClicked'");
    weChatView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not launch two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weChat_friends, "method 'onViewClicked'");
    weChatFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_space, "method 'onViewClicked'");
    qqSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's field so it no longer refers to the bound TextView.
    target.tvDesc = null;

    // Each listener is removed before the reference is dropped, so the buttons can no longer call
    // back into the dialog.
    weChatView.setOnClickListener(null);
    weChatView = null;
    weChatFriendsView.setOnClickListener(null);
    weChatFriendsView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqSpaceView.setOnClickListener(null);
    qqSpaceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
