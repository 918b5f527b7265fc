/*
 * Binds a list layout made of a root LinearLayout, a toolbar and a custom recycler view.
 * mapBindings fills a three-slot array, and the private constructor casts slots 2 and 1 into the
 * ListToolbarBindingBase fields and keeps slot 0 as the root. Nothing is data-bound, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import com.ixvoro.android.youhuodriver.R;

public class RecyclerListBinding extends ListToolbarBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 goes to the toolbar and slot 2 to the recycler view; slot 0 is left for the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.recyclerView, 2);
    }

    public RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            if (mDirtyFlags != 0L) {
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

    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass takes the recycler view before the toolbar, so slot 2 is passed ahead of
        // slot 1.
        super(bindingComponent, root, 0, (com.ixvoro.android.olddriver.view.widget.MyRecyclerView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        // Clears the plain tag that mapBindings matched on; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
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
