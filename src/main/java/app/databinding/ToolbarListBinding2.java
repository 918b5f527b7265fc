/*
 * Binding for a layout made of a toolbar, a name label and a RecyclerView. mapBindings fills four
 * slots, with the root LinearLayout in slot 0 and mToolbar, nameTv and rvData in slots 1–3. The
 * private constructor passes these slots in that order to ToolbarListBaseBinding.
 */
package app.databinding;

import android.view.View;

import com.ixvoro.android.youhuodriver.R;

public class ToolbarListBinding2 extends ToolbarListBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.nameTv, 2);
        sViewsWithIds.put(R.id.rvData, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public ToolbarListBinding2(androidx.databinding.DataBindingComponent android, View root) {
        // 4 is the root slot plus three mapped ids.
        this(android, root, mapBindings(android, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ToolbarListBinding2(androidx.databinding.DataBindingComponent android, View root, Object[] mapper) {
        super(android, root, 0
            , (androidx.appcompat.widget.Toolbar) mapper[1]
            , (android.widget.TextView) mapper[2]
            , (androidx.recyclerview.widget.RecyclerView) mapper[3]
            );
        this.rootLayout = (android.widget.LinearLayout) mapper[0];
        // Clears the root's layout tag; setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind; with no expressions, executeBindings only zeroes mDirtyFlags.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the variable.
        return true;
    }
}
