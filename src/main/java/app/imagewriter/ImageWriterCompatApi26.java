/*
 * Calls ImageWriter.newInstance(Surface, int, int) through reflection. The Method is looked up
 * once in a static initialiser and reused for every call.
 */
package app.imagewriter;

import android.media.ImageWriter;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.core.util.Preconditions;

final class ImageWriterCompatApi26 {

    /**
     * Stays null when the lookup fails; the static block only logs that failure.
     */
    private static Method newInstanceMethod;

    static {
        try {
            newInstanceMethod = ImageWriter.class.getMethod("newInstance", Surface.class, int.class, int.class);
        } catch (NoSuchMethodException e) {
            Log.i("ImageWriterCompatApi26", "Unable to initialize via reflection.", e);
        }
    }

    /**
     * Reflective failures are wrapped in a RuntimeException with the original exception as cause.
     * Below API 26 the call is skipped and the exception has no cause. A null result from the
     * invoked method makes Preconditions.checkNotNull throw.
     */
    static ImageWriter newInstance(Surface surface, int maxImages, int format) {
        Throwable cause = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return (ImageWriter) Preconditions.checkNotNull(newInstanceMethod.invoke(null, surface, maxImages, format));
            } catch (IllegalAccessException | InvocationTargetException e) {
                cause = e;
            }
        }
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", cause);
    }
}
