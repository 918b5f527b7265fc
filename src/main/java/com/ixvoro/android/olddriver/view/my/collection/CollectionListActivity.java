/*
 * Shows a toolbar, a start and end date, and three tabbed pages of settlement records, and keeps
 * each page's query in step with the chosen dates. initView builds three fragments, gives them to
 * a state pager adapter and labels the tabs. The adapter's getItem writes the current start and
 * end date text plus a type code into each fragment's arguments as JSON. The date pickers and the
 * search icon call getItem for every position to rewrite those arguments, then ask only the
 * current tab's fragment to fetch. onCreate must bind the views before initView and
 * initTabListener run, because both read the bound fields.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;
import app.carplate.NumberPickerDatePickerDialog;
import app.config.AppConstants;
import router.Router;
import app.util.JsonUtils;

import com.ixvoro.android.olddriver.model.request.CollectionSettlementReqModel;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 描述:货款管理主界面
 */
public class CollectionListActivity extends BaseActivity {


    @BindView(R.id.activity_my_work_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_my_work_list_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_my_work_list_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.search_imageView)
    ImageView searchIv;
    @BindView(R.id.start_time)
    TextView startDateTv;
    @BindView(R.id.end_time)
    TextView endDateTv;


    /**
     * Created once in initView; besides the pager's own use, its getItem is called directly to
     * refresh fragment arguments.
     */
    private CollectionPagerAdapter pagerAdapter;

    /**
     * The three page fragments are kept both as named fields and in the fragments list, so
     * instantiateItem can swap in restored instances for both.
     */
    private BaseFragment collectionFragment;
    private BaseFragment unCollectionFragment;
    private BaseFragment otherCollectionFragment;

    /**
     * Indexed by tab position 0 to 2; fetchData is called on the entry at currentTabPosition.
     */
    private List<BaseFragment> fragments;
    /**
     * Size in sp for every tab label, applied when the tab view is created and again on each
     * select and unselect.
     */
    private float tabTextSize = 16;

    /**
     * Starts at 0, matching the pager's first page, and is updated only from onTabSelected.
     */
    private int currentTabPosition;

    /**
     * Shared by both date pickers, so each picker opens on whichever date was picked last in
     * either one; the default start date is also derived from it.
     */
    private DateTime selectedDate = DateTime.now();


    /**
     * 创建TabLayout每个tab对应的头部view
     *
     * @param position tab的位置
     */
    private View createTabView(int position) {
        // Inflated without a parent; the tab layout adds it as the tab's custom view.
        View v = LayoutInflater.from(CollectionListActivity.this).inflate(R.layout.view_withdraw_cash_tabview_custom, null);
        TextView tv = v.findViewById(R.id.tab_view_tv);
        tv.setText(AppConstants.SETTLE_STATE_LABELS[position]);
        // Uses the tab layout's color state list, so selected and unselected tabs keep their
        // colors after the default label is replaced.
        tv.setTextColor(mTabLayout.getTabTextColors());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        return v;
    }

    /**
     * 给tab添加监听
     */
    private void initTabListener() {
        // onTabSelected makes the newly selected tab bold and records its position.
        // onTabUnselected sets the old tab back to normal weight. Both reset the size to the same 16
        // sp, so only the weight changes.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView tv = v.findViewById(R.id.tab_view_tv);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                currentTabPosition = tab.getPosition();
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
        });
    }

    /**
     * 将数据保存控制在Fragment内部
     */
    public static Fragment attachArguments(int type, String startDate, String endDate, Fragment fragment) {
        // Each call builds a new request model and replaces the fragment's whole argument bundle,
        // so the latest dates and type win. The same fragment is returned so getItem can return
        // the call directly.
        CollectionSettlementReqModel model = new CollectionSettlementReqModel();
        model.startDate = startDate;
        model.endDate = endDate;
        model.type = type;
        Bundle args = new Bundle();
        args.putString(CollectionManagerFragment.requestModelKey, JsonUtils.toJson(model));
        fragment.setArguments(args);
        return fragment;
    }

    public static void launch() {
        // Opens this screen through the app router with no extras.
        Router.getInstance().target(CollectionListActivity.class).start();
    }

    private void initView() {

        // Positions 0 and 2 use the same fragment class; getItem tells them apart by the type code
        // it writes into their arguments.
        collectionFragment = new CollectionManagerFragment();
        unCollectionFragment = new UnCollectionManagerFragment();
        otherCollectionFragment = new CollectionManagerFragment();

        fragments = new ArrayList<>();
        fragments.add(collectionFragment);
        fragments.add(unCollectionFragment);
        fragments.add(otherCollectionFragment);

        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, so getCount decides the tab count; the loop below
        // replaces each default tab view with createTabView.
        mTabLayout.setupWithViewPager(mViewPager, true);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
            }
        }

        startDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dpd = new NumberPickerDatePickerDialog(CollectionListActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1; the dialog is opened
                        // with the matching -1 from selectedDate.
                        selectedDate = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        startDateTv.setText(selectedDate.toString("yyyy-MM-dd"));
                        // A fetch happens only once both dates are filled; otherwise only the
                        // start text changes.
                        if (!TextUtils.isEmpty(endDateTv.getText().toString())) {
                            // 重新给每个Fragment设置查询参数
                            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                                // Called for its side effect: each fragment's arguments are
                                // rewritten from the two date fields before the current tab
                                // fetches.
                                pagerAdapter.getItem(i);
                            }
                            // Only the visible tab's fragment is asked to fetch here; the others
                            // keep their rewritten arguments.
                            fragments.get(currentTabPosition).fetchData();
                        }
                    }
                }, selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
                // Caps picking at the last millisecond of today, so no future day can be chosen.
                dpd.getDatePicker().setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                dpd.show();
            }
        });
        endDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dpd = new NumberPickerDatePickerDialog(CollectionListActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same parsing and refresh as the start picker, mirrored: the fetch waits
                        // until the start date is filled.
                        selectedDate = DateTime.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        endDateTv.setText(selectedDate.toString("yyyy-MM-dd"));
                        if (!TextUtils.isEmpty(startDateTv.getText().toString())) {
                            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                                pagerAdapter.getItem(i);
                            }
                            fragments.get(currentTabPosition).fetchData();
                        }
                    }
                }, selectedDate.getYear(), selectedDate.getMonthOfYear() - 1, selectedDate.getDayOfMonth());
                dpd.getDatePicker().setMaxDate(DateTime.now().millisOfDay().withMaximumValue().getMillis());
                dpd.show();
            }
        });
        // Start defaults to the first day of the current month: on day 15, minusDays(14) lands on
        // day 1. End defaults to today.
        startDateTv.setText(selectedDate.minusDays(selectedDate.getDayOfMonth() - 1).toString("yyyy-MM-dd"));
        endDateTv.setText(selectedDate.toString("yyyy-MM-dd"));

        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewrites every fragment's arguments from whatever the date fields show, then
                // refreshes only the current tab.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    pagerAdapter.getItem(i);
                }
                fragments.get(currentTabPosition).fetchData();
            }
        });
        mViewPager.setOffscreenPageLimit(0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and ButterKnife binding come first because setupToolbar, initView and
        // initTabListener all use the bound views. The tab listener is added after initView so the
        // tabs already exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_list);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        initView();
        initTabListener();
    }


    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Serves the three fragments created in initView instead of creating new ones in getItem.
     */
    class CollectionPagerAdapter extends FragmentStatePagerAdapter {


        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the pager hands back restored fragments, so the fields and list
            // are pointed at the instances actually shown.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            if (position == 0) {
                collectionFragment = fragment;
            } else if (position == 1) {
                unCollectionFragment = fragment;
            } else if (position == 2) {
                otherCollectionFragment = fragment;
            }
            // set needs a slot at that index; the list built in initView has three, one for each
            // position from 0 to 2.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                // Tab position to type code: position 0 sends 0, position 1 sends 2, position 2
                // sends 1.
                return attachArguments(position, startDateTv.getText().toString(), endDateTv.getText().toString(), collectionFragment);
            }
            if (position == 1) {
                return attachArguments(2, startDateTv.getText().toString(), endDateTv.getText().toString(), unCollectionFragment);
            }
            if (position == 2) {
                return attachArguments(1, startDateTv.getText().toString(), endDateTv.getText().toString(), otherCollectionFragment);
            }
            // Positions above 2 have no fragment and get null.
            return null;
        }

        @Override
        public int getCount() {
            // The tab count comes from the label array, which createTabView also indexes by
            // position.
            return AppConstants.SETTLE_STATE_LABELS.length;
        }
    }
}
