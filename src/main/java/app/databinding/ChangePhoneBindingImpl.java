/*
 * Looks up the eleven views of its layout a single time while constructing, then passes them to
 * ChangePhoneBinding in slot order. A one-bit dirty flag is the only state it keeps. mapBindings
 * fills each slot from the view whose id sViewsWithIds maps to it. With no variables and no
 * observed fields, a rebind writes nothing to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

/**
 * Binds the layout activity_new_login_phone.
 * It has no variables or expressions, so a rebind only clears the dirty flag.
 */
public class ChangePhoneBindingImpl extends ChangePhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values are slots in the array mapBindings returns; slot 0 is the root.
        sViewsWithIds.put(R.id.backIv, 1);
        sViewsWithIds.put(R.id.changeTv, 2);
        sViewsWithIds.put(R.id.codeEdit, 3);
        sViewsWithIds.put(R.id.deleteCodeTv, 4);
        sViewsWithIds.put(R.id.deleteIv, 5);
        sViewsWithIds.put(R.id.getCodeBtn, 6);
        sViewsWithIds.put(R.id.nextBtn, 7);
        sViewsWithIds.put(R.id.phoneChangeTv, 8);
        sViewsWithIds.put(R.id.phoneEdit, 9);
        sViewsWithIds.put(R.id.phoneHotBtn, 10);
        sViewsWithIds.put(R.id.tipTv, 11);
    }
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ChangePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds twelve slots: the root in slot 0 and the eleven listed ids in slots 1 to
        // 11. A listed id absent from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChangePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order. For example, slot 3 must hold the view with id codeEdit and
        // slot 7 the one with id nextBtn, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clearing the root's tag before setRootTag lets this binding take the root view's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag begins with all bits set. This narrows it to bit 0 and schedules the first and
        // only needed executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used; setting it marks the binding dirty until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this stays true between invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a reported change is always declined and no rebind follows.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind reduces to clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
