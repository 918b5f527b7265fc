/*
 * Switches a tab's label between bold when selected and normal when unselected, keeping it at
 * 16sp. It works only on tabs that have a custom view with tab_view_tv, as built by
 * MemberManagementActivity.createTabView.
 */
package com.ixvoro.android.olddriver.view.organization

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.ixvoro.android.youhuodriver.R
import com.google.android.material.tabs.TabLayout

class TabSelectionListener : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting leaves the styling unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}

    // 选中的标签加粗显示
    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabView: View? = tab.customView
        // Tabs without a custom view are skipped.
        if (tabView != null) {
            val tv = tabView.findViewById<View>(R.id.tab_view_tv) as TextView
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    // 取消选中的标签恢复常规字体
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabView: View? = tab.customView
        if (tabView != null) {
            val tv = tabView.findViewById<View>(R.id.tab_view_tv) as TextView
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
