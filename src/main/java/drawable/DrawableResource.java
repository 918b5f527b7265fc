/*
 * Holds one non-null Drawable for Glide, warms its pixels on initialize, and hands out a fresh
 * copy from its constant state on each get when it can; subclasses supply size and recycling.
 */
package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import androidx.core.util.Preconditions;

/**
 * A base {@link Resource} implementation for wrapping subclasses of {@link Drawable}.
 *
 * @param <T> The type of {@link Drawable} wrapped by this class.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
  protected final T drawable;

  public DrawableResource(T drawable) {
    // Null is rejected here, so every other method can use drawable without a check.
    this.drawable = Preconditions.checkNotNull(drawable);
  }

  @Override
  public void initialize() {
    // Only bitmap-backed content is warmed: a BitmapDrawable's bitmap or a GifDrawable's first
    // frame; any other type is left alone.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    Drawable.ConstantState state = drawable.getConstantState();
    // Without a constant state the one wrapped instance is returned to every caller; otherwise
    // each call builds a new Drawable sharing that state.
    if (state == null) {
      return drawable;
    } else {
      return (T) state.newDrawable();
    }
  }
}
