/*
 * Connects MyMessageActivity's tab layout, view pager and toolbar fields to their views by id and
 * releases them again. Each lookup fails if the id is missing or the view has another type, naming
 * the field in the error.
 */
package com.ixvoro.android.olddriver.view.my.message;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
    private MyMessageActivity target;

    public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_message_list_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_message_list_view_pager, "field 'mViewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_message_list_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a second unbind hits the null
        // check above and throws.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.toolbar = null;
    }
}
