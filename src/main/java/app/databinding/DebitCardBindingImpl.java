package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

/**
 * Concrete binding for the debit card form. It maps 17 view ids to slots, collects those views,
 * passes them to DebitCardBinding by slot, and marks the root with this binding. The layout
 * declares no variables, so the dirty-flag methods only record and clear a pending rebind.
 */
public class DebitCardBindingImpl extends DebitCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers, not the order of the ids, decide which field each view fills in the
        // constructor below.
        sViewsWithIds.put(R.id.tvAccountName, 1);
        sViewsWithIds.put(R.id.etOwnerName, 2);
        sViewsWithIds.put(R.id.imDeleteName, 3);
        sViewsWithIds.put(R.id.fragment_debit_card_vg_idCard_ll, 4);
        sViewsWithIds.put(R.id.tvId, 5);
        sViewsWithIds.put(R.id.idCardEt, 6);
        sViewsWithIds.put(R.id.imDeleteId, 7);
        sViewsWithIds.put(R.id.chooseBankBtn, 8);
        sViewsWithIds.put(R.id.tvBank, 9);
        sViewsWithIds.put(R.id.chooseBankCityBtn, 10);
        sViewsWithIds.put(R.id.tvBankCity, 11);
        sViewsWithIds.put(R.id.llSubBanK, 12);
        sViewsWithIds.put(R.id.tvSubBank, 13);
        sViewsWithIds.put(R.id.llPhone, 14);
        sViewsWithIds.put(R.id.phoneEt, 15);
        sViewsWithIds.put(R.id.deletePhoneBtn, 16);
        sViewsWithIds.put(R.id.addBtn, 17);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DebitCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the root in slot 0 plus the 17 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DebitCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot decides its view. For example accountNameLayout is the
        // chooseBankCityBtn view (slot 10), bankLayout the chooseBankBtn view (slot 8),
        // takePhotoButton the deletePhoneBtn view (slot 16), deleteNameButton the imDeleteId view
        // (slot 7) and subBankLayout the llPhone view (slot 14).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, so setRootTag can put this binding
        // there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and setting it keeps hasPendingBindings true until the next
                // executeBindings.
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
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Claims every variable id as set while keeping none, because the layout has no
            // variables.
            boolean variableSet = true;
            return variableSet;
        }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to expressions, so running the bindings only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
