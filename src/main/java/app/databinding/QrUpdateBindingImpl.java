package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

/**
 * Concrete binding for the QR update screen. It maps four view ids to slots, passes the collected
 * views to QrUpdateBinding, and marks the root with this binding. Without variables or
 * expressions, the dirty-flag methods only track and clear a pending rebind.
 */
public class QrUpdateBindingImpl extends QrUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is kept for the root, so the ids take slots 1 to 4.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.qrIv, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.versionNameTv, 3);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.update, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public QrUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QrUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By slot, imageView is qrIv (2), toolbar is the toolbar (1), button is update (4) and
        // versionText is versionNameTv (3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag so that setRootTag can mark the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and it stays set until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change leads to a rebind.
        return false;
    }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id without storing it, since none are declared.
            boolean variableSet = true;
            return variableSet;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has no expressions to evaluate and only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
