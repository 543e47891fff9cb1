/*
 * A radio group whose children are ColorRadio buttons and which reports the chosen color. Each
 * constructor registers the group as its own checked-change listener, so every selection change
 * passes getCheckColor to the optional OnColorChangeListener.
 */
package com.solnevik.imageeditor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class ColorGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    private OnColorChangeListener listener;

    public ColorGroup(Context context) {
        super(context);
        setOnCheckedChangeListener(this);
    }

    public ColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors register the group as its own listener.
        setOnCheckedChangeListener(this);

    }

    /**
     * 获取当前选择的画笔颜色
     */
    public int getCheckColor() {
        // With nothing checked the id is -1, no view is found, and white is returned.
        ColorRadio color = findViewById(getCheckedRadioButtonId());
        return color != null ? color.getColor() : Color.WHITE;
    }

    /**
     * 选中某个
     */
    public void setChecked(int idx){
        // idx is a child position, not a view id; checking the child fires onCheckedChanged, so
        // the listener hears programmatic selections too.
        ColorRadio view = (ColorRadio) getChildAt(idx);
        view.setChecked(true);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The listener is optional; until one is set, selection changes are not reported.
        if (null != listener) {
            listener.onColorChange(getCheckColor());
        }
    }

    public interface OnColorChangeListener {
        void onColorChange(int color);
    }

}
