package picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How the image picker loads its pictures into views.
 */
public interface PickerImageLoader {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadBitmap(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadPreview(Context context, int len, Drawable drawable, ImageView imageView, Uri uri);

    void loadPlaceholder(Context context, int len, Drawable drawable, ImageView imageView, Uri uri);
}
