package drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Passes an already decoded {@link Drawable} through as a {@link Resource}.
 *
 * @see Drawable
 */
public class DrawableResourceDecoder implements ResourceDecoder<Drawable, Drawable> {

  /**
   * Accepts every drawable whatever the options are.
   */
  @Override
  public boolean handles(Drawable source, Options options) {
    return true;
  }

  /**
   * Width, height and options are ignored. A null source gives a null holder.
   */
  @Override
  public Resource<Drawable> decode(Drawable source, int width, int height, Options options) {
    return SimpleDrawableResource.of(source);
  }
}
