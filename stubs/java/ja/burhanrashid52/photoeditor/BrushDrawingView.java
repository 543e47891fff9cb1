package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：PhotoEditor 库（此处无源可取）的涂鸦层，铺满 PhotoEditorView。开着画笔时手指按当前颜色画线，
 * 每一笔一条 Path；关着时不接触摸，触摸落到下面的贴纸和图片。
 */
class BrushDrawingView extends View {

    final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    boolean drawingEnabled;
    int brushColor = Color.BLACK;
    /** 笔画开始、结束时通知编辑器 */
    PhotoEditor editor;

    BrushDrawingView(Context context) {
        super(context);
    }

    /**
     * 撤销最后一笔
     *
     * @return 没有笔画可撤时为 false
     */
    boolean undo() {
        if (paths.isEmpty()) {
            return false;
        }
        // This stub throws the undone stroke away, unlike the library, which keeps it for redo.
        paths.remove(paths.size() - 1);
        paints.remove(paints.size() - 1);
        invalidate();
        return true;
    }

    void clear() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(brushColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                // The width is fixed in this stub, unlike the library, where a brush size can be
                // set.
                paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
                Path path = new Path();
                path.moveTo(x, y);
                // 只按一下也留下一个点
                path.lineTo(x, y);
                paths.add(path);
                paints.add(paint);
                editor.onStrokeStart();
                break;
            case MotionEvent.ACTION_MOVE:
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                editor.onStrokeEnd();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
