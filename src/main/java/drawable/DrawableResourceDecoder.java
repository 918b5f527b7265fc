package drawable;

import android.graphics.drawable.Drawable;

import decode.DecodeOptions;
import decode.SourceDecoder;

import resource.ResourceHolder;

/**
 * Passes an already decoded {@link Drawable} through as a {@link ResourceHolder}.
 *
 * @see Drawable
 */
public class DrawableResourceDecoder implements SourceDecoder<Drawable, Drawable> {

  /**
   * Accepts every drawable whatever the options are.
   */
  @Override
  public boolean handles(Drawable source, DecodeOptions options) {
    return true;
  }

  /**
   * Width, height and options are ignored. A null source gives a null holder.
   */
  @Override
  public ResourceHolder<Drawable> decode(Drawable source, int width, int height, DecodeOptions options) {
    return SimpleDrawableResource.of(source);
  }
}
