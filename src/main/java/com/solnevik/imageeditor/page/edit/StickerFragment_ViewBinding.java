/*
 * Sets StickerFragment's three view fields from an inflated layout and nulls them again on unbind.
 * Each lookup fails at once if the id is missing from the layout or the view has another type.
 */
package com.solnevik.imageeditor.page.edit;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.solnevik.imageeditor.R;

public class StickerFragment_ViewBinding implements Unbinder {
  private StickerFragment target;

  public StickerFragment_ViewBinding(StickerFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.rpSticker = Utils.findRequiredViewAsType(source, R.id.rp_sticker, "field 'rpSticker'", SViewPager.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StickerFragment target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.rpSticker = null;
    target.refresh = null;
  }
}
