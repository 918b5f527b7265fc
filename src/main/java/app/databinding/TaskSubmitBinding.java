/*
 * Binds a task submission form with three lists, text inputs, a delete icon and a submit button.
 * mapBindings fills thirteen slots, and the private constructor casts slots 1 to 12 into
 * DataEntryBaseBinding's parameters, keeping the root from slot 0. There is nothing to evaluate on
 * rebind, so executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import com.ixvoro.android.youhuodriver.R;

public class TaskSubmitBinding extends DataEntryBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.recyclerViewBusiness, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.recyclerViewQ, 3);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.tvEmptyQuestionView, 4);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.commitTaskLl, 5);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.outTaskIdTv, 6);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.deleteTv, 7);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.reMarkEt, 8);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.picNumberTv, 9);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.recyclerViewPic, 10);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.phoneTv, 11);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.submitBtn, 12);
    }

    public TaskSubmitBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Thirteen slots: the root plus twelve ids, the highest being slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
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

    private TaskSubmitBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 11 (phoneTv) and 8 (reMarkEt) are cast to EditText and slot 7 (deleteTv) to
        // ImageView, so the layout must use those types there. The three RecyclerViews go in as
        // slots 2, 10 and 3 to match the superclass order of business, pic and question lists.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[5], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[6], (android.widget.EditText) bindings[11], (android.widget.TextView) bindings[9], (android.widget.EditText) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[10], (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.Button) bindings[12], (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.TextView) bindings[4]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, so every view reference is stored before the first rebind is scheduled.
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
