package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

/**
 * 替身：PhotoEditor 库（此处无源可取）的 saveAsBitmap 结果回调，在主线程。
 */
public interface OnSaveBitmap {

    void onBitmapReady(Bitmap saveBitmap);

    void onFailure(Exception e);
}
