/*
 * Shows the owner's vehicles across three tabs, each a BossCarManageFragment built with a
 * different int argument, paged by a ViewPager linked to a TabLayout. onCreate binds the views,
 * builds the fragments and the adapter, and gives each tab a custom text view. It then registers
 * the listeners and selects the first tab. Selecting a page calls fetchData on that page's
 * fragment, and selecting a tab makes its text bold. Tab titles take their labels from
 * AppConstants.BIND_STATE_LABELS and add each tab's count when counts holds values.
 */
package com.ixvoro.android.olddriver.view.my.boss.car;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import router.Router;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 车老板车辆管理
 */

public class BossCarManageActivity extends BaseActivity {

    /**
     * Text size in sp for tab titles in both the selected and unselected states, so only the
     * typeface marks the selection.
     */
    private float tabTextSize=16;
    @BindView(R.id.activity_boss_driver_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_boss_driver_list_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_boss_driver_list_view_pager)
    ViewPager mViewPager;

    /**
     * Per-tab counts, indexed like the tabs. When it is not empty it needs an entry for each tab
     * index, because both title builders call counts.get(index). It is public so that other code
     * can fill it before calling updateTabTitles.
     */
    public List<Integer> counts=new ArrayList<>();
    /**
     * 创建 Tab内容
     */
    private View createTabView(int index) {
        // Inflated without a parent; the returned view becomes a tab's custom view in initView.
        View tabView = LayoutInflater.from(this)
                .inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView tvTab = tabView.findViewById(R.id.tab_view_tv);
        if (counts!=null&&counts.size()>0) {
            // With counts [4, 7, 0], tab 1 shows its label followed by "(7)".
            tvTab.setText(AppConstants.BIND_STATE_LABELS[index]+"("+String.valueOf(counts.get(index))+")");
        }else{
            tvTab.setText(AppConstants.BIND_STATE_LABELS[index]);
        }
        // Copies the TabLayout's text colour state list, so the custom view still changes colour
        // when selected.
        tvTab.setTextColor(mTabLayout.getTabTextColors());
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        return tabView;
    }


    /**
     * 绑定Tab点击事件
     */
    private void bindTabListeners() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tvTab = tabView.findViewById(R.id.tab_view_tv);
                    tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                    tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tvTab = tabView.findViewById(R.id.tab_view_tv);
                    tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                    tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // setupWithViewPager has already selected the first tab, so the select() call in
                // onCreate arrives here. Forwarding it to onTabSelected still makes that tab bold.
                onTabSelected(tab);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // instantiateItem returns the fragment already held for the position or creates it
            // through getItem, so fetchData reloads a page each time it becomes current.
            @Override
            public void onPageSelected(int position) {
                ((BossCarManageFragment) pagerAdapter.instantiateItem(mViewPager, position)).fetchData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Opens this screen through the app's Router, with no arguments.
     */
    public static void start() {
        Router.getInstance().to(BossCarManageActivity.class).start();
    }

    private BossCarManageFragment firstFragment;
    private BossCarManageFragment secondFragment;
    private BossCarManageFragment thirdFragment;
    private List<BossCarManageFragment> fragments;
    private BossCarManagePagerAdapter pagerAdapter;

    private void initView() {
        // Fragment order sets the tab order: index 0 is built with 3, index 1 with 1 and index 2
        // with 2.
        fragments = new ArrayList<>();
        if (firstFragment == null) {
            firstFragment = BossCarManageFragment.newInstance(3);
            fragments.add(firstFragment);
        }
        if (secondFragment == null) {
            secondFragment = BossCarManageFragment.newInstance(1);
            fragments.add(secondFragment);
        }
        if (thirdFragment == null) {
            thirdFragment = BossCarManageFragment.newInstance(2);
            fragments.add(thirdFragment);
        }
        // The adapter reads the fragments list, so it is built only after all three fragments are
        // added.
        pagerAdapter = new BossCarManagePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager, true);
        // Tab views are set after setupWithViewPager, using whatever tab count the layout
        // reports at that point.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(createTabView(i));
            }
        }
    }

    /**
     * Rewrites the text of existing custom tab views, for use after counts changes; tabs without a
     * custom view are skipped. Only the text changes, so size and typeface stay as the selection
     * listener set them.
     */
    public void updateTabTitles() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (null != tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tvTab = tabView.findViewById(R.id.tab_view_tv);
                    if (counts!=null&&counts.size()>0){
                        tvTab.setText(AppConstants.BIND_STATE_LABELS[i]+"("+String.valueOf(counts.get(i))+")");
                    }else{
                        tvTab.setText(AppConstants.BIND_STATE_LABELS[i]);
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
        setupToolbar(mToolbar);
        initView();
        bindTabListeners();
        // Runs after bindTabListeners, so the listeners are already registered when select() is
        // called on the first tab.
        if (mTabLayout!=null&&mTabLayout.getTabAt(0)!=null)
            mTabLayout.getTabAt(0).select();
    }


    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * getCount comes from BIND_STATE_LABELS.length, but getItem() indexes fragments. The label
     * count must not exceed fragments.size(), or getItem() throws.
     */
    class BossCarManagePagerAdapter extends FragmentPagerAdapter {

        public BossCarManagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return AppConstants.BIND_STATE_LABELS.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // With POSITION_NONE, every notifyDataSetChanged makes the pager drop its current
            // pages and ask getItem() for them again.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
