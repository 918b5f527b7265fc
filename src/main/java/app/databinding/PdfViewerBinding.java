/*
 * Finds the toolbar, PDF view and download progress bar by id in a LinearLayout-rooted layout and
 * passes them to the PDF-view base. The public constructor runs the view mapping; the private one
 * casts, stores and marks the binding dirty, so the first scheduled pass clears it. With no
 * variables or observed fields, that pass changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixvoro.android.youhuodriver.R;

public class PdfViewerBinding
    extends PdfViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.pdfView, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.mDownloadProgress, 3);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public PdfViewerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are filled: the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private PdfViewerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is progress bar (3), PDF view (2), toolbar (1), which follows the base
        // constructor and not the slot numbers.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (PDFView) bindings[2]
            , (Toolbar) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // The root's tag is cleared first, and setRootTag then records this binding on the root
        // view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
