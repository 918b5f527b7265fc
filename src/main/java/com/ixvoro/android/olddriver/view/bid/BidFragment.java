/*
 * Bid screen with three tabs, each backed by a child fragment shown in one container: two
 * GoodsFragment instances that differ only by their pageType argument, and one QuotedFragment. Tab
 * clicks, an EventBus BidMessageEvent and outside calls all go through selectTab, which records
 * the index, restyles the tab headers and swaps in that tab's fragment. Before the view exists
 * selectTab only records the index, and initTabs in onViewCreated later applies it. Activity
 * results and visibility changes are forwarded to the child fragments.
 */
package com.ixvoro.android.olddriver.view.bid;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.event.BidMessageEvent;
import com.ixvoro.android.olddriver.view.bid.goods.GoodsFragment;
import com.ixvoro.android.olddriver.view.bid.quoted.QuotedFragment;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报价
 */

public class BidFragment extends BaseFragment {
    @BindView(R.id.fragment_goods_exclusive)
    RelativeLayout goodsExclusive;
    @BindView(R.id.fragment_goodsRl)
    RelativeLayout goodsRl;
    @BindView(R.id.fragment_bidRl)
    RelativeLayout bidRl;

    @BindView(R.id.fragment_goodsIv_exclusive)
    ImageView goodsIvExclusive;
    @BindView(R.id.fragment_goodsIv)
    ImageView goodsIv;
    @BindView(R.id.fragment_bidIv)
    ImageView bidIv;

    @BindView(R.id.fragment_goodsTv_exclusive)
    TextView goodsTvExclusive;
    @BindView(R.id.fragment_goodsTv)
    TextView goodsTv;
    @BindView(R.id.fragment_bidTv)
    TextView bidTv;

    /**
     * Each child fragment is created on its first selection and reused on later switches.
     */
    private GoodsFragment goodsFragment; // 可抢货源
    private QuotedFragment quotedFragment;// 我的报价
    private GoodsFragment exclusiveGoodsFragment;// 专属货源

    /**
     * Also the index into tabs, whose add order in initTabs matches these values.
     */
    private int selectedTab = 1; //0,专属货源 1,货源大厅 2, 我的报价

    /**
     * Null until onViewCreated builds it; selectTab uses that null to tell that the views are not
     * ready.
     */
    private ArrayList<TabHolder> tabs = null;

    /**
     * Only records the index, without restyling or switching; initTabs applies it once the view is
     * created.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    private void showTabFragment(int tabIndex) {
        switch (tabIndex) {
            case 0:
                if (exclusiveGoodsFragment == null) {
                    exclusiveGoodsFragment = new GoodsFragment();
                    Bundle bundle = new Bundle();
                    // pageType 1 here versus 0 for tab 1 is the only difference between the two
                    // GoodsFragment instances.
                    bundle.putInt("pageType", 1);
                    exclusiveGoodsFragment.setArguments(bundle);
                }
                replaceFragment(exclusiveGoodsFragment);
                AnalyticsHelper.logEvent("竞价", "专属货源");
                break;

            case 1:
                if (goodsFragment == null) {
                    goodsFragment = new GoodsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 0);
                    goodsFragment.setArguments(bundle);
                }
                replaceFragment(goodsFragment);
                AnalyticsHelper.logEvent("竞价", "货源大厅");
                break;
            case 2:
                if (quotedFragment == null) {
                    quotedFragment = new QuotedFragment();
                }
                replaceFragment(quotedFragment);
                AnalyticsHelper.logEvent("竞价", "我的报价");
                break;
        }
    }

    private void updateTabState(int selectedTabIndex) {
        // Exactly one tab ends up selected, the one at selectedTabIndex.
        for (int i = 0; i < tabs.size(); i++) {
            if (i != selectedTabIndex) {
                tabs.get(i).updateSelected(false);
            } else {
                tabs.get(i).updateSelected(true);
            }
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_bid_fragment_container, fragment);
        // commitAllowingStateLoss avoids the exception a plain commit throws once state is saved,
        // such as when an event arrives while the fragment is stopped; the swap may then be lost
        // on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initTabs(View rootView) {
        tabs = new ArrayList<TabHolder>();
        // The add order fixes the tab indexes: 0 exclusive, 1 goods, 2 quoted bids.
        TabHolder goodsExclusiveTab = new TabHolder(goodsExclusive, goodsIvExclusive, goodsTvExclusive);
        tabs.add(goodsExclusiveTab);
        TabHolder goodsTab = new TabHolder(goodsRl, goodsIv, goodsTv);
        tabs.add(goodsTab);

        TabHolder bidTab = new TabHolder(bidRl, bidIv, bidTv);
        tabs.add(bidTab);

        // Applies the index recorded before the view existed, which defaults to 1.
        selectTab(selectedTab);
        tabs.get(selectedTab).updateSelected(true);

        // Only the label TextViews listen for clicks, not the surrounding layouts.
        goodsTvExclusive.setOnClickListener(tabClickListener);
        goodsTv.setOnClickListener(tabClickListener);
        bidTv.setOnClickListener(tabClickListener);
    }

    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fragment_goodsTv_exclusive:
                    selectTab(0);
                    break;
                case R.id.fragment_goodsTv:
                    selectTab(1);
                    break;
                case R.id.fragment_bidTv:
                    selectTab(2);
                    break;
            }

        }
    };

    public void selectTab(int index) {
        // Indexes of 3 or more are ignored and leave selectedTab unchanged.
        if (index >= 3) {
            return;
        }
        selectedTab = index;
        if (tabs == null) {
            return;
        }
        updateTabState(index);
        showTabFragment(index);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are routed by value: the listed ones go to the quoted bids fragment, 100
        // to the exclusive fragment and all others to the tab 1 fragment; a fragment not yet
        // created gets nothing.
        switch (requestCode) {
            case 53:
            case 69:
            case 70:
            case 71:
            case 72:
            case 80:
                if (quotedFragment != null) {
                    quotedFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 100:
                if (exclusiveGoodsFragment != null) {
                    exclusiveGoodsFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                if (goodsFragment != null) {
                    goodsFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_bid, container, false);
        // Binding here fills the tab view fields before onViewCreated calls initTabs, which needs
        // them.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BidMessageEvent event) {
        // Type 1 switches to tab 1; other types are ignored.
        if (event.type == 1) {   //跳转到货源大厅
            selectTab(1);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the tab 1 fragment or the quoted fragment is told it is shown, whichever is
        // currently visible.
        if (!hidden) {
            if (goodsFragment != null && goodsFragment.isVisible()) {
                goodsFragment.onHiddenChanged(false);
            } else if (quotedFragment != null && quotedFragment.isVisible()) {
                quotedFragment.onHiddenChanged(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs(view);
    }



    /**
     * Styles one tab header; the icon passed in is not kept.
     */
    static class TabHolder {
        private RelativeLayout layout;
        private TextView label;

        public TabHolder(RelativeLayout layout, ImageView icon, TextView label) {
            this.layout = layout;
            this.label = label;
        }

        public void updateSelected(boolean selected) {
            // The selected label scales to 1.1 over 150 ms and turns bold, and a deselected one
            // animates back to 1.0 and normal weight.
            layout.setSelected(selected);

            if (selected) {
                label.animate().setDuration(150).scaleX(1.1f).scaleY(1.1f).start();
                label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                label.animate().setDuration(150).scaleX(1.0f).scaleY(1.0f).start();
                label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }
}
