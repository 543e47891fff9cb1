/*
 * Sizes and shows the edit menu container for the tapped tool. The height is read from a
 * per-position dimension resource, converted to whole pixels, and written into the container's
 * existing layout params before the container is made visible.
 */
package com.solnevik.imageeditor.page.edit;

import android.view.View;
import android.view.ViewGroup;

import com.solnevik.imageeditor.R;
import com.solnevik.imageeditor.core.utils.AppContext;

/**
 * 管理编辑菜单的容器的效果
 */
public class EditMenuManager {
    /**
     * 需要控制的菜单栏
     */
    private View controlTarget;

    public EditMenuManager(View controlTarget) {
        this.controlTarget = controlTarget;
    }

    /**
     * 设置菜单栏高度并显示
     * @param position 点击的位置
     */
    void setControlTargetHeight(int position) {
        ViewGroup.LayoutParams layoutParams = controlTarget.getLayoutParams();
        // getDimension returns a float in pixels and the cast truncates it, so 120.7 px becomes
        // 120. getLayoutParams must be non-null, so the view needs layout params from its parent
        // layout.
        layoutParams.height = (int) AppContext.getContext().getResources().getDimension(getTargetByPosition(position));
        controlTarget.setLayoutParams(layoutParams);
        setControlTargetVisible(true);

    }

    /**
     * 设置菜单是否可见
     * @param isVisible true可见 false 不可见
     */
    void setControlTargetVisible(boolean isVisible) {
        // GONE removes the menu from layout so it takes no space, unlike INVISIBLE.
        controlTarget.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private int getTargetByPosition(int position) {

        // Unknown positions fall back to the text menu height, the same as position 1.
        int res = R.dimen.text_menu_height;
        switch (position) {
            case 0:
                res = R.dimen.sticker_menu_height;
                break;
            case 1:
                res = R.dimen.text_menu_height;
                break;
            case 2:
                res = R.dimen.graffiti_menu_height;
                break;
            case 3:
                res = R.dimen.crop_menu_height;
                break;
            default:
                break;
        }
        return res;
    }
}
