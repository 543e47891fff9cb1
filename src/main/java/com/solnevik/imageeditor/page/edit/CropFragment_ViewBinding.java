/*
 * Binds the crop fragment's confirm and reset views to its onViewClicked handler, and removes that
 * binding on unbind. Both views must exist in the given source view, because findRequiredView
 * throws otherwise. Clicks go through ButterKnife's debouncing listener, which drops a click that
 * follows another too closely.
 */
package com.solnevik.imageeditor.page.edit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

public class CropFragment_ViewBinding implements Unbinder {
  private CropFragment target;

  private View viewTvConfirmCrop;

  private View viewIvReset;

  @UiThread
  public CropFragment_ViewBinding(final CropFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm_crop, "method 'onViewClicked'");
    viewTvConfirmCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset, "method 'onViewClicked'");
    viewIvReset = view;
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
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the fragment references held by the anonymous click listeners.
    viewTvConfirmCrop.setOnClickListener(null);
    viewTvConfirmCrop = null;
    viewIvReset.setOnClickListener(null);
    viewIvReset = null;
  }
}
