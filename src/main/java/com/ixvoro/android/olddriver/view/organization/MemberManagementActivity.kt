/*
 * Shows an organization's members in a two-page ViewPager: all members at position 0 and
 * unconfirmed members at position 1, each an OrgUserListFragment. Each fragment reports its count
 * through a callback, and that count is shown in a custom tab view. The all-members callback also
 * supplies the admin flag. The admin flag decides whether the tabs and the add-member button are
 * shown. Any update to the unconfirmed count triggers a refetch of the all-members list, which
 * then refreshes its own tab title through its callback.
 */
package com.ixvoro.android.olddriver.view.organization

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.base.ui.BaseActivity
import app.carplate.DragHelper
import app.click.setGone
import app.click.setNoDoubleClickListener
import app.click.setVisible
import com.ixvoro.android.youhuodriver.R
import kotlinx.android.synthetic.main.activity_member_management.*
import app.orguser.OrgUserListFragment
import router.Router

class MemberManagementActivity : BaseActivity() {

    /**
     * Serves the two held fragment instances rather than creating a new one per call.
     */
    inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

        override fun getCount(): Int = tabNames.size

        /**
         * Position 0 gets type 1 and any other position gets type 2, and both carry the current
         * admin flag; the arguments are set again on the held instance on each call.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putBoolean(MemberManagementActivity.ARG_ADMIN_FLAG, isAdmin)
                allFragment.arguments = bundle
                allFragment
            } else {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putBoolean(MemberManagementActivity.ARG_ADMIN_FLAG, isAdmin)
                unconfirmedFragment.arguments = bundle
                unconfirmedFragment
            }
        }

        /**
         * FragmentManager can return a fragment it already has instead of calling getItem, for
         * example after recreation, so the fields and count callbacks are rebound to the fragment
         * actually shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            if (fragment is OrgUserListFragment) {
                if (position == 0 && fragment !== allFragment) bindAllFragment(fragment)
                if (position != 0 && fragment !== unconfirmedFragment) bindUnconfirmedFragment(fragment)
            }
            return fragment
        }
    }

    /**
     * Inflated without a parent; using tabLayout's text color state list keeps the selected and
     * unselected coloring.
     */
    private fun createTabView(position: Int): View {
        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.view_withdraw_cash_tabview_custom, null)

        val tv: TextView = view.findViewById<View>(R.id.tab_view_tv) as TextView
        tv.text = tabNames[position]

        // 设置初始字体颜色
        tv.setTextColor(tabLayout.tabTextColors)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)

        return view
    }

    /**
     * Both are assigned in initView before the adapter exists, and later reassigned by
     * instantiateItem if FragmentManager returns different instances.
     */
    private lateinit var allFragment: OrgUserListFragment
    private lateinit var unconfirmedFragment: OrgUserListFragment
    private lateinit var pagerAdapter: MemberManagementActivity.PagerAdapter
    /**
     * Its size is the page count, and each index matches a pager position and a tab index.
     */
    val tabNames = arrayOf("全部成员", "待确认成员")
    /**
     * Set from the launch extras in initData and overwritten by every all-members count callback.
     */
    private var isAdmin = false

    private fun initListeners() {
        toolbar.setNavigationOnClickListener { finish() }
        tabLayout.addOnTabSelectedListener(TabSelectionListener())
        tvAddMember.setNoDoubleClickListener(AddMemberClickAction)
    }

    /**
     * Fragments are bound before the adapter is built, and custom tab views are set after
     * setupWithViewPager, which rebuilds the tabs from the adapter.
     */
    private fun initView() {
        // 初始化所有fragment
        bindAllFragment(OrgUserListFragment())
        bindUnconfirmedFragment(OrgUserListFragment())

        pagerAdapter = PagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager, true)

        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(createTabView(i))
        }

        DragHelper.makeDraggable(this, tvAddMember)
    }

    private fun bindAllFragment(fragment: OrgUserListFragment) {
        allFragment = fragment
        // For example, a count of 5 sets tab 0 to "全部成员(5)"; the fragment's admin flag then
        // replaces isAdmin and visibility is refreshed.
        fragment.setCountCallback { count, adminFlag ->
            tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tab_view_tv)?.text = "全部成员($count)"
            isAdmin = adminFlag
            updateAdminViews()
        }
    }

    private fun bindUnconfirmedFragment(fragment: OrgUserListFragment) {
        unconfirmedFragment = fragment
        // The admin flag from this fragment is ignored here; only the all-members callback changes
        // isAdmin.
        fragment.setCountCallback { count, adminFlag ->
            tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.tab_view_tv)?.text = "待确认成员($count)"
            // 待确认成员数量更新后，刷新全部成员列表
            allFragment.fetchData()
        }
    }

    override fun initData(bundle: Bundle?) {
        // A null bundle or a missing key leaves isAdmin at false, and visibility is still applied.
        bundle?.let {
            if (it.containsKey(ARG_ADMIN_FLAG)) {
                isAdmin = it.getBoolean(ARG_ADMIN_FLAG)
            }
        }
        updateAdminViews()
    }

    /**
     * Tabs and the add-member button are shown together for admins and hidden together otherwise.
     */
    fun updateAdminViews() {
        if (isAdmin) {
            tabLayout.setVisible()
            tvAddMember.setVisible()
        } else {
            tabLayout.setGone()
            tvAddMember.setGone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when both the request code and the result code are 111.
        if (requestCode == 111 && resultCode == 111) {
            allFragment.fetchData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_management)
        initView()
        initListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks menu_contact as handled, so superclass handling never runs for it.
        if (item.itemId == R.id.menu_contact) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    companion object {
        private val ARG_ADMIN_FLAG = "adminFlag"

        @JvmStatic
        fun open(admin: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean(
                ARG_ADMIN_FLAG,
                admin
            )
            Router.getInstance()
                .withBundle(bundle)
                .to(MemberManagementActivity::class.java)
                .start()
        }
    }
}
