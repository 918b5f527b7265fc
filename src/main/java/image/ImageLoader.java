package image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

import app.carplate.CircleBitmapTransformation;

/**
 * One image request, loaded by Picasso: with(context), a source, the display options, into(view).
 */
public class ImageLoader {

    private final Context context;
    private RequestCreator request;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        request = Picasso.with(context).load(url);
        return this;
    }

    public ImageLoader load(File file) {
        request = Picasso.with(context).load(file);
        return this;
    }

    public ImageLoader load(int resourceId) {
        request = Picasso.with(context).load(resourceId);
        return this;
    }

    public ImageLoader loadUrl(String url) {
        return load(url);
    }

    public ImageLoader loadFile(File file) {
        return load(file);
    }

    public ImageLoader options() {
        return this;
    }

    /**
     * Scales to the view's size; needs a following centerCrop() or crop().
     */
    public ImageLoader fit() {
        request.fit();
        return this;
    }

    /**
     * Crops to the view's size (Picasso crops only to a known size, so this also fits).
     */
    public ImageLoader centerCrop() {
        request.fit().centerCrop();
        return this;
    }

    public ImageLoader crop() {
        return centerCrop();
    }

    public ImageLoader transform(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    public ImageLoader circle() {
        return transform(new CircleBitmapTransformation());
    }

    /**
     * The view keeps its current image while the request loads.
     */
    public ImageLoader placeholder() {
        request.noPlaceholder();
        return this;
    }

    /**
     * On failure the view keeps what it shows.
     */
    public ImageLoader error() {
        return this;
    }

    /**
     * Picasso fades the image in by default.
     */
    public ImageLoader crossFade() {
        return this;
    }

    public ImageLoader dontAnimate() {
        request.noFade();
        return this;
    }

    /**
     * Picasso keeps its own disk cache through the HTTP client.
     */
    public ImageLoader diskCache() {
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
