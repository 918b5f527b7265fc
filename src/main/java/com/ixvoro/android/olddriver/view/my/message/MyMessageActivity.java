/*
 * Hosts the message center: a ViewPager of MessageListFragment pages, one per entry in
 * AppConstants.MESSAGE_TYPE_LABELS, tied to a TabLayout whose tabs use a custom title view.
 * onCreate binds the views, then initView builds the four fragments, the pager adapter and the
 * tabs, attaches the style listener and selects the tab held in the static selectedTab. Callers
 * open the screen through start, which records the wanted tab before routing, so the choice
 * reaches initView through that static field rather than through the intent. Selected tab titles
 * are bold at 15sp and the rest normal at 14sp, and the tab listener keeps that styling in step
 * with the selection.
 */
package com.ixvoro.android.olddriver.view.my.message;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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

import com.ixvoro.android.olddriver.view.my.message.list.MessageListFragment;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.activity_message_list_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_message_list_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.activity_message_list_toolbar)
    Toolbar toolbar;

    private MessagePagerAdapter pagerAdapter;
    private List<MessageListFragment> fragments;
    private float selectedTextSize = 15.0f; //选中标签TextSize
    private float normalTextSize = 14.0f; //未选中标签TextSize
    private MessageListFragment firstFragment;
    private MessageListFragment secondFragment;
    private MessageListFragment thirdFragment;
    private MessageListFragment fourthFragment;
    /**
     * Static so start can set it before any instance exists; it is never reset, so a later
     * instance opens on whichever tab was last recorded by start or selectTab.
     */
    private static int selectedTab;

    //创建自定义标签视图
    private View createTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView txtTitle = tabView.findViewById(R.id.tab_view_tv);
        // The label array is indexed by tab position, so it needs at least as many entries as
        // there are tabs; getCount guarantees this by using the same array's length.
        txtTitle.setText(AppConstants.MESSAGE_TYPE_LABELS[position]); //设置tab即标签上显示的内容
        // Reusing the TabLayout's ColorStateList lets the title change colour with the tab's
        // selected state on its own, while size and weight are set by hand here and in the
        // listener.
        ColorStateList colorStateList = mTabLayout.getTabTextColors();
        txtTitle.setTextColor(colorStateList);
        // Tab 0 starts bold because TabLayout selects the first tab when it is populated; if
        // selectTab later moves to another tab, the listener restyles both tabs.
        if (position == 0) { //默认选中项
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
            txtTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
            txtTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return tabView;
    }

    //标签添加监听事件
    private void setupTabListener() {

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The title TextView only exists in views made by createTabView, so a tab without
                // a custom view is left alone.
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                TextView txtTitle = view.findViewById(R.id.tab_view_tv);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
                txtTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                TextView txtTitle = view.findViewById(R.id.tab_view_tv);
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
                txtTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // A reselected tab is already bold, so nothing changes.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Serves pages from the fragments list built in initView, while the page count comes from the
     * label array, so that array and the list must be the same length (four here) or getItem
     * indexes past the list.
     */
    class MessagePagerAdapter extends FragmentStatePagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return AppConstants.MESSAGE_TYPE_LABELS.length;
        }
    }

    /**
     * The index is stored before routing because the new activity reads selectedTab during
     * onCreate; an index with no tab, such as 7, is ignored by selectTab and the first tab stays
     * selected.
     */
    public static void start(int tabIndex) {
        selectedTab = tabIndex;
        Router.getInstance().build(MyMessageActivity.class).go();
    }

    /**
     * 初始化View
     */
    private void initView() {

        // Every page is the same fragment class, told by its request code which message type to
        // load.
        fragments = new ArrayList<>();
        //第一页
        firstFragment = MessageListFragment.newInstance(AppConstants.REQUEST_CODE_FIRST);
        fragments.add(firstFragment);
        //第二页
        secondFragment = MessageListFragment.newInstance(AppConstants.REQUEST_CODE_SECOND);
        fragments.add(secondFragment);
        //第三页
        thirdFragment = MessageListFragment.newInstance(AppConstants.REQUEST_CODE_THIRD);
        fragments.add(thirdFragment);
        //第四页
        fourthFragment = MessageListFragment.newInstance(AppConstants.REQUEST_CODE_FOURTH);
        fragments.add(fourthFragment);

        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Tabs are created from the adapter, one per getCount, so the loop below can only attach
        // custom views after this call.
        mTabLayout.setupWithViewPager(mViewPager, true);

        for (int index = 0; index < mTabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            if (tab != null) {
                tab.setCustomView(createTabView(index));
            }
        }
        // The listener must be registered before selectTab: otherwise selecting, say, tab 2 would
        // leave tab 0 bold and tab 2 at normal size.
        setupTabListener();
        selectTab(selectedTab);
    }

    /**
     * Records pos even when mTabLayout is not bound yet or pos has no tab; nothing is selected
     * then, but a call made before initView still takes effect when initView reads selectedTab.
     */
    public void selectTab(int pos) {
        selectedTab = pos;
        if (mTabLayout != null && mTabLayout.getTabAt(pos) != null) {
            TabLayout.Tab tab = mTabLayout.getTabAt(pos);
            tab.select();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        // Fills mTabLayout, mViewPager and toolbar; initView and setupToolbar use them, so they
        // must run after this.
        ButterKnife.bind(this);
        initView();
        setupToolbar(toolbar);
    }

    @Override
    public void initData(Bundle bundle) {

    }
}
