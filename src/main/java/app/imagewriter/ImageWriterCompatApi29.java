package app.imagewriter;

import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterCompatApi29 {

    static ImageWriter newInstance(Surface surface, int maxImages, int format) {
        // API 29 makes the format overload public, so no reflection is needed.
        return ImageWriter.newInstance(surface, maxImages, format);
    }

    private ImageWriterCompatApi29() {
    }
}
