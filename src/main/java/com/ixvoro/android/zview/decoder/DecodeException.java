/*
 * Signals a decoding failure for an image and keeps that image's id, read at construction. The
 * source reference itself is assigned only through setSource.
 */
package com.ixvoro.android.zview.decoder;

import com.ixvoro.android.zview.core.image.ImageData;

public class DecodeException extends Exception {

    public ImageData source;

    public final String id;

    public DecodeException(ImageData source, String message, Throwable throwable) {
        super(message, throwable);
        // The id is read immediately, so source must be non-null here.
        id = source.getId();
    }

    public DecodeException(ImageData source, Throwable throwable) {
        super(throwable);
        id = source.getId();
    }

    public DecodeException(ImageData source, String message) {
        super(message);
        id = source.getId();
    }

    public String getId() {
        return id;
    }

    public ImageData getSource() {
        return source;
    }

    public void setSource(ImageData source) {
        this.source = source;
    }
}
