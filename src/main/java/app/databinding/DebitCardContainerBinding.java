/*
 * Finds the toolbar, add-card button and fragment container of a debit-card screen and hands them
 * to the add-debit-card base. Rebinding does no view work: executeBindings() only clears the dirty
 * flag, and hasPendingBindings() reads that flag under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

public class DebitCardContainerBinding
    extends AddDebitCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mToolbar, 1);
        sViewsWithIds.put(R.id.btnAddDebitCard, 2);
        sViewsWithIds.put(R.id.fragment_debit_card_container, 3);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public DebitCardContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are filled: the root at 0, then toolbar at 1, button at 2 and container at 3.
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
        // Sets a single bit under the instance lock. requestRebind() then runs outside the lock.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The casts must match the registered ids; if the view at one of these ids has another type,
     * construction fails here with a ClassCastException.
     */
    private DebitCardContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings read, and setRootTag then
        // ties this binding to the root view.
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
