/*
 * Binds a screen with a toolbar, three image buttons and a container layout, mapping them into
 * TaskTabsBindingBase. mapBindings fills six slots, and the private constructor casts slots 1 to 5
 * and keeps the root LinearLayout from slot 0. No variables are bound, so rebinding only resets
 * mDirtyFlags.
 */
package app.databinding;

import com.ixvoro.android.youhuodriver.R;

public class TaskBottomBinding extends TaskTabsBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.taskBtn, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.bidBtn, 3);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.fragment_my_ca_auth, 4);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.workBtn, 5);
    }

    public TaskBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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

    private TaskBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass parameters decide where each slot goes. bidBtn (slot 3) becomes
        // imageLeft, and the fragment_my_ca_auth LinearLayout (slot 4) fills the imageLeftLayout
        // position. taskBtn (slot 2) becomes imageRight, the toolbar is slot 1, and workBtn (slot
        // 5) becomes imageMore.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.ImageView) bindings[5]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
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
