/*
 * Hosts two pages of employment relationships in a ViewPager under a TabLayout, one
 * MyEmployFragment per boss type (1 and 2). Each tab gets a custom view whose title is a label
 * from AppConstants.CONFIRM_STATE_LABELS, optionally followed by a count. The fragments write
 * those counts into tabCounts and call refreshTabTitles after each load. Swiping to a page makes
 * that page's fragment fetch its data again. An index passed to start picks the initial tab
 * through initData.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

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
import androidx.viewpager.widget.ViewPager;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import router.Router;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.view.my.work.search.WorkSearchActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyEmployActivity extends BaseActivity {

    @BindView(R.id.activity_boss_driver_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_boss_driver_list_tab_layout)
    TabLayout mTabLayout; // 顶部状态tab
    @BindView(R.id.activity_boss_driver_list_view_pager)
    ViewPager mViewPager; // viewPager内容栏

    private PageAdapter pagerAdapter;
    private MyEmployFragment firstFragment, secondFragment;
    /**
     * Indexed by page position. getItem returns these, onPageSelected refreshes through them, and
     * instantiateItem overwrites an entry with the instance the pager actually shows, so a refresh
     * reaches the attached fragment.
     */
    private List<MyEmployFragment> fragments;
    /**
     * Used for both selected and unselected tabs, so selection changes only the typeface, not the
     * size.
     */
    private float tabTextSize = 16.0f; // 字体大小

    /**
     * Stays 0 unless the launch extras carry EXTRA_POSITION.
     */
    private int tabPosition; // 选择的tab position

    /**
     * One count per tab, in tab order, written by MyEmployFragment.showRelationships as confirmed
     * then to-be-confirmed. It is empty until the first load, so titles show labels alone. When
     * non-empty it needs an entry for every tab index, or get(position) throws.
     */
    public List<Integer> tabCounts = new ArrayList<>();

    /**
     * 创建自定义的tab视图，有数量时在标题后显示数量
     */
    private View createTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView tv = tabView.findViewById(R.id.tab_view_tv);
        // Example: position 1 with tabCounts [3, 2] gives that label followed by "(2)".
        if (tabCounts != null && tabCounts.size() > 0) {
            tv.setText(AppConstants.CONFIRM_STATE_LABELS[position] + "(" +
                    String.valueOf(tabCounts.get(position)) + ")");
        } else {
            tv.setText(AppConstants.CONFIRM_STATE_LABELS[position]);
        }
        // Reuses the TabLayout's color state list so the custom text still changes color with the
        // tab's selected state.
        tv.setTextColor(mTabLayout.getTabTextColors());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        return tabView;
    }

    /**
     * 监听器
     */
    private void setupListeners() {
        // tab监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only custom views are restyled; a tab without one keeps TabLayout's default
                // text.
                View v = tab.getCustomView();
                if (v != null) {
                    TextView tv = v.findViewById(R.id.tab_view_tv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView tv = v.findViewById(R.id.tab_view_tv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection reapplies the bold style.
                onTabSelected(tab);
            }
        });
        // ViewPager监听(滑动页面拉取数据)
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滚动页面后拉取数据
                fragments.get(position).fetchData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Launches the activity through Router. index is stored under EXTRA_POSITION, the key initData
     * reads to choose the starting tab.
     */
    public static void start(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_POSITION", index);
        Router.getInstance().to(MyEmployActivity.class).withBundle(bundle).go();
    }

    private void initView() {
        fragments = new ArrayList<>();

        if (null == firstFragment) {
            // The argument becomes the fragment's bossType. It is sent as the request status and
            // decides which buttons each row shows.
            firstFragment = MyEmployFragment.newInstance(1);
            fragments.add(firstFragment);
        }

        if (null == secondFragment) {
            secondFragment = MyEmployFragment.newInstance(2);
            fragments.add(secondFragment);
        }

        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so custom views can only be
        // attached after it. With autoRefresh true, tabs are rebuilt as plain tabs whenever the
        // adapter reports a change, which drops these custom views.
        mTabLayout.setupWithViewPager(mViewPager, true);

        // 将自定义的tabItem设置进去
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }
    }


    @Override
    public void initData(Bundle extras) {
        // Without the key, tabPosition keeps its current value, 0 on a new activity.
        if (extras.containsKey("EXTRA_POSITION")) {
            tabPosition = extras.getInt("EXTRA_POSITION");
        }
        //跳转到指定的Tab
        if (mTabLayout != null && mTabLayout.getTabAt(tabPosition) != null) {
            mTabLayout.getTabAt(tabPosition).select();
        }
    }

    //刷新tab标题
    public void refreshTabTitles() {
        // Rewrites only the text of existing custom views, using the same title rule as
        // createTabView. Size and typeface set by the selection listener are kept.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView tv = v.findViewById(R.id.tab_view_tv);
                    if (tabCounts != null && tabCounts.size() > 0) {
                        tv.setText(AppConstants.CONFIRM_STATE_LABELS[i] + "(" +
                                String.valueOf(tabCounts.get(i)) + ")");
                    } else {
                        tv.setText(AppConstants.CONFIRM_STATE_LABELS[i]);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_boss_driver_list);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; mToolbar is used right after.
        ButterKnife.bind(this);

        mToolbar.setTitle("我的雇佣关系");
        setupToolbar(mToolbar);

        // initView must run before setupListeners, because the page listener indexes into the
        // fragments list it builds.
        initView();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_contact is handled here. It opens WorkSearchActivity and returns true to
        // consume the event; other items go to the superclass.
        if (item.getItemId() == R.id.menu_contact) {
            WorkSearchActivity.start();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * getCount uses the label array length, so that array must not be longer than fragments, or
     * getItem(position) throws.
     */
    class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        // 返回对应位置的Fragment
        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built fragment for the page; nothing is created here.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return AppConstants.CONFIRM_STATE_LABELS.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment other than getItem's, such as one the
            // FragmentManager restored. Storing it keeps fragments pointing at the instance on
            // screen. The cast requires every page to be a MyEmployFragment.
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (MyEmployFragment) item);
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so all pages are rebuilt.
            return POSITION_NONE;
        }
    }

}
