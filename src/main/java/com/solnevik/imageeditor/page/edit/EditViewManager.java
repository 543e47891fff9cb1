/*
 * Switches the active editing tool among four overlay views, kept in list order sticker, text
 * sticker, graffiti, crop so their indexes match menu positions. Selecting a position gives touch
 * handling to that view alone and resets the text sticker's prompt text. It also manages the crop
 * frame, where an all-zero rectangle means no frame is set.
 */
package com.solnevik.imageeditor.page.edit;

import android.graphics.RectF;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.utils.AppContext;
import com.solnevik.imageeditor.core.utils.LogUtil;
import com.solnevik.imageeditor.view.BaseEditView;
import com.solnevik.imageeditor.view.CropImageView;
import com.solnevik.imageeditor.view.GraffitiView;
import com.solnevik.imageeditor.view.StickerView;
import com.solnevik.imageeditor.view.TextStickerView;

import java.util.ArrayList;

/**
 * 管理编辑界面的逻辑关系
 */
public class EditViewManager {

    private ArrayList<BaseEditView> editViews;

    private final int INDEX_STICKER = 0;
    private final int INDEX_TEXT_STICKER = 1;
    private final int INDEX_GRAFFITI = 2;
    private final int INDEX_CROP = 3;

    private RectF rectF;

    EditViewManager(StickerView stickerView, TextStickerView textStickerView, GraffitiView graffitiView, CropImageView cropImageView) {
        editViews = new ArrayList<>(4);
        editViews.add(stickerView);
        editViews.add(textStickerView);
        editViews.add(graffitiView);
        editViews.add(cropImageView);
        // Fixed frame placed when the crop tool opens with no frame set.
        rectF = new RectF(0,100,800,800);
    }

    /**
     * 设置事件处理，index对应的作用类处理，其他不处理
     */
    private void needEvent(int index) {
        for (int i = 0; i < editViews.size(); i++) {
            BaseEditView editView = editViews.get(i);
            // Exactly the view at index takes touches. An index outside 0 to 3 turns touch off for
            // all four views.
            editView.setNeedTouchEvent(i == index);
            LogUtil.d(editView.isNeedTouchEvent()+"");
        }
    }

    /**
     * 点击处理
     */
    void onItemClick(int position) {
        needEvent(position);
        CropImageView cropImageView = (CropImageView)editViews.get(INDEX_CROP);

        // Read before the switch, so the check reflects the frame as it was before this tap.
        boolean cropRectEmpty = isCropRectEmpty(cropImageView);

        switch (position) {
            case INDEX_STICKER:
                break;
            case INDEX_TEXT_STICKER:
                ((TextStickerView) editViews.get(position)).
                        setText(AppContext.getContext().getResources().getString(R.string.please_input_text));
                break;
            case INDEX_GRAFFITI:
                break;
            case INDEX_CROP:
                // Opening crop with no frame places the default frame; an existing frame is kept.
                cropImageView.setCropRect(cropRectEmpty ? rectF:cropImageView.getCropRect());
                break;
            default:
                break;
        }

        // Leaving crop for another tool zeroes the frame, so the next time crop opens it gets the
        // default frame again. Skipped when the frame is already empty.
        if (position != INDEX_CROP && !cropRectEmpty ) {
            cropImageView.setCropRect(new RectF(0,0,0,0));
        }
    }

    private boolean isCropRectEmpty(CropImageView cropImageView) {
        RectF rectF = cropImageView.getCropRect();
        // Exact float comparison, so only a frame set to all zeros counts as empty.
        return rectF.left ==0&& rectF.top ==0&& rectF.right ==0&& rectF.bottom == 0;
    }
}
