/*
 * Finds the views of a withdrawal screen and passes them to the withdraw-list base: a
 * swipe-refresh layout, a recycler view, a bottom bar with a select-all row and check box, a next
 * button, and several amount and title texts. The LinearLayout root is kept in mRoot. No variables
 * are bound: setVariable() accepts any id and keeps nothing, onFieldChange() reports no change,
 * and executeBindings() only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout;
import com.ixvoro.android.youhuodriver.R;

public class WithdrawBeforeBinding
    extends WithdrawListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mSwipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.mBottomRl, 3);
        sViewsWithIds.put(R.id.chooseAllLl, 4);
        sViewsWithIds.put(R.id.mCheckBox, 5);
        sViewsWithIds.put(R.id.withdraw_before_all_title_tv, 6);
        sViewsWithIds.put(R.id.btnNext, 7);
        sViewsWithIds.put(R.id.mActualMoneyTv, 8);
        sViewsWithIds.put(R.id.mTotalMoneyTv, 9);
        sViewsWithIds.put(R.id.title_withdraw_before_kpi_money_tv, 10);
        sViewsWithIds.put(R.id.mKpiMoneyTv, 11);
    }

    private final LinearLayout mRoot;
    /**
     * -1 sets every bit, so hasPendingBindings() returns true until executeBindings() resets the flags to 0.
     */
    private long mDirtyFlags = -1L;

    public WithdrawBeforeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots are filled: the root at 0 and the eleven ids at 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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
            // Any non-zero value marks the binding as pending; 1L is the value invalidateAll()
            // uses, whether it is called from the constructor or by callers.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private WithdrawBeforeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes eleven views by position. The swipe-refresh layout (1),
        // recycler (2), bottom bar (3), select-all row (4) and check box (5) go to parameters of
        // those types, and any index change above needs its cast here changed too.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[3]
            , (CheckBox) bindings[5]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[2]
            , (MySwipeRefreshLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // setRootTag() records this binding on the root after the root's layout tag has been
        // cleared.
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
