/*
 * Graffiti menu fragment with a color picker and an undo button. Color picks are passed on to a
 * listener set from outside. The undo button calls the host edit activity's undoBrush.
 */
package com.solnevik.imageeditor.page.edit;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.view.ColorGroup;

public class GraffitiFragment extends BaseEditFragment {
    @BindView(R.id.rg_color_selector)
    public ColorGroup rgColorSelector;

    static GraffitiFragment newInstance() {
        Bundle args = new Bundle();
        GraffitiFragment fragment = new GraffitiFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_graffiti;
    }

    @Override
    protected void init() {
        rgColorSelector.setOnColorChangeListener(new ColorGroup.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                // Nothing is passed on until setOnColorChangeListener has been called. A listener
                // set later sees only later changes.
                if (listener != null)
                    listener.onColorChange(color);
            }
        });
        //默认选中第一个颜色
        rgColorSelector.setChecked(0);
    }

    @OnClick(R.id.iv_reset)
    public void onViewClicked() {
        // Under any other host the instanceof check skips the call without throwing.
        if (activity instanceof ImageEditActivity)
            ((ImageEditActivity) activity).undoBrush();
    }

    private ColorGroup.OnColorChangeListener listener;

    public void setOnColorChangeListener(ColorGroup.OnColorChangeListener listener) {
        this.listener = listener;
    }
}
