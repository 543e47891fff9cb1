package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 替身：PhotoEditor 库（此处无源可取）的编辑区。自下而上：显示图片的 ImageView（getSource()），
 * PhotoEditor 加上的文字和贴纸，最上面是涂鸦层。
 */
public class PhotoEditorView extends FrameLayout {

    private final ImageView source;
    final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub has no filter layer, unlike the library's view.
        source = new ImageView(context);
        brushDrawingView = new BrushDrawingView(context);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }
}
