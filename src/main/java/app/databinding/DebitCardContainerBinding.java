package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.youhuodriver.R;

/**
 * Binds a LinearLayout root with a toolbar, an add button and a fragment container to
 * AddDebitCardBaseBinding.
 */
public class DebitCardContainerBinding
    extends AddDebitCardBaseBinding {

    private static final ViewDataBinding.i_2 sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // view id -> index in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.mToolbar, 1);
        sViewsWithIds.put(R.ViewIds.btnAddDebitCard, 2);
        sViewsWithIds.put(R.ViewIds.fragment_debit_card_container, 3);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public DebitCardContainerBinding(androidx.databinding.d_2 bindingComponent, View root) {
        // 4 is the highest index, 3, plus one for the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
        // Sets a single bit under the instance lock. r() then runs outside the lock.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        r();
    }

    private DebitCardContainerBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        s(root);
        // Runs last, after every field has been assigned.
        t();
    }
}
