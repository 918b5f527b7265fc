/*
 * Binds a search screen made up of a back icon, a search box with its icon, a tip line, a results
 * list and a more text. mapBindings fills eight slots, and the private constructor casts slots 1
 * to 7 into SearchBindingBase's parameters while keeping the root LinearLayout from slot 0. With
 * no bound variables, executeBindings only clears mDirtyFlags, which invalidateAll sets and
 * hasPendingBindings reads.
 */
package app.databinding;

import com.ixvoro.android.youhuodriver.R;

public class SearchBinding extends SearchBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Traced through the constructor: backIv (slot 1) ends up in imageBack, etSearch (3) in
        // editSearch, imSearch (4) in imageSearch, tipTv (5) in textTip and moreTv (7) in
        // textMore.
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.backIv, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.llSearchLayout, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.etSearch, 3);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.imSearch, 4);
        sViewsWithIds.put(R.id.tipTv, 5);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.moreTv, 7);
    }

    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 2, the search row LinearLayout, is passed in the layoutSearch position between
        // imageSearch and moreTv; the argument order must match SearchBindingBase exactly.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.EditText) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[6], (android.widget.TextView) bindings[5]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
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
