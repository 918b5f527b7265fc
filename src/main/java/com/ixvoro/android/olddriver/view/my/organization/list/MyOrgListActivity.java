/*
 * Hosts a tab pager of two organization-list fragments and swaps it for an add-organization panel
 * when both counts are zero. onCreate binds the views, builds both fragments and the adapter, and
 * ties the tabs to the pager with custom label views. It then attaches listeners that bold the
 * selected label and reload a page when it becomes current. Each fragment, after loading, writes
 * both counts into tabCounts and calls updateTabVisibility, which rewrites the labels as name plus
 * count. An OK result for request code 90 reloads the first page.
 */
package com.ixvoro.android.olddriver.view.my.organization.list;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.view.my.work.search.WorkSearchActivity;
import com.ixvoro.android.olddriver.view.organization.searchorganizationlist.SearchOrganizationListActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import router.Router;

import java.util.ArrayList;
import java.util.List;

public class MyOrgListActivity extends BaseActivity {

    @BindView(R.id.activity_boss_driver_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_boss_driver_list_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_boss_driver_list_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.activity_org_listLl)
    LinearLayout addOrgLl;

    /**
     * Page-0 and page-1 fragments; instantiateItem repoints these at the instance the pager
     * actually shows, so onActivityResult reloads the visible first page.
     */
    private OrgListForDriverFragment activeFragment;
    private OrgListForDriverFragment pendingFragment;
    private MyOrgListPagerAdapter pagerAdapter;
    /**
     * Label size in sp, reapplied on every select and unselect so that only the typeface changes.
     */
    private float tabTextSize = 16;
    private List<OrgListForDriverFragment> fragments;
    private int currentTabIndex;  //初始选中的标签位置

    /**
     * Replaced as a whole by each fragment load; entry i feeds the label of tab i.
     */
    public List<Integer> tabCounts = new ArrayList<>();  //有效 & 待确认 的企业数量


    /**
     * Builds tab i's label view. With counts present the text is label plus count, so label X with
     * count 3 gives X(3); otherwise it is the bare label. The text colour copies the TabLayout's
     * colour state list.
     */
    private View createTabView(int index) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView tabTv = view.findViewById(R.id.tab_view_tv);
        if (tabCounts != null && tabCounts.size() > 0) {
            tabTv.setText(AppConstants.ADD_STATE_LABELS[index] + "(" + String.valueOf(tabCounts.get(index)) + ")");
        } else {
            tabTv.setText(AppConstants.ADD_STATE_LABELS[index]);
        }
        tabTv.setTextColor(mTabLayout.getTabTextColors());
        tabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        return view;
    }

    /**
     * Must run after initView: the tab listener reads the custom views set there, and the page
     * listener indexes fragments.
     */
    private void setupTabListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //标签文字加粗
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View currentView = tab.getCustomView();
                if (currentView == null) {
                    return;
                }
                TextView tv = currentView.findViewById(R.id.tab_view_tv);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            //标签文字恢复常规
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View currentView = tab.getCustomView();
                if (currentView == null) {
                    return;
                }
                TextView tv = currentView.findViewById(R.id.tab_view_tv);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reapplies the bold style, which also covers onCreate selecting tab 0
                // when it is already current.
                onTabSelected(tab);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the page that became current, which also refreshes both tab counts
                // through that fragment's showOrgList; position indexes fragments, so the list
                // needs one entry per page.
                fragments.get(position).fetchData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Opens this screen through Router with the wanted tab under EXTRA_POSITION, which initData
     * reads; start(1) asks for the second tab.
     */
    public static void start(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_POSITION", position);
        Router.getInstance().target(MyOrgListActivity.class).extras(bundle).navigate();

    }

    /**
     * Both fields are null on a fresh instance, so the list becomes [type 1 fragment, type 2
     * fragment] and the page order follows it.
     */
    private void initView() {
        fragments = new ArrayList<>();
        if (activeFragment == null) {
            activeFragment = OrgListForDriverFragment.newInstance(1);
            fragments.add(activeFragment);
        }
        if (pendingFragment == null) {
            pendingFragment = OrgListForDriverFragment.newInstance(2);
            fragments.add(pendingFragment);
        }
        pagerAdapter = new MyOrgListPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager, true);

        // setupWithViewPager creates one tab per adapter page, so custom views can only be
        // attached after it.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

    }

    @Override
    public void initData(Bundle bundle) {
        // Without the key, currentTabIndex keeps its value. Selection is skipped when the tab
        // layout is unbound or the index has no tab, such as position 5 with two tabs.
        if (bundle.containsKey("EXTRA_POSITION")) {
            currentTabIndex = bundle.getInt("EXTRA_POSITION");
        }
        if (mTabLayout != null && mTabLayout.getTabAt(currentTabIndex) != null) {
            mTabLayout.getTabAt(currentTabIndex).select();
        }
    }

    /**
     * 更新标签显示
     */
    public void updateTabVisibility() {
        // Missing, incomplete or all-zero counts, such as [0,0], show the add panel and hide the
        // tabs and pager; [3,0] keeps the tabs, labelled with 3 and 0.
        if (tabCounts == null || tabCounts.size() < 2 || (tabCounts.get(0) == 0 && tabCounts.get(1) == 0)) {
            addOrgLl.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
        } else {
            addOrgLl.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            // Labels are rewritten on the existing custom views rather than recreated, so the bold
            // state set by the tab listener is kept.
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    View currentView = tab.getCustomView();
                    if (currentView == null) {
                        continue;
                    }
                    TextView tv = currentView.findViewById(R.id.tab_view_tv);
                    if (tabCounts != null && tabCounts.size() > 0) {
                        tv.setText(AppConstants.ADD_STATE_LABELS[i] + "(" + String.valueOf(tabCounts.get(i)) + ")");
                    } else {
                        tv.setText(AppConstants.ADD_STATE_LABELS[i]);
                    }

                }
            }
        }
    }

    @OnClick({R.id.activity_my_car_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_my_car_add:
                // Opens the organization search with source type 3; the same 90 is the request
                // code that onActivityResult answers by reloading the first page.
                SearchOrganizationListActivity.startWithSourceType(3, 90);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_list_for_driver);
        // Binding must come before toolbar, pager and listener setup, which all use the bound
        // fields.
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        initView();
        setupTabListeners();
        // Selecting only after the listeners exist lets the first label be bolded; a reselect is
        // forwarded to onTabSelected.
        if (mTabLayout != null && mTabLayout.getTabAt(0) != null) {
            mTabLayout.getTabAt(0).select();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_contact) {
            WorkSearchActivity.start();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are dropped for every request code and never reach the superclass.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 90:
                if (activeFragment != null) {
                    activeFragment.fetchData();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    /**
     * The page count comes from the label array, so that array must not be longer than fragments.
     */
    class MyOrgListPagerAdapter extends FragmentStatePagerAdapter {

        public MyOrgListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //对应位置的页面
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return AppConstants.ADD_STATE_LABELS.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After state restore the base class may return a restored fragment without calling
            // getItem. The list and both fields are therefore pointed at the instance shown. The
            // cast assumes every page is an OrgListForDriverFragment.
            Object item = super.instantiateItem(container, position);
            OrgListForDriverFragment page = (OrgListForDriverFragment) item;
            fragments.set(position, page);
            if (position == 0) {
                activeFragment = page;
            } else if (position == 1) {
                pendingFragment = page;
            }
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged every page counts as removed, so the pager rebuilds all
            // pages rather than reusing them.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
