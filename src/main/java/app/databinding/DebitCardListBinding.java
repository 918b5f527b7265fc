/*
 * Finds an empty-state text, a relative-layout group, a bank image and three text views in a
 * debit-card list layout and passes them to the relative-item base. It declares no variables:
 * setVariable() accepts any id without storing it, and onFieldChange() reports no change, so each
 * rebind only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

public class DebitCardListBinding
    extends RelativeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Keys come from R.id. Indices 1 to 6 here must match the casts in the private
        // constructor.
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.tvEmpty, 1);
        sViewsWithIds.put(R.id.vgDebitCardList, 2);
        sViewsWithIds.put(R.id.bankFlagList, 3);
        sViewsWithIds.put(R.id.tipListTv, 4);
        sViewsWithIds.put(R.id.tvBankName, 5);
        sViewsWithIds.put(R.id.tvCardNumber, 6);
    }

    private final LinearLayout mRoot;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings() reports pending changes until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public DebitCardListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots are filled: the LinearLayout root at 0 plus the six ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit at once; hasPendingBindings() is the only other reader of these
            // flags here.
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
            // Setting 1L rather than -1L is enough, because any non-zero value makes
            // hasPendingBindings() return true.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The base receives slots in the order 3, 4, 5, 6, 1, 2: the image, three texts, the empty
     * text, then the relative group.
     */
    private DebitCardListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[2]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Called last, so the flags turn dirty only after every field is assigned; the first
        // rebind then clears them.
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
