/*
 * Binds a tabbed pager screen with a toolbar, a TabLayout and a ViewPager inside a root
 * LinearLayout. mapBindings fills four slots; slot 0 is the root kept here, and slots 1 to 3 go to
 * TabPagerBindingBase. No variables are bound, so executeBindings only clears the dirty flag that
 * invalidateAll raises.
 */
package app.databinding;

import com.ixvoro.android.youhuodriver.R;

public class TabPagerBinding extends TabPagerBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.mTabLayout, 2);
        sViewsWithIds.put(com.ixvoro.android.youhuodriver.R.id.mViewPager, 3);
    }

    public TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass order is tab layout, pager, toolbar, so the slots go in as 2, 3, 1.
        super(bindingComponent, root, 0, (com.google.android.material.tabs.TabLayout) bindings[2], (androidx.viewpager.widget.ViewPager) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[1]);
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
