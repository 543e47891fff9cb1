/*
 * Crop menu fragment that drives the activity's shared crop view rather than owning one. Confirm
 * asks that view for an asynchronous crop. The completion listener registered in init then hides
 * the menu, returns the activity to its normal view and makes the cropped bitmap the editor's
 * source image. Reset only restores the crop frame and does not touch the image.
 */
package com.solnevik.imageeditor.page.edit;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.solnevik.imageeditor.R;

public class CropFragment extends BaseEditFragment {

    private ImageEditActivity mActivity;

    static CropFragment newInstance() {
        Bundle args = new Bundle();
        CropFragment fragment = new CropFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crop;
    }

    @Override
    protected void init() {
        // Casts the host activity, so any host other than ImageEditActivity throws
        // ClassCastException here.
        mActivity = (ImageEditActivity) activity;
        mActivity.cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                //生成图片后的回调
                mActivity.hideMenuBar();
                //回到初始视图
                mActivity.afterEdited();
                mActivity.cropImageView.setTag(-1);
                // Old editor views are cleared before the cropped bitmap becomes the source, so
                // none stay over the new image. A failed crop has no bitmap and keeps both.
                if (result.getBitmap() != null) {
                    mActivity.mPhotoEditor.clearAllViews();
                    mActivity.mPhotoEditorView.getSource().setImageBitmap(result.getBitmap());
                }

            }
        });

    }

    @OnClick({R.id.tv_confirm_crop, R.id.iv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reset://重置
                //重置剪裁框
                mActivity.cropImageView.resetCropRect();
                break;
            case R.id.tv_confirm_crop://完成
                //生成图片
                mActivity.cropImageView.getCroppedImageAsync();
                break;
        }
    }
}
