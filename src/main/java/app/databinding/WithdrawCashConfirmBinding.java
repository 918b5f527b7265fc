/*
 * Binding for the withdrawal confirmation layout. mapBindings fills eight slots, with the root
 * LinearLayout in slot 0 and the seven ids of sViewsWithIds in slots 1–7, and the private
 * constructor casts them into WithdrawCashConfirmBaseBinding. No expressions are bound, so the
 * rebind cycle of invalidateAll and executeBindings only moves mDirtyFlags between 1 and 0.
 */
package app.databinding;

import android.view.View;

import com.ixvoro.android.youhuodriver.R;

public class WithdrawCashConfirmBinding extends WithdrawCashConfirmBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.mConfirmRl, 3);
        sViewsWithIds.put(R.id.withdraw_cash_confirm_total_title_tv, 4);
        sViewsWithIds.put(R.id.mTotalMoneyTv, 5);
        sViewsWithIds.put(R.id.mKpiMoneyTv, 6);
        sViewsWithIds.put(R.id.btnConfirm, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * -1 marks the binding dirty from creation until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public WithdrawCashConfirmBinding(androidx.databinding.DataBindingComponent android, View root) {
        // 8 is the root slot plus seven mapped ids.
        this(android, root, mapBindings(android, root, 8, sIncludes, sViewsWithIds));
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

    private WithdrawCashConfirmBinding(androidx.databinding.DataBindingComponent android, View root, Object[] mapper) {
        // Slots go in the base's parameter order, not slot order: slot 7 (btnConfirm) comes first
        // as the Button, then slots 3, 6, 2, 1, 5 and 4.
        super(android, root, 0
            , (android.widget.Button) mapper[7]
            , (android.widget.RelativeLayout) mapper[3]
            , (android.widget.TextView) mapper[6]
            , (androidx.recyclerview.widget.RecyclerView) mapper[2]
            , (androidx.appcompat.widget.Toolbar) mapper[1]
            , (android.widget.TextView) mapper[5]
            , (android.widget.TextView) mapper[4]
            );
        this.rootLayout = (android.widget.LinearLayout) mapper[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without keeping it.
        return true;
    }
}
