package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 替身：PhotoEditor 库（ja.burhanrashid52.photoeditor，此处无源可取）的编辑器。
 * 往 PhotoEditorView 上加可拖动的文字、图片贴纸，点文字交给监听者去改；开画笔时按颜色涂鸦，可撤销一笔；
 * 保存时把整个 PhotoEditorView（图片、贴纸、笔画）画进 Bitmap，或写成 PNG 文件。回调都在主线程。
 * clearAllViews 不报回调。
 */
public class PhotoEditor {

    private final Context context;
    private final PhotoEditorView parentView;
    private final BrushDrawingView brushDrawingView;
    private final List<View> addedViews = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPhotoEditorListener listener;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        brushDrawingView = parentView.brushDrawingView;
        brushDrawingView.editor = this;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    /**
     * 加一段文字，居中放置。根视图里的 TextView 的 id 为 tvPhotoEditorText
     */
    public void addText(String text, int colorCode) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_photo_editor_text, parentView, false);
        TextView textView = root.findViewById(R.id.tvPhotoEditorText);
        textView.setText(text);
        textView.setTextColor(colorCode);
        addViewToParent(root, ViewType.TEXT);
    }

    /**
     * 加一张图片贴纸，居中放置
     */
    public void addImage(Bitmap desiredImage) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(desiredImage);
        addViewToParent(imageView, ViewType.IMAGE);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brushDrawingView.drawingEnabled = brushDrawingMode;
    }

    public void setBrushColor(int color) {
        brushDrawingView.brushColor = color;
    }

    /**
     * 撤销最后一笔涂鸦
     */
    public void undoBrush() {
        if (brushDrawingView.undo() && listener != null) {
            listener.onRemoveViewListener(ViewType.BRUSH_DRAWING, countAdded());
        }
    }

    /**
     * 清掉所有文字、贴纸和笔画，不报回调
     */
    public void clearAllViews() {
        for (View view : addedViews) {
            parentView.removeView(view);
        }
        addedViews.clear();
        brushDrawingView.clear();
    }

    public void saveAsBitmap(final SaveSettings saveSettings, final OnSaveBitmap onSaveBitmap) {
        final Bitmap bitmap;
        try {
            bitmap = compose(saveSettings);
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSaveBitmap.onFailure(e);
                }
            });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSaveBitmap.onBitmapReady(bitmap);
            }
        });
    }

    /**
     * 把编辑结果写成 PNG 文件
     */
    public void saveAsFile(final String imagePath, final SaveSettings saveSettings,
                           final OnSaveListener onSaveListener) {
        Exception failure = null;
        // This stub renders and writes the file on the calling thread, unlike the library, which
        // does that work in a background task; only the callback is posted here.
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            compose(saveSettings).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            failure = e;
        }
        final Exception e = failure;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    onSaveListener.onSuccess(imagePath);
                } else {
                    onSaveListener.onFailure(e);
                }
            }
        });
    }

    /**
     * 把 PhotoEditorView 画进 Bitmap，按设置裁透明边、清掉编辑内容
     */
    private Bitmap compose(SaveSettings saveSettings) {
        Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(),
                Bitmap.Config.ARGB_8888);
        parentView.draw(new Canvas(bitmap));
        if (saveSettings.transparencyEnabled) {
            bitmap = BitmapUtil.removeTransparency(bitmap);
        }
        if (saveSettings.clearViewsEnabled) {
            clearAllViews();
        }
        return bitmap;
    }

    /**
     * 贴纸放在涂鸦层下面，居中，可拖动
     */
    private void addViewToParent(View view, ViewType viewType) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        parentView.addView(view, parentView.indexOfChild(brushDrawingView), params);
        // This stub only drags, unlike the library, whose touch listener also scales and rotates
        // added views with two fingers.
        view.setOnTouchListener(new DragListener(viewType));
        addedViews.add(view);
        if (listener != null) {
            listener.onAddViewListener(viewType, countAdded());
        }
    }

    private int countAdded() {
        return addedViews.size() + brushDrawingView.paths.size();
    }

    void onStrokeStart() {
        if (listener != null) {
            listener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }

    void onStrokeEnd() {
        if (listener != null) {
            listener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
            listener.onAddViewListener(ViewType.BRUSH_DRAWING, countAdded());
        }
    }

    /**
     * 拖动贴纸：按下报 start，抬起报 stop；没拖开（不过触摸阈值）的文字算一次点击，交给监听者编辑
     */
    private class DragListener implements View.OnTouchListener {
        private final ViewType viewType;
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downX, downY, lastX, lastY;
        private boolean dragged;

        DragListener(ViewType viewType) {
            this.viewType = viewType;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // 用屏幕坐标：移动视图后，视图内坐标会跟着变
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = x;
                    downY = lastY = y;
                    dragged = false;
                    if (listener != null) {
                        listener.onStartViewChangeListener(viewType);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                    if (Math.hypot(x - downX, y - downY) > touchSlop) {
                        dragged = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (listener != null) {
                        listener.onStopViewChangeListener(viewType);
                        if (!dragged && viewType == ViewType.TEXT
                                && event.getActionMasked() == MotionEvent.ACTION_UP) {
                            TextView textView = view.findViewById(R.id.tvPhotoEditorText);
                            listener.onEditTextChangeListener(view, textView.getText().toString(),
                                    textView.getCurrentTextColor());
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception e);
    }
}
