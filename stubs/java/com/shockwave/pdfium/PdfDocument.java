/* Stand-in for pdfium-android (native code): the document types the app names. */
package com.shockwave.pdfium;

import android.graphics.RectF;

/**
 * Only Link is kept here, while the library's PdfDocument also has Meta and Bookmark types.
 */
public class PdfDocument {
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
