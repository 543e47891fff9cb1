package ja.burhanrashid52.photoeditor;

/**
 * 替身：PhotoEditor 库（ja.burhanrashid52.photoeditor，此处无源可取）的 ViewType，
 * 回调里说明变动的是涂鸦笔画、文字还是图片贴纸。
 */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE
}
