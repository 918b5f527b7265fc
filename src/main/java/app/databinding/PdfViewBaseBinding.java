/*
 * Keeps public references to the progress bar, PDF view and toolbar of a document viewer, stored
 * exactly as a subclass passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfViewBaseBinding
    extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final PDFView pdfView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The argument order is progress bar, PDF view, toolbar, and subclasses pass their positional
     * slots to match it.
     */
    protected PdfViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , PDFView pdfView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.progressBar = progressBar;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
    }

}
