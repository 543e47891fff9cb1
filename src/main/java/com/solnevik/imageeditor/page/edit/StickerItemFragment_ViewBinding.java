/*
 * Sets StickerItemFragment's RecyclerView field by id, failing if the view is absent or not a
 * RecyclerView, and nulls it on unbind. target is cleared first, so a second unbind throws instead
 * of clearing again.
 */
package com.solnevik.imageeditor.page.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.imageeditor.R;

public class StickerItemFragment_ViewBinding implements Unbinder {
  private StickerItemFragment target;

  public StickerItemFragment_ViewBinding(StickerItemFragment target, View source) {
    this.target = target;

    target.rvStickerItem = Utils.findRequiredViewAsType(source, R.id.rv_sticker_item, "field 'rvStickerItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickerItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStickerItem = null;
  }
}
