/*
 * Shows withdrawal records on three swipeable tabs, one fragment per page: WithdrawBeforeFragment,
 * WithdrawInProgressFragment and WithdrawFinishedFragment. onCreate inflates the layout and sets
 * the toolbar. initView then creates the fragments and the pager adapter, links the TabLayout to
 * the ViewPager and gives every tab a custom text view. setupTabListener keeps each tab's text
 * size and weight in step with the selection. Tab count and labels both come from
 * WITHDRAW_STATE_LABELS.
 */
package com.ixvoro.android.olddriver.view.my.withdrawcash;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

import app.config.AppConstants;
import app.databinding.TabPagerBindingBase;
import router.Router;
import withdrawcash.before.WithdrawBeforeFragment;
import app.withdraw.WithdrawFinishedFragment;
import app.withdraw.WithdrawInProgressFragment;

public class WithdrawCashActivity extends BaseActivity {
    private TabPagerBindingBase binding;
    private TabPagerAdapter pagerAdapter;
    /**
     * initView creates these up front, and getItem creates them again only if one is null, so each
     * position keeps returning the same instance.
     */
    private BaseFragment firstFragment;
    private BaseFragment secondFragment;
    private BaseFragment thirdFragment;

    /**
     * Sizes are in sp. The selected tab is 16 sp bold and the others are 14 sp normal.
     */
    private float selectedTextSize = 16;
    private float unselectedTextSize = 14;

    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 get a fragment and anything else returns null, so
            // WITHDRAW_STATE_LABELS must not hold more than three labels.
            if (position == 0) {
                if (firstFragment == null) {
                    firstFragment = new WithdrawBeforeFragment();
                }
                return firstFragment;
            } else if (position == 1) {
                if (secondFragment == null) {
                    secondFragment = new WithdrawInProgressFragment();
                }
                return secondFragment;
            } else if (position == 2) {
                if (thirdFragment == null) {
                    thirdFragment = new WithdrawFinishedFragment();
                }
                return thirdFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            // setupWithViewPager makes one tab per page, so this length sets both the pages and
            // the tabs.
            return AppConstants.WITHDRAW_STATE_LABELS.length;
        }
    }

    private View createTabView(int tabPosition) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView textView = view.findViewById(R.id.tab_view_tv);
        textView.setText(AppConstants.WITHDRAW_STATE_LABELS[tabPosition]);
        // Copies the TabLayout's color state list, so the custom text still changes color with the
        // selected state.
        textView.setTextColor(binding.tabLayout.getTabTextColors());
        //初始化默认选中第一个tab
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,  tabPosition  == 0  ? selectedTextSize : unselectedTextSize);
        textView.setTypeface(Typeface.defaultFromStyle( tabPosition  == 0  ? Typeface.BOLD  : Typeface.NORMAL));
        return view;
    }

    private void setupTabListener() {
        // 使用自定义tab的layout布局，需要另外监听tab的选中变化
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // 选中一个tab时调用该方法
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                // A tab without a custom view is skipped.
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.tab_view_tv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            // 取消选中一个tab是调用该方法
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.tab_view_tv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            // 再次选中一个已选中的tab时调用该方法
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public static void start() {
        Router.getInstance().to(WithdrawCashActivity.class).start();
    }

    private void initView() {
        firstFragment = new WithdrawBeforeFragment();
        secondFragment = new WithdrawInProgressFragment();
        thirdFragment = new WithdrawFinishedFragment();

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom views below must be
        // attached after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);

        //添加自定义样式tab
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_withdraw_cash);
        setupToolbar(binding.toolbar);

        // initView must run before setupTabListener, because the listener restyles the custom
        // views that initView attaches.
        initView();
        setupTabListener();
    }

    /**
     * Reads no extras; start launches this screen without a bundle.
     */
    @Override
    public void initData(Bundle bundle) {
    }
}
