package ja.burhanrashid52.photoeditor;

import android.view.View;

/**
 * 替身：PhotoEditor 库（此处无源可取）的编辑回调。点文字时报 onEditTextChangeListener；
 * 加、撤销时报 add/remove（numberOfAddedViews 为文字、贴纸、笔画的合计）；
 * 拖动或画一笔时按下报 start，抬起报 stop。都在主线程。
 */
public interface OnPhotoEditorListener {

    void onEditTextChangeListener(View rootView, String text, int colorCode);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
