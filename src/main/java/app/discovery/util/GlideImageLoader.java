package app.discovery.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import picker.PickerImageLoader;

/**
 * Picker image loading backed by Glide. Glide.with(context) ties each request to that context's
 * lifecycle.
 */
public class GlideImageLoader implements PickerImageLoader {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // resizeX and resizeY are passed in that order. The request goes into the given view.
        Glide.with(context)
                .load(uri)
                .b(new o8.g_2()
                        .d0(resizeX, resizeY)
                        .g0(Priority.HIGH)
                        .n()
                )
                .into(imageView);
    }

    @Override
    public void loadBitmap(Context context, int resizeX, int resizeY, ImageView imageView, Uri bitmapPath) {
        // Same options as loadImage, with one extra call before load.
        Glide.with(context)
                .l()
                .load(bitmapPath)
                .b(new o8.g_2()
                        .d0(resizeX, resizeY)
                        .g0(Priority.HIGH)
                        .n()
                )
                .into(imageView);

    }

    @Override
    public void loadPreview(Context context, int len, Drawable drawable,
                            ImageView imageView, Uri uri) {
        // The same len is passed for both dimensions, so the requested size is square.
        Glide.with(context)
                .g()
                .load(uri)
                .b(new o8.g_2()
                        .d0(len, len)
                        .f0(drawable)
                        .c()
                )
                .into(imageView);
    }

    @Override
    public void loadPlaceholder(Context context, int len, Drawable drawable,
                                ImageView imageView, Uri uri) {
        // Placeholder loading is identical to preview loading, so changes to loadPreview affect
        // both.
        loadPreview(context, len, drawable, imageView, uri);
    }
}
