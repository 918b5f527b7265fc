/*
 * Creates an ImageWriter for a surface by choosing a helper from the running API level. API 29 and
 * up uses the Api29 helper, and 26 to 28 uses the reflective Api26 helper. Older releases get a
 * RuntimeException naming the required version.
 */
package app.imagewriter;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

public final class ImageWriterCompat {
    public static ImageWriter newInstance(Surface surface, int maxImages, int format) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ImageWriterCompatApi29.newInstance(surface, maxImages, format);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ImageWriterCompatApi26.newInstance(surface, maxImages, format);
        }

        throw new RuntimeException("Unable to call newInstance(Surface, int, int) on API " +
                Build.VERSION.SDK_INT + ". Version 26 or higher required.");
    }
}
