/*
 * Hosts four BossDriverManageFragment pages in a ViewPager with a scrollable TabLayout whose tabs
 * use a custom title view. initView builds the pages once, in the fixed state order 3, 1, 4, 2.
 * The tab at each position takes its label from AppConstants.ROUTE_STATE_LABELS at the same index,
 * with an optional count from tabCounts. onCreate binds the views, builds the pages and tabs, then
 * installs the listeners. Selecting a page makes its fragment fetch data, and selecting a tab
 * bolds its title. Other code may fill tabCounts and call refreshTabCounts to rewrite the titles
 * in place.
 */
package com.ixvoro.android.olddriver.view.my.boss.driver;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import router.Router;

import com.ixvoro.android.olddriver.view.my.work.search.WorkSearchActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BossDriverManageActivity extends BaseActivity {

    /**
     * Opens the screen with a tab index in the extras; initData reads it back under the same key.
     */
    public static void start(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_POSITION", position);
        Router.getInstance()
                .to(BossDriverManageActivity.class)
                .extras(bundle)
                .start();
    }
    /**
     * define view
     */
    @BindView(R.id.activity_boss_driver_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_boss_driver_list_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_boss_driver_list_view_pager)
    ViewPager mViewPager;

    /**
     * define value
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * One field per state; initView fills each only while it is still null.
     */
    private BossDriverManageFragment fragmentTab3;
    private BossDriverManageFragment fragmentTab1;
    private BossDriverManageFragment fragmentTab4;
    private BossDriverManageFragment fragmentTab2;

    /**
     * Pages in tab order. instantiateItem replaces entries with the instances the pager actually
     * attaches, so calls through this list reach the live fragment.
     */
    private List<BossDriverManageFragment> fragments;
    private float tabTextSize = 16F;
    private int selectedTab;

    /**
     * Per-tab counts read by index. When not empty, it must hold at least one entry per tab (for
     * example four values for four tabs), or the title code throws IndexOutOfBoundsException.
     */
    public List<Integer> tabCounts = new ArrayList<>();

    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the label array, so it must not exceed the four fragments
            // in the list.
            return AppConstants.ROUTE_STATE_LABELS.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After re-creation the pager may return a restored fragment instead of the one from
            // getItem; storing it keeps the fragments list pointing at the attached instance.
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (BossDriverManageFragment) item);
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // Treating every page as changed makes the pager rebuild its pages whenever the
            // adapter is notified.
            return PagerAdapter.POSITION_NONE;
        }
    }

    private void initView() {
        fragments = new ArrayList<>();
        // The add order fixes the page order: position 0 shows state 3, position 1 state 1,
        // position 2 state 4 and position 3 state 2.
        if (fragmentTab3 == null) {
            fragmentTab3 = BossDriverManageFragment.newInstance(3);
            fragments.add(fragmentTab3);
        }
        if (fragmentTab1 == null) {
            fragmentTab1 = BossDriverManageFragment.newInstance(1);
            fragments.add(fragmentTab1);
        }
        if (fragmentTab4 == null) {
            fragmentTab4 = BossDriverManageFragment.newInstance(4);
            fragments.add(fragmentTab4);
        }
        if (fragmentTab2 == null) {
            fragmentTab2 = BossDriverManageFragment.newInstance(2);
            fragments.add(fragmentTab2);
        }

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per page, so the custom views below can only be
        // attached after it.
        mTabLayout.setupWithViewPager(mViewPager, true);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(i));
            }
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Without the extra, selectedTab keeps its previous value, which is zero by default.
        if (bundle.containsKey("EXTRA_POSITION")) {
            selectedTab = bundle.getInt("EXTRA_POSITION");
        }
        // The null checks let this run when the tab layout is not bound yet or the index is out of
        // range; in that case nothing is selected.
        if (mTabLayout != null && mTabLayout.getTabAt(selectedTab) != null) {
            mTabLayout.getTabAt(selectedTab).select();
        }
    }

    private View createTabView(int position) {
        // Inflated with a null parent, so layout parameters on the root of the layout file are not
        // applied.
        View v = LayoutInflater.from(this).inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView title = v.findViewById(R.id.tab_view_tv);
        // With tabCounts [5, 2, 0, 1], tab 1 shows its label followed by (2); with an empty list
        // only the bare label is shown.
        if (tabCounts != null && tabCounts.size() > 0) {
            title.setText(AppConstants.ROUTE_STATE_LABELS[position] + "(" + String.valueOf(tabCounts.get(position)) + ")");
        } else {
            title.setText(AppConstants.ROUTE_STATE_LABELS[position]);
        }

        // Copies the tab layout's text colours so the custom title still changes colour with
        // selection.
        title.setTextColor(mTabLayout.getTabTextColors());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        return v;
    }

    public void refreshTabCounts() {
        // Rewrites the existing custom titles instead of re-creating them, so the bold style of
        // the selected tab is kept.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt == null) continue;
            final View customView = tabAt.getCustomView();
            if (customView == null) continue;
            TextView title = customView.findViewById(R.id.tab_view_tv);
            if (tabCounts != null && tabCounts.size() > 0) {
                title.setText(AppConstants.ROUTE_STATE_LABELS[i] + "(" + String.valueOf(tabCounts.get(i)) + ")");
            } else {
                title.setText(AppConstants.ROUTE_STATE_LABELS[i]);
            }
        }
    }

    private void setupTabListeners() {
        // 设置tab切换监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab reapplies the selected style.
                onTabSelected(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) return;
                TextView title = customView.findViewById(R.id.tab_view_tv);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) return;
                TextView title = customView.findViewById(R.id.tab_view_tv);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Loads through the list entry that instantiateItem keeps current. The page shown
                // first is never selected again here, so this listener does not load it.
                fragments.get(position).fetchData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_driver_list);
        ButterKnife.bind(this);
        mToolbar.setTitle("司机管理");
        setupToolbar(mToolbar);
        // initView must follow ButterKnife.bind because it uses the bound pager and tab layout,
        // and the listeners are added only after the tabs exist.
        initView();
        setupTabListeners();
        // Tab 0 is already current, so this fires onTabReselected, which gives its title the bold
        // style.
        if (mTabLayout != null && mTabLayout.getTabAt(0) != null) {
            mTabLayout.getTabAt(0).select();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The contact menu item opens the search screen; any other item goes to the base class.
        if (item.getItemId() == R.id.menu_contact) {
            WorkSearchActivity.start();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
