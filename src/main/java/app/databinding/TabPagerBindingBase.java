/*
 * Holds a tabbed screen's tab bar, pager and toolbar as public final fields, each assigned once
 * from a view that a subclass casts and passes in.
 */
package app.databinding;

public abstract class TabPagerBindingBase extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.tabs.TabLayout tabLayout;

    public final androidx.viewpager.widget.ViewPager viewPager;

    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Subclasses must pass the views in this order: tabLayout, viewPager, toolbar.
     */
    protected TabPagerBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
    }
}
