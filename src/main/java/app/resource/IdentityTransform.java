/*
 * A Glide Transformation that returns every resource unchanged, shared as one instance for all
 * type parameters.
 */
package app.resource;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform<T> implements Transformation<T> {

    /**
     * One raw instance serves every T; transform never reads or builds a T value, so the cast in
     * getInstance holds.
     */
    @SuppressWarnings("rawtypes")
    private static final Transformation<?> INSTANCE = new IdentityTransform();

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransform<T> getInstance() {
        return (IdentityTransform<T>) INSTANCE;
    }

    private IdentityTransform() {
        // singleton.
    }

    /**
     * Leaves the digest untouched, so this transformation adds nothing to Glide's disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // no op.
    }

    @Override
    public Resource<T> transform(
            Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
