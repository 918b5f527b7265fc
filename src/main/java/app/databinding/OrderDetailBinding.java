/*
 * Binding for the order detail layout. mapBindings fills an 11-slot array, with slot 0 for the
 * root LinearLayout and slots 1–10 from sViewsWithIds, and the private constructor casts those
 * slots into OrderDetailBaseBinding's parameters. No expressions are bound, so executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import com.ixvoro.android.youhuodriver.R;

public class OrderDetailBinding extends OrderDetailBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.mStatusTv, 2);
        sViewsWithIds.put(R.id.tvTips, 3);
        sViewsWithIds.put(R.id.mDateTv, 4);
        sViewsWithIds.put(R.id.tvOrderCode, 5);
        sViewsWithIds.put(R.id.mTotalMoneyTv, 6);
        sViewsWithIds.put(R.id.mBalanceMoneyTv, 7);
        sViewsWithIds.put(R.id.mKpiMoneyTv, 8);
        sViewsWithIds.put(R.id.mActualMoneyTv, 9);
        sViewsWithIds.put(R.id.mOrderDetailLL, 10);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts as -1 so hasPendingBindings is true until the first executeBindings; invalidateAll
     * sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailBinding(androidx.databinding.DataBindingComponent android, View root) {
        this(android, root, mapBindings(android, root, 11, sIncludes, sViewsWithIds));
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

    private OrderDetailBinding(androidx.databinding.DataBindingComponent android, View root, Object[] mapper) {
        // The slots are passed as 9, 7, 4, 8, 10, 2, 1, 6, 5, 3 to match the base constructor's
        // order. Slot 10 (mOrderDetailLL) must be a LinearLayout and slot 1 (mToolbar) an
        // AppCompat Toolbar, or the cast throws ClassCastException.
        super(android, root, 0
            , (android.widget.TextView) mapper[9]
            , (android.widget.TextView) mapper[7]
            , (android.widget.TextView) mapper[4]
            , (android.widget.TextView) mapper[8]
            , (android.widget.LinearLayout) mapper[10]
            , (android.widget.TextView) mapper[2]
            , (androidx.appcompat.widget.Toolbar) mapper[1]
            , (android.widget.TextView) mapper[6]
            , (android.widget.TextView) mapper[5]
            , (android.widget.TextView) mapper[3]
            );
        this.rootLayout = (android.widget.LinearLayout) mapper[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, which here does nothing beyond clearing
        // the flag.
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
