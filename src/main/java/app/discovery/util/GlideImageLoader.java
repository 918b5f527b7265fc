/*
 * Adapts Glide to the picker's image-loader interface. Each method starts a Glide request tied to
 * the given context's lifecycle and loads a Uri into an ImageView. The full-view loaders resize to
 * the given bounds with fitCenter at high priority. The preview loaders crop to a square of side
 * len and show a placeholder drawable while loading.
 */
package app.discovery.util;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import picker.PickerImageLoader;

public class GlideImageLoader implements PickerImageLoader {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // override sets the decode target to resizeX by resizeY, and fitCenter keeps the aspect
        // ratio within those bounds.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);
    }

    @Override
    public void loadBitmap(Context context, int resizeX, int resizeY, ImageView imageView, Uri bitmapPath) {
        // asBitmap decodes a single still frame, so an animated source shows only its first frame
        // here.
        Glide.with(context)
                .asBitmap()
                .load(bitmapPath)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);

    }

    @Override
    public void loadPreview(Context context, int len, Drawable drawable,
                            ImageView imageView, Uri uri) {
        // Squares the request to len by len and center-crops, so thumbnails fill a square cell
        // whatever their aspect ratio.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(len, len)
                        .placeholder(drawable)
                        .centerCrop()
                )
                .into(imageView);
    }

    @Override
    public void loadPlaceholder(Context context, int len, Drawable drawable,
                                ImageView imageView, Uri uri) {
        // Placeholder loading uses the same square, cropped request as the preview.
        loadPreview(context, len, drawable, imageView, uri);
    }
}
