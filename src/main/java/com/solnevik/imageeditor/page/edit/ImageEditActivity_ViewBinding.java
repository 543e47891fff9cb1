/*
 * Connects ImageEditActivity's annotated fields to views in its layout and routes their clicks to
 * onViewClicked. The constructor looks each id up under a source view, assigns the result to the
 * matching field, and puts a debouncing click listener on the seven clickable views. unbind
 * reverses this, nulling the fields and removing the listeners, and it may run only once.
 */
package com.solnevik.imageeditor.page.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.solnevik.imageeditor.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Kept as an Unbinder so the owner can drop every view reference in one call.
 */
public class ImageEditActivity_ViewBinding implements Unbinder {
  private ImageEditActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View photoEditorViewView;

  private View ivCancelView;

  private View ivSaveView;

  private View ivBackView;

  private View tvSendView;

  private View ivDownView;

  private View ivCollectionView;

  public ImageEditActivity_ViewBinding(ImageEditActivity target) {
    // By default the lookup searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageEditActivity_ViewBinding(final ImageEditActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes ButterKnife throw IllegalStateException; the quoted
    // text names the field in that message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", FixedIndicatorView.class);
    target.vpEditMenu = Utils.findRequiredViewAsType(source, R.id.vp_edit_menu, "field 'vpEditMenu'", SViewPager.class);
    // This view is both a field and a click target, and onViewClicked ignores its clicks.
    view = Utils.findRequiredView(source, R.id.photoEditorView, "field 'mPhotoEditorView' and method 'onViewClicked'");
    target.mPhotoEditorView = Utils.castView(view, R.id.photoEditorView, "field 'mPhotoEditorView'", PhotoEditorView.class);
    photoEditorViewView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, and that
    // flag is shared by all such listeners, so two near-simultaneous taps on different buttons
    // produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The crop view is only assigned; it gets no listener, so unbind has nothing to remove for it.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  public void unbind() {
    ImageEditActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call takes the exception
    // above.
    this.target = null;

    target.indicator = null;
    target.vpEditMenu = null;
    target.mPhotoEditorView = null;
    target.ivCancel = null;
    target.ivSave = null;
    target.ivBack = null;
    target.tvSend = null;
    target.ivDown = null;
    target.ivCollection = null;
    target.cropImageView = null;

    // Removing the listeners means the views no longer hold callbacks that reach the activity.
    photoEditorViewView.setOnClickListener(null);
    photoEditorViewView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
  }
}
