package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

/**
 * Binds a layout whose root is a LinearLayout, plus six identified child views, to the fields of
 * RelativeItemBinding.
 */
public class DebitCardListBinding
    extends RelativeItemBinding {

    private static final ViewDataBinding.i_2 sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Keys come from R.ViewIds. Indices 1 to 6 here must match the casts in the private
        // constructor.
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.ViewIds.tvEmpty, 1);
        sViewsWithIds.put(R.ViewIds.vgDebitCardList, 2);
        sViewsWithIds.put(R.ViewIds.bankFlagList, 3);
        sViewsWithIds.put(R.ViewIds.tipListTv, 4);
        sViewsWithIds.put(R.ViewIds.tvBankName, 5);
        sViewsWithIds.put(R.ViewIds.tvCardNumber, 6);
    }

    private final LinearLayout mRoot;
    /**
     * Starts as -1, with every bit set, so l() reports pending changes until g() clears it.
     */
    private long mDirtyFlags = -1L;

    public DebitCardListBinding(androidx.databinding.d_2 bindingComponent, View root) {
        // 7 is the highest index in sViewsWithIds, 6, plus one for the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void g() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean l() {
        synchronized (this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void t() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        r();
    }

    private DebitCardListBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the index order.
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
        s(root);
        t();
    }
}
