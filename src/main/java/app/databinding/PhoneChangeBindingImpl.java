package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

/**
 * Concrete binding for the phone change screen. It maps nine view ids to slots, collects those
 * views from the inflated tree, hands them to PhoneChangeBinding by slot, and marks the root with
 * this binding. There are no variables or expressions, so the dirty flags only track whether a
 * rebind is pending.
 */
public class PhoneChangeBindingImpl extends PhoneChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Uses the same R class as the fully qualified ids that follow; the slot numbers are what
        // the constructor reads.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.activity_change_phone_original, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.phoneEt, 3);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.activity_change_phone_new, 4);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.codeTv, 5);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.sendCodeTv, 6);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.activity_login_hotline, 7);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.phoneHot, 8);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.saveBtn, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PhoneChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root in slot 0 plus nine id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PhoneChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot decides its view. For example originalPhoneEdit is the codeTv view
        // (slot 5), newPhoneEdit the phoneEt view (slot 3), codeText the phoneHot view (slot 8),
        // sendCodeButton the saveBtn view (slot 9) and hotlineText the sendCodeTv view (slot 6).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the mapping tag from the root before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag, and setting it makes hasPendingBindings true until
                // the flags are cleared.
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
        // There are no observed fields, so changes never call for a rebind.
        return false;
    }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and stores nothing, as the layout declares no variables.
            boolean variableSet = true;
            return variableSet;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions bound, executing the bindings only resets the dirty flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
