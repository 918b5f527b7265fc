/*
 * Hosts the driver management screen: a tab bar over a ViewPager of OrgDriverManageFragment pages.
 * start packs two extras, and initData reads them back. It then builds one page, or three pages
 * with custom tab views when all tabs are shown, wires the listeners, and selects the requested
 * tab after layout. Moving to a page asks that page's fragment to fetchData. Tab labels come from
 * AppConstants.APPLY_STATE_LABELS, with a count from tabCounts appended once that list holds
 * values.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.view.my.work.search.WorkSearchActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import router.Router;

import java.util.ArrayList;
import java.util.List;

public class OrgDriverManageActivity extends BaseActivity {

    @BindView(R.id.activity_boss_driver_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_boss_driver_list_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_boss_driver_list_view_pager)
    ViewPager mViewPager;

    /**
     * The second and third pages exist only when showAllTabs is true.
     */
    private OrgDriverManageFragment firstFragment;
    private OrgDriverManageFragment secondFragment;
    private OrgDriverManageFragment thirdFragment;
    private OrgDriverPagerAdapter pagerAdapter;
    /**
     * Pages in tab order. getItem reads this list, and instantiateItem overwrites an entry with
     * the fragment the FragmentManager actually returns, so onPageSelected reaches the live
     * fragment even after a restore.
     */
    private List<OrgDriverManageFragment> fragments;
    /**
     * Size in sp, applied both when a tab view is built and on every selection change, so only the
     * typeface marks the selected tab.
     */
    private float tabTextSize = 16.0f;
    private boolean showAllTabs;  // 是否显示所有tab
    /**
     * Tab to select once the tab bar has laid out; it stays 0 unless the EXTRA_INDEX extra is
     * present.
     */
    private int initialTabIndex;

    /**
     * Builds the label for tab index. For example, a count of 3 gives the label followed by (3),
     * and an empty tabCounts gives the label alone. The text colors are copied from the TabLayout
     * so that the custom view follows its selected and unselected colors.
     */
    private View createTabView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView textView = view.findViewById(R.id.tab_view_tv);
        if (tabCounts != null && tabCounts.size() > 0) {
            textView.setText(AppConstants.APPLY_STATE_LABELS[index] + "(" + String.valueOf(tabCounts.get(index)) + ")");
        } else {
            textView.setText(AppConstants.APPLY_STATE_LABELS[index]);
        }
        textView.setTextColor(mTabLayout.getTabTextColors());
        textView.setTextSize(Dimension.SP, tabTextSize);
        return view;
    }

    /**
     * The tab listener only restyles the custom label, and reselecting reapplies the bold style.
     * Data loading is triggered by the page listener.
     */
    private void setTabListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_view_tv);
                    textView.setTextSize(Dimension.SP, tabTextSize);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_view_tv);
                    textView.setTextSize(Dimension.SP, tabTextSize);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The fragment at the new position is asked to fetch, so each page switch reloads
                // that page's list.
                OrgDriverManageFragment fragment = fragments.get(position);
                fragment.fetchData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The boolean is stored under EXTRA_POSITION and the start tab under EXTRA_INDEX, the same
     * keys that initData reads.
     */
    public static void start(boolean showAllTabs, int initialTabIndex) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_POSITION", showAllTabs);
        bundle.putInt("EXTRA_INDEX", initialTabIndex);
        Router.getInstance().target(OrgDriverManageActivity.class)
                .extras(bundle)
                .navigate();
    }

    private void initView() {
        fragments = new ArrayList<>();

        if (firstFragment == null) {
            firstFragment = OrgDriverManageFragment.newInstance(1, showAllTabs);
            fragments.add(firstFragment);
        }

        // With showAllTabs false only one page exists and the tab bar is hidden, and getCount
        // returns 1 to match.
        if (showAllTabs) {
            if (secondFragment == null) {
                secondFragment = OrgDriverManageFragment.newInstance(2, showAllTabs);
                fragments.add(secondFragment);
            }
            if (thirdFragment == null) {
                thirdFragment = OrgDriverManageFragment.newInstance(3, showAllTabs);
                fragments.add(thirdFragment);
            }
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }

        pagerAdapter = new OrgDriverPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the custom views must be
        // attached after this call.
        mTabLayout.setupWithViewPager(mViewPager, true);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

    }


    @Override
    public void initData(Bundle bundle) {
        // Each extra is read only when its key is present, so a missing key leaves the defaults of
        // one tab starting at index 0.
        if (bundle.containsKey("EXTRA_POSITION")) {
            showAllTabs = bundle.getBoolean("EXTRA_POSITION");
        }
        if (bundle.containsKey("EXTRA_INDEX")) {
            initialTabIndex = bundle.getInt("EXTRA_INDEX");
        }

        initView();
        setTabListeners();

        // Selection is posted so that it runs after the tab bar has been laid out. The null checks
        // skip an index with no tab, for example index 2 when only one tab exists.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTabLayout != null && mTabLayout.getTabAt(initialTabIndex) != null) {
                    mTabLayout.getTabAt(initialTabIndex).select();
                }
            }
        });
    }

    public List<Integer> tabCounts = new ArrayList<>();

    /**
     * Rewrites the labels on the existing custom views in the same format as createTabView,
     * without recreating the tabs. Call it after tabCounts changes.
     */
    public void refreshTabTitles() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_view_tv);
                    if (tabCounts != null && tabCounts.size() > 0) {
                        textView.setText(AppConstants.APPLY_STATE_LABELS[i] + "(" + String.valueOf(tabCounts.get(i)) + ")");
                    } else {
                        textView.setText(AppConstants.APPLY_STATE_LABELS[i]);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_driver_list);
        ButterKnife.bind(this);
        mToolbar.setTitle("司机管理");
        setupToolbar(mToolbar);
        if (mTabLayout != null&&mTabLayout.getTabAt(0) != null) {
            mTabLayout.getTabAt(0).select();
        }
    }


    /**
     * Because getItemPosition always returns POSITION_NONE, every notifyDataSetChanged makes the
     * pager drop and re-add all its pages.
     */
    class OrgDriverPagerAdapter extends FragmentStatePagerAdapter {

        public OrgDriverPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // With all tabs shown, the label array and the three fragments built in initView must
            // have the same length, because getItem indexes fragments by position.
            if (showAllTabs) {
                return AppConstants.APPLY_STATE_LABELS.length;
            } else {
                return 1;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (OrgDriverManageFragment) item);
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The contact menu item opens the work search screen, and every other item falls through
        // to the base handling.
        if (item.getItemId() == R.id.menu_contact) {
            WorkSearchActivity.start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
