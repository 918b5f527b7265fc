/*
 * Finds the views of a set-password layout by id, casts them into PasswordResetBinding's fields,
 * and keeps a dirty flag for the data binding framework. Some layout ids differ from the field
 * names: jumpTv becomes skip, passwordAgainEt becomes passwordAgainEdit, passwordAgainEyeIv
 * becomes passwordAgainEye, passwordEt becomes passwordEdit, and passwordEyeIv becomes
 * passwordEye. The constructor finishes with invalidateAll, which schedules one rebind, and
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

/**
 * Binds the layout activity_new_login_set_password.
 * It has no variables or expressions, so a rebind only clears the dirty flag.
 */
public class PasswordResetBindingImpl extends PasswordResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values are slots in the array mapBindings returns; slot 0 is the root.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.clearPassword, 2);
        sViewsWithIds.put(R.id.clearPasswordAgain, 3);
        sViewsWithIds.put(R.id.confirmBtn, 4);
        // Slot 5 is cast to TextView and passed as the skip field.
        sViewsWithIds.put(R.id.jumpTv, 5);
        sViewsWithIds.put(R.id.passwordAgainEt, 6);
        sViewsWithIds.put(R.id.passwordAgainEyeIv, 7);
        sViewsWithIds.put(R.id.passwordEt, 8);
        sViewsWithIds.put(R.id.passwordEyeIv, 9);
    }
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public PasswordResetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is nine mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PasswordResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view so it can be
        // retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to non-zero so hasPendingBindings returns true until
                // executeBindings runs.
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
        // The local field count is 0, so there are no observed fields and no change triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding only resets the flag, because no view value depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
