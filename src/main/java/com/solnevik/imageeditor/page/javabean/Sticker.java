/*
 * Named group of stickers whose items are PaintMap entries; setPaintMaps stores the given list as
 * is, and the list is null until it is set.
 */
package com.solnevik.imageeditor.page.javabean;

import java.util.List;

/**
 * 一组贴纸：组名与其中的贴纸
 */
public class Sticker {
    private String title;
    private List<PaintMap> paintMaps;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PaintMap> getPaintMaps() {
        return paintMaps;
    }

    public void setPaintMaps(List<PaintMap> paintMaps) {
        this.paintMaps = paintMaps;
    }
}
