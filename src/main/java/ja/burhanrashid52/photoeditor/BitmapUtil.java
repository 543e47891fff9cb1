/*
 * Produces Bitmaps from rendered content: reading back the current GL framebuffer, drawing a View
 * onto a canvas, and cropping fully transparent borders off an existing bitmap. The methods share
 * no state.
 */
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.view.View;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BitmapUtil {
    static Bitmap createBitmapFromGLSurface(GLSurfaceView glSurfaceView, GL10 gl)
            throws OutOfMemoryError {
        // Both arrays hold width times height pixels, one for the raw read and one for the
        // flipped, reordered result.
        int bitmapBuffer[] = new int[glSurfaceView.getWidth() * glSurfaceView.getHeight()];
        int bitmapSource[] = new int[glSurfaceView.getWidth() * glSurfaceView.getHeight()];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);

        try {
            gl.glReadPixels(0, 0, glSurfaceView.getWidth(), glSurfaceView.getHeight(), GL10.GL_RGBA
                    , GL10.GL_UNSIGNED_BYTE, intBuffer);
            int offset1, offset2;
            for (int i = 0; i < glSurfaceView.getHeight(); i++) {
                offset1 = i * glSurfaceView.getWidth();
                // GL rows start at the bottom, so row i is written to row height-1-i, e.g. with
                // height 4 row 0 lands in row 3.
                offset2 = (glSurfaceView.getHeight() - i - 1) * glSurfaceView.getWidth();
                for (int j = 0; j < glSurfaceView.getWidth(); j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    // Swaps bits 16–23 with bits 0–7 and keeps alpha and green, e.g. 0x80112233
                    // becomes 0x80332211, matching ARGB_8888 int order.
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00ff0000;
                    int pixel = (texturePixel & 0xff00ff00) | red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }
        } catch (GLException e) {
            // A failed read returns null instead of a partial image.
            return null;
        }
        return Bitmap.createBitmap(bitmapSource, glSurfaceView.getWidth(), glSurfaceView.getHeight(), Bitmap.Config.ARGB_8888);
    }

    static Bitmap loadBitmapFromView(View v) {
        v.invalidate();

        // Sized from layout params, so the view needs explicit positive width and height, since
        // MATCH_PARENT or WRAP_CONTENT are negative and createBitmap rejects them.
        Bitmap bmp = Bitmap.createBitmap(v.getLayoutParams().width,
                v.getLayoutParams().height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        int left = v.getLeft();
        int top = v.getTop();
        int right = v.getRight();
        int bottom = v.getBottom();

        v.layout(left, top, right, bottom);
        v.draw(canvas);

        return bmp;
    }



    public static Bitmap removeTransparency(Bitmap bitmap) {
        int minX = 0;
        int minY = 0;
        int maxX = bitmap.getWidth();
        int maxY = bitmap.getHeight();

        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Only pixels exactly equal to Color.TRANSPARENT (0) count as empty, and each later scan
        // is narrowed by the bounds already found.
        LOOP:                                    // 从左边剔除透明的像素
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (pixels[x + y * bitmap.getWidth()] != Color.TRANSPARENT) {
                    minX = x;
                    break LOOP;
                }
            }
        }

        LOOP:                                                 // 从顶部剔除透明的像素
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = minX; x < bitmap.getWidth(); x++) {
                if (pixels[x + y * bitmap.getWidth()] != Color.TRANSPARENT) {
                    minY = y;
                    break LOOP;
                }
            }
        }

        LOOP:                                                 // 从右边开始剔除透明的像素
        for (int x = bitmap.getWidth() - 1; x >= minX; x--) {
            for (int y = bitmap.getHeight() - 1; y >= minY; y--) {
                if (pixels[x + y * bitmap.getWidth()] != Color.TRANSPARENT) {
                    maxX = x + 1;
                    break LOOP;
                }
            }
        }

        LOOP:                                                 // 从底部剔除透明的像素
        for (int y = bitmap.getHeight() - 1; y >= minY; y--) {
            for (int x = bitmap.getWidth() - 1; x >= minX; x--) {
                if (pixels[x + y * bitmap.getWidth()] != Color.TRANSPARENT) {
                    maxY = y + 1;
                    break LOOP;
                }
            }
        }
        // A fully transparent bitmap keeps bounds 0 to width and 0 to height and comes back
        // uncropped, while content only in columns 3–5 and rows 2–6 gives a 3×5 crop at (3,2).
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX, maxY - minY);
    }
}
