/*
 * Wraps one non-null object as a Glide Resource with a fixed size of 1 and nothing to free on
 * recycle.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;
import androidx.core.util.Preconditions;

public class ResourceHolder<T> implements Resource<T> {

    protected final T value;

    public ResourceHolder(T value) {
        // A null value fails here at construction, so get never returns null.
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // no op.
    }
}
