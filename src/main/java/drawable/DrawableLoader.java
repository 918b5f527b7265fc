package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * A class for loading Drawables.
 *
 * Tries {@link AppCompatResources} first and falls back to plain resources.
 */
public final class DrawableLoader {
    /**
     * This flag is static and shared by all callers. Once it is cleared, every later load in the
     * process skips the compat loader.
     */
    private static volatile boolean vectorEnabled = true;

    /**
     * Loads a Drawable from the given Context using the given theme.
     */
    public static Drawable loadDrawable(
            Context context,
            int drawableResId,
            Resources.Theme theme) {
        // The same context is used as both app and loader here, so an IllegalStateException from
        // the compat loader is always rethrown.
        return loadDrawableInternal(context, context, drawableResId, theme);
    }

    /**
     * Loads a Drawable from the loader Context without an explicit theme.
     */
    public static Drawable loadDrawableForPackage(
            Context appContext,
            Context loaderContext,
            int drawableResId) {
        return loadDrawableInternal(appContext, loaderContext, drawableResId, null);
    }

    private static Drawable loadDrawableInternal(
            Context appContext,
            Context loaderContext,
            int drawableResId,
            Resources.Theme theme) {
        try {
            // When the flag is off the try block does nothing, and loading falls through to plain
            // resources.
            if (vectorEnabled) {
                return loadFromAppCompat(loaderContext, drawableResId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // The compat loader is unavailable; stop trying it from now on.
            vectorEnabled = false;
        } catch (IllegalStateException e) {
            // Only fall back for drawables that belong to another package.
            if (appContext.getPackageName().equals(loaderContext.getPackageName())) {
                throw e;
            }
            // A drawable from another package is read through ContextCompat instead of the themed
            // resource path.
            return ContextCompat.getDrawable(loaderContext, drawableResId);
        } catch (Resources.NotFoundException e) {
            // Fall back to plain resources below.
        }
        // When no theme is given, the loader context's own theme is used.
        return loadFromResources(loaderContext, drawableResId, theme == null ? loaderContext.getTheme() : theme);
    }

    private static Drawable loadFromResources(Context context,
                                              int drawableResId,
                                              Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), drawableResId, theme);
    }

    private static Drawable loadFromAppCompat(Context context,
                                              int drawableResId,
                                              Resources.Theme theme) {
        // The context is wrapped only when a theme is given. Otherwise the compat loader uses the
        // context's own theme.
        Context wrappedContext = theme != null ? new ContextThemeWrapper(context, theme) : context;
        return AppCompatResources.getDrawable(wrappedContext, drawableResId);
    }
}
