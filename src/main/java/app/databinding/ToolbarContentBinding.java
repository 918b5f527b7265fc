/*
 * Finds a toolbar and a content text view in a LinearLayout-rooted layout and hands them to the
 * toolbar-text base, which exposes them as public fields. It has no bound variables:
 * executeBindings() only clears mDirtyFlags, and invalidateAll() sets the flag again and requests
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

public class ToolbarContentBinding
    extends ToolbarTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.contentTv, 2);
    }

    private final LinearLayout mRoot;
    /**
     * Starts with all bits set; the constructor's invalidateAll() replaces that with 1, which
     * still counts as pending.
     */
    private long mDirtyFlags = -1L;

    public ToolbarContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are filled: the root at 0, the toolbar at 1 and the content text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private ToolbarContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the content text first and the toolbar second, so the slots go in as 2,
        // then 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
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
