/* Stand-in for android-pdf-viewer (rendering is native pdfium): a plain view that records the file it is given. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/** Draws nothing; after load() it holds the file, one page, and the page shown. */
public class PDFView extends View {
    private File file;
    private int pageCount;
    private int currentPage;
    private int spacing;
    private boolean annotationRendering;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return file;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public class Configurator {
        private final File source;
        private int defaultPage;
        private int spacingPx;
        private boolean annotations;

        private Configurator(File source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotations = annotationRendering;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacingPx = spacing;
            return this;
        }

        /**
         * Unlike the library, this stub parses and renders nothing: it only stores the settings.
         */
        public void load() {
            file = source;
            // Any existing file counts as exactly one page, whatever the document holds.
            pageCount = source != null && source.isFile() ? 1 : 0;
            currentPage = pageCount == 0 ? 0 : Math.min(defaultPage, pageCount - 1);
            spacing = spacingPx;
            annotationRendering = annotations;
            invalidate();
        }
    }
}
