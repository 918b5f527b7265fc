/*
 * Binds a layout whose root is the custom swipe-refresh layout itself, with one recycler view
 * inside, to the swipe-refresh base. It keeps no separate root field, because slot 0 becomes the
 * refresh layout. Binding passes only reset the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout;
import com.ixvoro.android.youhuodriver.R;

public class SwipeRefreshListBinding
    extends SwipeRefreshBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mRecyclerView, 1);
    }

    private long mDirtyFlags = -1L;

    public SwipeRefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are filled: the root at 0 and the recycler id at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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

    private SwipeRefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (MySwipeRefreshLayout) bindings[0]
        );
        // The root is reached through the inherited field, so the tag is cleared on the same view
        // that setRootTag() then marks.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 1, so hasPendingBindings() stays true until the first
        // executeBindings().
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
