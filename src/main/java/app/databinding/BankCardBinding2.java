/*
 * Binds a bank card screen layout to typed view references. The public constructor has mapBindings
 * walk the inflated view tree into a ten-slot array, and the private constructor casts each slot
 * and passes it to the superclass. No variables or observable fields are bound, so a rebind only
 * clears the dirty flag. The flag starts at -1L, invalidateAll in the constructor sets it to 1L,
 * and executeBindings sets it to 0L.
 */
package app.databinding;

import com.ixvoro.android.youhuodriver.R;

public class BankCardBinding2 extends BankCardBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root
        // layout, so these ids fill slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.mToolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.mSuccessLL, 2);
        sViewsWithIds.put(R.id.tvSum, 3);
        sViewsWithIds.put(R.id.tipTv, 4);
        sViewsWithIds.put(R.id.phoneBtn, 5);
        sViewsWithIds.put(R.id.tvConfirm, 6);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.mNoCardLL, 7);
        sViewsWithIds.put(R.id.nameTv, 8);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.addCardBtn, 9);
    }

    public BankCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The slot count, 10, must be one more than the highest slot number (9) registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

    private BankCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 9 (addCardBtn)
        // comes first, then 7, 2 and 1. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[9], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3]);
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
