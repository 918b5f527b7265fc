/*
 * Binds the settings screen, whose root LinearLayout holds two dozen rows, texts, an avatar image
 * and buttons. mapBindings fills a 25-slot array, and the private constructor casts slots 1 to 24
 * and passes them to TrackDetailBaseBinding in that class's parameter order. The root from slot 0
 * stays in this class. Nothing is data-bound, so a rebind only resets mDirtyFlags.
 */
package app.databinding;

import com.ixvoro.android.youhuodriver.R;

public class SettingsActivityBinding extends TrackDetailBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 24 in the order registered here; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.changeHeadPicture, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.imgHead, 3);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.tip, 4);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.changePhone, 5);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.passwordSet, 6);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.setPassNameTv, 7);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.myOrgLl, 8);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.caAuth, 9);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.caAuthState, 10);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.voiceSetting, 11);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.tv_voice_setting, 12);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.updateLl, 13);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.about, 14);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.aboutNameTv, 15);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.codeTv, 16);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.userPolicy, 17);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.privacy, 18);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.numberPrivacy, 19);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.printLl, 20);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.authoritySet, 21);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.cancelAccount, 22);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.keFuBtn, 23);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.logoutBtn, 24);
    }

    public SettingsActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 25 is the root slot plus the 24 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so only the pending marker is cleared.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because mDirtyFlags
        // starts at -1L and invalidateAll sets it to 1L.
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

    private SettingsActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not the slot numbers: the list starts with
        // slot 14 (about) and 15 (aboutNameTv), then 21, 9 and 10. Cast types vary by slot. Slot 2
        // must be a RelativeLayout, 3 an ImageView and 24 a Button. Slots 4, 7, 10, 12, 15, 16 and
        // 23 must be TextViews, and the rest LinearLayouts. Changing any of these views in the
        // layout needs the matching cast changed here.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[14], (android.widget.TextView) bindings[15], (android.widget.LinearLayout) bindings[21], (android.widget.LinearLayout) bindings[9], (android.widget.TextView) bindings[10], (android.widget.LinearLayout) bindings[22], (android.widget.RelativeLayout) bindings[2], (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[16], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[23], (android.widget.Button) bindings[24], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[19], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[20], (android.widget.LinearLayout) bindings[18], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.TextView) bindings[12], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[17], (android.widget.LinearLayout) bindings[11]);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, so all view references are in place before the first rebind is requested.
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
