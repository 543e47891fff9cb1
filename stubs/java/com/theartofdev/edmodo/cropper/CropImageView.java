package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 替身：Android-Image-Cropper 库（com.theartofdev.edmodo.cropper，此处无源可取）的裁剪视图。
 * 按比例居中显示图片，上面一个裁剪框（开始时四边各内缩 10%）：拖框内移动，拖边或角改大小。
 * 框以图片像素坐标保存，触摸的视图坐标换算成图片像素；getCroppedImageAsync 按框裁出图片，在主线程交给监听者。
 */
public class CropImageView extends View {

    /** 开始时裁剪框每边内缩的比例 */
    private static final float START_INSET = 0.1f;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 手指离边多近（视图像素）算抓住这条边 */
    private final float touchRadius;
    private Bitmap bitmap;
    /** 裁剪框，图片像素坐标 */
    private final RectF cropRect = new RectF();
    private OnCropImageCompleteListener listener;

    private boolean moving, dragLeft, dragTop, dragRight, dragBottom;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    /**
     * 裁剪框回到开始的位置
     */
    public void resetCropRect() {
        if (bitmap != null) {
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            cropRect.inset(bitmap.getWidth() * START_INSET, bitmap.getHeight() * START_INSET);
        }
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * 按裁剪框裁出图片，结果在主线程交给 OnCropImageCompleteListener
     */
    public void getCroppedImageAsync() {
        if (bitmap == null) {
            return;
        }
        // This stub crops on the calling thread and posts only the callback, unlike the library,
        // which crops in a background task.
        int left = Math.round(cropRect.left);
        int top = Math.round(cropRect.top);
        int width = Math.max(1, Math.min(Math.round(cropRect.right), bitmap.getWidth()) - left);
        int height = Math.max(1, Math.min(Math.round(cropRect.bottom), bitmap.getHeight()) - top);
        final CropResult result = new CropResult(Bitmap.createBitmap(bitmap, left, top, width, height));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCropImageComplete(CropImageView.this, result);
                }
            }
        });
    }

    /**
     * 图片按比例居中时，每个图片像素占多少视图像素
     */
    private float scale() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
    }

    /**
     * 图片在视图中的位置
     */
    private RectF imageRect() {
        float s = scale();
        float w = bitmap.getWidth() * s;
        float h = bitmap.getHeight() * s;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - w) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF image = imageRect();
        float s = scale();
        RectF frame = new RectF(image.left + cropRect.left * s, image.top + cropRect.top * s,
                image.left + cropRect.right * s, image.top + cropRect.bottom * s);
        canvas.drawBitmap(bitmap, null, image, null);
        // 框外压暗
        canvas.drawRect(image.left, image.top, image.right, frame.top, dimPaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF image = imageRect();
        float s = scale();
        // 换算成图片像素坐标
        float x = (event.getX() - image.left) / s;
        float y = (event.getY() - image.top) / s;
        float r = touchRadius / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean inY = y > cropRect.top - r && y < cropRect.bottom + r;
                boolean inX = x > cropRect.left - r && x < cropRect.right + r;
                dragLeft = inY && Math.abs(x - cropRect.left) < r;
                dragRight = inY && !dragLeft && Math.abs(x - cropRect.right) < r;
                dragTop = inX && Math.abs(y - cropRect.top) < r;
                dragBottom = inX && !dragTop && Math.abs(y - cropRect.bottom) < r;
                moving = !dragLeft && !dragRight && !dragTop && !dragBottom && cropRect.contains(x, y);
                if (!moving && !dragLeft && !dragRight && !dragTop && !dragBottom) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (moving) {
                    // 整框移动，不出图片
                    dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
                    dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
                    cropRect.offset(dx, dy);
                } else {
                    // 拖边：不出图片，框至少两倍抓边距离宽高
                    float min = 2 * r;
                    if (dragLeft) {
                        cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - min));
                    }
                    if (dragRight) {
                        cropRect.right = Math.min(bitmap.getWidth(),
                                Math.max(cropRect.right + dx, cropRect.left + min));
                    }
                    if (dragTop) {
                        cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - min));
                    }
                    if (dragBottom) {
                        cropRect.bottom = Math.min(bitmap.getHeight(),
                                Math.max(cropRect.bottom + dy, cropRect.top + min));
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * 裁剪结果
     */
    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
