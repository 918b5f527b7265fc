/*
 * Wraps a PDF link from Pdfium; the constructor keeps only the link, which getLink returns.
 */
package app.pdf;

import android.graphics.RectF;

import com.shockwave.pdfium.PdfDocument;

/**
 * pdf链接
 */

public class PdfLinkItem {
    private PdfDocument.Link link;

    public PdfLinkItem(float pageWidth, float pageHeight, float offsetX, float offsetY, RectF bounds, PdfDocument.Link link) {
        this.link = link;
    }

    public PdfDocument.Link getLink() {
        return link;
    }
}
