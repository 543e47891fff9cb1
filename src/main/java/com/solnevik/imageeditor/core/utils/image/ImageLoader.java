/*
 * Wraps Glide so every image in the editor loads with the same settings: a placeholder drawable
 * while the request runs, an error drawable if it fails, and fitCenter scaling into the target
 * ImageView. Callers reach the one shared instance through getInstance. They pick an overload by
 * source, a URL string or a Bitmap, and by lifecycle owner, a Context or a Fragment.
 */
package com.solnevik.imageeditor.core.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solnevik.imageeditor.R;

public class ImageLoader {

    /**
     * Private so the holder's static field is the only instance.
     */
    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        // The holder class is initialised, and the instance created, the first time this line
        // runs, and the JVM's class initialisation makes that creation happen once across threads.
        return ImageLoaderInstanceHolder.INSTANCE;
    }

    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.icon_place_holder)
                .error(R.drawable.icon_load_error)
                .fitCenter()
                .into(imageView);
    }

    /**
     * Passing a Fragment lets Glide tie the request to that fragment's lifecycle, so the load
     * pauses and is cleared along with it.
     */
    public void load(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment)
                .load(url)
                .placeholder(R.drawable.icon_place_holder)
                .error(R.drawable.icon_load_error)
                .fitCenter()
                .into(imageView);
    }

    public void load(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context)
                .load(bitmap)
                .placeholder(R.drawable.icon_place_holder)
                .error(R.drawable.icon_load_error)
                .fitCenter()
                .into(imageView);
    }

    public void load(Fragment fragment, Bitmap bitmap, ImageView imageView) {
        Glide.with(fragment)
                .load(bitmap)
                .placeholder(R.drawable.icon_place_holder)
                .error(R.drawable.icon_load_error)
                .fitCenter()
                .into(imageView);
    }

    static class ImageLoaderInstanceHolder {
        static ImageLoader INSTANCE = new ImageLoader();
    }
}
