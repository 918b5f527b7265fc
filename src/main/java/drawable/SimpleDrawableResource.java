/*
 * Wraps any Drawable as a Glide resource with an estimated byte size and nothing to recycle; of
 * returns null for null input.
 */
package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class SimpleDrawableResource extends DrawableResource<Drawable> {

  private SimpleDrawableResource(Drawable drawable) {
    super(drawable);
  }

  static Resource<Drawable> of(Drawable drawable) {
    return drawable != null ? new SimpleDrawableResource(drawable) : null;
  }

  @Override
  public int getSize() {
    // Four bytes per pixel, floored at 1: 10 by 20 gives 800, while a width of -1 with height 20
    // gives -80 and becomes 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {
    // Do nothing.
  }

  @Override
  public Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }
}
