/*
 * Binds the graffiti fragment's color group field and its reset button click, and clears both on
 * unbind.
 */
package com.solnevik.imageeditor.page.edit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.view.ColorGroup;

public class GraffitiFragment_ViewBinding implements Unbinder {
  private GraffitiFragment target;

  private View viewIvReset;

  @UiThread
  public GraffitiFragment_ViewBinding(final GraffitiFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a ColorGroup.
    target.rgColorSelector = Utils.findRequiredViewAsType(source, R.id.rg_color_selector, "field 'rgColorSelector'", ColorGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_reset, "method 'onViewClicked'");
    viewIvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler takes no View argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the binding's field be cleared first while the fragment's field is still
    // reached through it. A second unbind finds null and throws.
    GraffitiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgColorSelector = null;

    // Removing the listener drops the fragment reference held by the anonymous click listener.
    viewIvReset.setOnClickListener(null);
    viewIvReset = null;
  }
}
