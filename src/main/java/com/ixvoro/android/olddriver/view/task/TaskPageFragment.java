/*
 * Task home screen: a TabLayout over a ViewPager holding three WaitTaskFragment pages created with
 * arguments 0, 1 and 2, plus scan, search and filter buttons and a row of removable filter chips.
 * initTabs runs each time the view is created; it resets selectModel, reuses any existing pages,
 * builds the adapter and custom tab views, and reselects selectedTab. The filter popup reports
 * back through onSelect, which stores the model and rebuilds the chips. Tapping a chip clears that
 * criterion, saves the model, rebuilds the chips and refetches the current page. Activity results
 * are sent on to a page: scan results and unknown codes go to the executing page, and code 88 goes
 * to the all-tasks page.
 */
package com.ixvoro.android.olddriver.view.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseFragment;
import app.config.AppConstants;
import app.config.AppPreferences;
import app.toast.ToastUtils;
import app.util.PopupDimUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.view.TaskSelectModel;
import com.ixvoro.android.olddriver.view.scan.ScanActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.search.SearchTaskActivity;
import com.ixvoro.android.olddriver.view.task.wait.OrderSelectFragment;
import com.ixvoro.android.olddriver.view.task.wait.WaitTaskFragment;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskPageFragment extends BaseFragment implements OrderSelectFragment.OnSelectListener {

    @BindView(R.id.activity_first_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_first_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.fragment_first_select_flex)
    FlexboxLayout flexboxLayout;  // 显示已选择的筛选条件

    /**
     * Sizes in sp for the selected tab label and for the other tab labels.
     */
    private float selectedTextSize = 16;//选中时的字体
    private float normalTextSize = 14; //未选中时的字体

    private WaitTaskFragment allTaskFragment;
    private WaitTaskFragment executingTaskFragment;
    private WaitTaskFragment finishedTaskFragment;
    /**
     * Replaced with a new empty model in each initTabs call and swapped for the popup's model in
     * onSelect.
     */
    private TaskSelectModel selectModel;
    /**
     * Kept across view recreation; set by the tab listener and by selectTab, and applied again at
     * the end of initTabs.
     */
    private int selectedTab;
    /**
     * The index equals the tab position; the adapter replaces entries with the instances the
     * FragmentManager actually attaches.
     */
    private List<WaitTaskFragment> taskFragments;
    private TaskPageAdapter pagerAdapter;


    @Override
    public void fetchData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_first, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once ButterKnife has bound the tab layout, pager and chip row in onCreateView.
        initTabs();
    }

    @OnClick({R.id.fragment_first_scan, R.id.fragment_first_search, R.id.fragment_first_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_first_scan:
                // 扫描二维码
                ScanActivity.startScan(100, getActivity());
                AnalyticsHelper.logEvent("首页", "扫一扫");
                break;
            case R.id.fragment_first_search:
                // 搜索任务
                SearchTaskActivity.start();
                break;
            case R.id.fragment_first_select:
                // 筛选任务
                selectModel.setSelectType(OrderSelectFragment.TYPE_TASK);
                OrderSelectFragment fragment = new OrderSelectFragment(getActivity(), selectModel);
                fragment.setAnimationStyle(R.style.RightDialogAnimation);
                fragment.setOutsideTouchable(true);
                fragment.setFocusable(true);
                fragment.showAtLocation(view, Gravity.RIGHT, 0, 0);
                // Dims the window behind the popup to half brightness while it is shown.
                PopupDimUtils.dimBackground(fragment, 0.5f);//设置PopupWindow弹出时的背景
                // onSelect receives the chosen filter model when the user confirms in the popup.
                fragment.setSelectListener(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100: {
                // A cancelled scan is ignored; both outcomes return without reaching the default
                // branch.
                if (resultCode == Activity.RESULT_OK) {
                    String barCode = ScanActivity.getScanResult(data);
                    handleScanResult(barCode);
                }
            }
            return;
            case 88: {
                // Code 88 is passed on to the all-tasks page.
                allTaskFragment.onActivityResult(requestCode, resultCode, data);
            }
            return;
            default:
                // Every other request code is forwarded to the executing page.
                executingTaskFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 跳转到扫描成功的任务
    private void handleScanResult(String barCode) {
        // A null or empty scan result shows a toast; any other value goes to the executing page.
        if (TextUtils.isEmpty(barCode)) {
            ToastUtils.showToastMessage(getContext(), "无法解析二维码");
        } else {
            executingTaskFragment.handleScanResult(barCode);
        }
    }

    // 在筛选完之后会执行此方法。 获取选中状态的数据， 更改Item 的状态
    @Override
    public void onSelect(TaskSelectModel selectModel) {
        // This method only rebuilds the chip row; it does not fetch any page.
        this.selectModel = selectModel;
        refreshFilterChips();
    }

    // 动态生成标签的自定义Tab布局
    private View createTabView(int position) {

        // Inflated with no parent; TabLayout supplies the layout params when setCustomView adds
        // it.
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView textView = tabView.findViewById(R.id.tab_view_tv);
        // The label comes from TASK_STATE_LABELS by position, the same array that sets the
        // adapter's page count.
        textView.setText(AppConstants.TASK_STATE_LABELS[position]);
        textView.setTextColor(mTabLayout.getTabTextColors());
        //默认选中第一个
        if (position == 0) {
            // Tab 0 is styled as selected here because it starts out selected before the listener
            // is attached.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            textView.setTypeface(typeface);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            textView.setTypeface(typeface);
        }
        return tabView;
    }


    //设置选择Tab的监听
    private void setupTabListener() {

        // Restyles the labels and records the position whenever the selected tab changes.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // 选中状态
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_view_tv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
                    Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    textView.setTypeface(typeface);
                    //当条目切换成功则刷新相关的数据
                    selectedTab = tab.getPosition();
                    // Matches on the label text, so only the tab labelled 执行中 triggers a refresh;
                    // its fetchData runs first, and then the page is given the current
                    // selectModel.
                    if ("执行中".equals(textView.getText().toString())) {
                        executingTaskFragment.fetchData();
                        executingTaskFragment.taskSelectModel = selectModel;
                    }
                }
            }

            // 默认状态
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tab_view_tv);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
                    Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                    textView.setTypeface(typeface);
                }
            }

            // Selecting the current tab again does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    // 初始化tab方法
    private void initTabs() {
        selectModel = new TaskSelectModel();

        taskFragments = new ArrayList<>();

        // Pages are created once per fragment instance and listed again with each new view. List
        // order 0, 1, 2 matches both the newInstance argument and the tab position.
        if (allTaskFragment == null) {
            // Page arguments 0, 1 and 2 match the tab positions and the list indexes.
            allTaskFragment = WaitTaskFragment.newInstance(0);
        }
        taskFragments.add(allTaskFragment);
        if (executingTaskFragment == null) {
            executingTaskFragment = WaitTaskFragment.newInstance(1);
        }
        taskFragments.add(executingTaskFragment);
        if (finishedTaskFragment == null) {
            finishedTaskFragment = WaitTaskFragment.newInstance(2);
        }
        taskFragments.add(finishedTaskFragment);
        // The child FragmentManager is used because the pages are nested inside this fragment.
        pagerAdapter = new TaskPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Tabs are built from the adapter here, which is why the custom views are set only after
        // this call.
        mTabLayout.setupWithViewPager(mViewPager, true);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabLayout = mTabLayout.getTabAt(i);
            //防止为空
            //设置切换标签
            if (tabLayout != null) {
                tabLayout.setCustomView(createTabView(i));
            }
        }
        // 为子条目赋予监听
        setupTabListener();
        // With selectedTab 0 this select is a reselect, which does nothing and keeps the bold
        // styling from createTabView. With selectedTab 1, onTabSelected makes tab 1 bold, and
        // onTabUnselected sets tab 0 back to the normal size.
        if (mTabLayout != null && mTabLayout.getTabAt(selectedTab) != null) {
            mTabLayout.getTabAt(selectedTab).select();
        }
    }

    private void refreshFilterChips() {
        // Chips are always rebuilt from scratch from the current model.
        flexboxLayout.removeAllViews();
        // A value of 0 means a criterion is not set; each set criterion gets a chip whose type, 1,
        // 2 or 3, tells the click handler which one to clear.
        if (selectModel.getDay() != 0)
            addFilterChip(selectModel.getDayName(), 1);
        if (selectModel.getCarrierType() != 0)
            addFilterChip(selectModel.getCarrierTypeName(), 2);
        if (selectModel.getSortType() != 0)
            addFilterChip(selectModel.getSortName(), 3);
        // For example, with day 0, carrier type 0 and sort 2, one sort chip is added and the row
        // is shown; with all three at 0 the row is hidden.
        if (selectModel.getDay() != 0 || selectModel.getCarrierType() != 0 || selectModel.getSortType() != 0)
            flexboxLayout.setVisibility(View.VISIBLE);
        else
            flexboxLayout.setVisibility(View.GONE);

    }

    private void addFilterChip(String name, int type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_task_select_button, null, false);
        TextView textView = view.findViewById(R.id.view_task_select_button_name);
        // The × suffix marks the chip as one the user can tap to remove.
        textView.setText(name + " × ");
        FlexboxLayout.LayoutParams param =
                new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the chips are 20 px apart horizontally.
        param.setMargins(0, 0, 20, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(param);
        flexboxLayout.addView(textView);
        // filter item点击时删除此item
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1)
                    selectModel.setDay(0);
                else if (type == 2)
                    selectModel.setCarrierType(0);
                else if (type == 3)
                    selectModel.setSortType(0);
                // The cleared model is saved before the chips are rebuilt and the page is
                // refetched.
                AppPreferences.getInstance().saveTaskSelect(selectModel);
                refreshFilterChips();
                // selectTab can store any index, so for example selectTab(5) with three pages
                // skips the refetch instead of throwing.
                if (selectedTab < taskFragments.size()) {
                    taskFragments.get(selectedTab).fetchData();
                }
            }
        });
    }

    public void selectTab(int tabIndex) {
        // The index is stored even before the view exists; initTabs selects it later.
        selectedTab = tabIndex;
        if (mTabLayout != null && mTabLayout.getTabAt(tabIndex) != null) {
            mTabLayout.getTabAt(tabIndex).select();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 界面重新显示时通知可见的子页面
        if (!hidden && mTabLayout != null) {
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                // getItem returns the stored list entry and does not create a new page.
                if (pagerAdapter.getItem(i).isVisible()) {
                    (pagerAdapter.getItem(i)).onHiddenChanged(false);
                }
            }
        }
    }

    /**
     * A pager adapter backed by taskFragments.
     */
    class TaskPageAdapter extends FragmentStatePagerAdapter {

        public TaskPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return taskFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem may return a fragment restored by the FragmentManager instead
            // of the one from getItem; storing it keeps the list and the three fields pointing at
            // the attached instances.
            WaitTaskFragment item = (WaitTaskFragment) super.instantiateItem(container, position);
            taskFragments.set(position, item);
            if (position == 0) {
                allTaskFragment = item;
            } else if (position == 1) {
                executingTaskFragment = item;
            } else if (position == 2) {
                finishedTaskFragment = item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // getItem reads taskFragments, which holds three pages, so this count is expected to
            // match that list size.
            return AppConstants.TASK_STATE_LABELS.length;
        }
    }

}
