/*
 * Concrete binding for the login layout. At construction, mapBindings walks the inflated tree and
 * fills a 13-slot array: slot 0 holds the root LinearLayout and slots 1–12 hold the ids listed in
 * sViewsWithIds. The private constructor casts these slots and passes them to LoginBaseBinding.
 * The layout binds no expressions, so the dirty-flag methods only track whether a rebind was
 * requested, and setVariable stores nothing.
 */
package app.databinding;

import android.view.View;

import com.ixvoro.android.youhuodriver.R;

public class LoginBinding2 extends LoginBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; e.g. R.id.passwordLogin
     * goes to slot 11, which becomes passwordLoginTv.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideIm, 1);
        sViewsWithIds.put(R.id.changeTv, 2);
        sViewsWithIds.put(R.id.nextBtn, 3);
        sViewsWithIds.put(R.id.activity_test, 4);
        sViewsWithIds.put(R.id.activity_login_messageBtn, 5);
        sViewsWithIds.put(R.id.protocolCb, 6);
        sViewsWithIds.put(R.id.protocolTv, 7);
        sViewsWithIds.put(R.id.privacyProtocolTv, 8);
        sViewsWithIds.put(R.id.numberProtocolTv, 9);
        sViewsWithIds.put(R.id.codeLoginBtn, 10);
        sViewsWithIds.put(R.id.passwordLogin, 11);
        sViewsWithIds.put(R.id.groupNameTv, 12);
    }
    
    private final android.widget.LinearLayout rootLayout;
    /**
     * -1 marks every bit dirty, so a new binding reports pending bindings until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding2(androidx.databinding.DataBindingComponent android, View root) {
        // 13 is one slot for the root plus the twelve mapped ids; a smaller count leaves no room
        // for slot 12.
        this(android, root, mapBindings(android, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private LoginBinding2(androidx.databinding.DataBindingComponent android, View root, Object[] mapper) {
        // Arguments follow LoginBaseBinding's parameter order, not slot order, so the first view
        // is slot 5 (activity_login_messageBtn). Each cast requires the layout to use that widget
        // type at that id.
        super(android, root, 0
            , (android.widget.TextView) mapper[5]
            , (android.widget.TextView) mapper[4]
            , (android.widget.ImageView) mapper[2]
            , (android.widget.TextView) mapper[10]
            , (android.widget.TextView) mapper[12]
            , (android.widget.ImageView) mapper[1]
            , (android.widget.RelativeLayout) mapper[3]
            , (android.widget.TextView) mapper[9]
            , (android.widget.TextView) mapper[11]
            , (android.widget.TextView) mapper[8]
            , (android.widget.CheckBox) mapper[6]
            , (android.widget.TextView) mapper[7]
            );
        this.rootLayout = (android.widget.LinearLayout) mapper[0];
        // Clears the layout tag on the root; setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
