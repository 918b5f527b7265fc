/*
 * Binds the question reply screen, mapping twenty views onto the QuestionDetailBindingBase fields.
 * The public constructor has mapBindings fill a 21-slot array from sViewsWithIds, and the private
 * one casts each slot to its view type and passes them on in the superclass's parameter order. The
 * root LinearLayout in slot 0 is kept here and tagged as the binding root. invalidateAll then
 * schedules the first rebind, which only resets mDirtyFlags because no variables are bound.
 */
package app.databinding;

import com.ixvoro.android.youhuodriver.R;

public class ReplyBinding extends QuestionDetailBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Registers slots 1 to 20, one per named view; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.timeTv, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.typeTv, 3);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.contentTv, 4);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.myPicRecyclerView, 5);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.lineV, 6);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.taskLl, 7);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.outTaskTdTv, 8);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.phoneTv, 9);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.replyLl, 10);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.questionTimeTv, 11);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.questionContentTv, 12);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.replyPicRecycleView, 13);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.commitAllLl, 14);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.resultTv, 15);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.commitLl, 16);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.alresdyRealRb, 17);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.notRealRb, 18);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.contentEt, 19);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.commitSubmitBtn, 20);
    }

    public ReplyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 21 slots cover the root plus the twenty registered ids, the highest being slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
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
            // Any nonzero value, including the initial -1L, counts as pending.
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

    private ReplyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameter order, so slot numbers jump: slot
        // 17 (alresdyRealRb) comes first, then 14, 16 and 20. lineV is passed as a plain View, and
        // slots 5 and 13 must hold RecyclerViews or the cast throws.
        super(bindingComponent, root, 0, (android.widget.RadioButton) bindings[17], (android.widget.LinearLayout) bindings[14], (android.widget.LinearLayout) bindings[16], (android.widget.Button) bindings[20], (android.widget.EditText) bindings[19], (android.widget.TextView) bindings[4], (android.view.View) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.RadioButton) bindings[18], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[11], (android.widget.LinearLayout) bindings[10], (androidx.recyclerview.widget.RecyclerView) bindings[13], (android.widget.TextView) bindings[15], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.TextView) bindings[3]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, so every view reference is stored before the first rebind is requested.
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
