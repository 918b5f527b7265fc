/*
 * Resolves the thirty views of its layout once while constructing and gives them to CollectBinding
 * in slot order. From then on it tracks only a one-bit dirty flag. mapBindings walks the inflated
 * tree and places each view whose id sViewsWithIds lists into the slot mapped to that id. There
 * are no variables, expressions or observed fields, so none of the overrides changes a view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

/**
 * Binds the layout activity_collect.
 * It has no variables or expressions, so a rebind only clears the dirty flag.
 */
public class CollectBindingImpl extends CollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values are slots in the array mapBindings returns; slot 0 is the root.
        sViewsWithIds.put(R.id.addressLl, 1);
        sViewsWithIds.put(R.id.addressTv, 2);
        sViewsWithIds.put(R.id.alipayNameTv, 3);
        sViewsWithIds.put(R.id.billInfoLl, 4);
        sViewsWithIds.put(R.id.btnCollect, 5);
        sViewsWithIds.put(R.id.btnWipeZero, 6);
        sViewsWithIds.put(R.id.cardLl, 7);
        sViewsWithIds.put(R.id.cardNameTv, 8);
        sViewsWithIds.put(R.id.cashNameTv, 9);
        sViewsWithIds.put(R.id.cbAlipay, 10);
        sViewsWithIds.put(R.id.cbCard, 11);
        sViewsWithIds.put(R.id.cbCash, 12);
        sViewsWithIds.put(R.id.cbTongLian, 13);
        sViewsWithIds.put(R.id.cbWxpay, 14);
        sViewsWithIds.put(R.id.collectCodeTv, 15);
        sViewsWithIds.put(R.id.etCollectAmountRemained, 16);
        sViewsWithIds.put(R.id.groupAlipay, 17);
        sViewsWithIds.put(R.id.groupCash, 18);
        sViewsWithIds.put(R.id.groupCollectAmountRemained, 19);
        sViewsWithIds.put(R.id.groupWxpay, 20);
        sViewsWithIds.put(R.id.licensePlateTv, 21);
        sViewsWithIds.put(R.id.receivedLl, 22);
        sViewsWithIds.put(R.id.remarkTv, 23);
        sViewsWithIds.put(R.id.tipLl, 24);
        sViewsWithIds.put(R.id.tongLianLl, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.tvCollectAmount, 27);
        // Slot 28 holds the view with id tvCollectAmountReceived; the constructor passes it on as
        // receivedAmountTv.
        sViewsWithIds.put(R.id.tvCollectAmountReceived, 28);
        sViewsWithIds.put(R.id.tvCollectNumber, 29);
        sViewsWithIds.put(R.id.wxpayNameTv, 30);
    }
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public CollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds thirty-one slots: the root in slot 0 and the thirty listed ids in slots
        // 1 to 30. A listed id missing from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order. For example, slots 10 to 14 must hold CheckBox views and
        // slot 16 an EditText, or ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clearing the root's tag before setRootTag lets the root view carry this binding as its
        // tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag starts with every bit set. This call narrows it to bit 0 and requests one
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the sole flag; setting it keeps hasPendingBindings true until the flag
                // is cleared.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means pending, which holds from construction or invalidateAll until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change report is declined and never schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted, though the value is discarded.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to the views, so the rebind just resets the flag
            // to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
