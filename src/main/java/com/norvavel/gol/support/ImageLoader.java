package com.norvavel.gol.support;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loader that ImageHelper calls (an image-loading library's request builder under this
 * name): the app only loads its own drawable resources, which are set on the view directly.
 */
public class ImageLoader {
    public int resId;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(int resId) {
        this.resId = resId;
        return this;
    }

    public ImageLoader diskCache(CacheStrategy strategy) {
        return this;
    }

    public void into(ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
