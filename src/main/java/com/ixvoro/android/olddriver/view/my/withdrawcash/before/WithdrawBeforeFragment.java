/*
 * Shows the list of payments that can be withdrawn, lets the user tick rows one at a time or all
 * at once, keeps the money totals and the Next button label in step with the ticks, and starts the
 * confirm screen with the ticked rows. Two presenters split the work: the list presenter loads
 * rows and reports back through showList or showError, while the selection model, wired to the
 * second presenter, is handed the current rows whenever a tick changes. Loading starts in
 * onViewCreated and runs again on pull-to-refresh or on a matching EventBus event. The fragment
 * stays registered on EventBus from its first onViewCreated until onDestroy.
 */
package com.ixvoro.android.olddriver.view.my.withdrawcash.before;

import app.analytics.AnalyticsHelper;
import app.config.AppConstants;
import app.util.AppUtils;
import app.base.ui.BaseFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashAdapter;
import com.ixvoro.android.olddriver.view.my.withdrawcash.confirm.WithdrawCashConfirmActivity;
import com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawBeforeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, WithdrawBeforeView, WithdrawBeforeContract.View {
    @BindView(R.id.withdraw_before_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.withdraw_before_bottom_rl)
    RelativeLayout mBottomRl;
    @BindView(R.id.withdraw_before_swipe_refresh_layout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.withdraw_before_actual_money_tv)
    TextView mActualMoneyTv;
    @BindView(R.id.withdraw_before_total_money_tv)
    TextView mTotalMoneyTv;
    @BindView(R.id.withdraw_before_kpi_money_tv)
    TextView mKpiMoneyTv;
    @BindView(R.id.withdraw_before_all_cb)
    CheckBox mCheckBox;
    @BindView(R.id.withdraw_before_next_btn)
    Button btnNext;

    /**
     * The adapter's status key comes from the first entry of AppConstants.PAY_STATE_KEYS.
     */
    private WithdrawCashAdapter adapter;

    private Context context;
    /**
     * Receives the selection results; it is passed to the model in initView, so the model has to
     * be created after it.
     */
    private WithdrawBeforePresenter presenter;
    private WithdrawBeforeModel model;
    /**
     * Shared by the adapter, the tick handlers and getCheckedItems; each isCheck flag on a row is
     * the only record of whether that row is selected.
     */
    private List<WithdrawCashResModel> models;
    /**
     * Created only on the first load and reused for every refresh after that.
     */
    private WithdrawBeforeContract.Presenter fragmentPresenter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_withdraw_before, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // onViewCreated can run again on the same instance when the view is rebuilt, but onDestroy
        // unregisters only once, and EventBus refuses a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setFragmentName("WithdrawBeforeFragment");

        // initView must run before loadData so that the adapter, the list and the selection model
        // are in place when showList is called.
        initView();

        loadData();

        initListener();
    }

    private void loadData() {
        showWaiting();
        if (fragmentPresenter == null) {
            fragmentPresenter = new WithdrawBeforeListPresenter(this);
        }
        fragmentPresenter.requestWithdrawList();
    }

    private void initListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips only the tapped row, then redraws just that row and recomputes the totals
                // from the whole list.
                models.get(position).isCheck = !models.get(position).isCheck;
                adapter.notifyItemChanged(position);
                syncSelection();
            }
        });
    }

    private void initView() {
        context = getContext();

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WithdrawCashAdapter(AppConstants.PAY_STATE_KEYS[0]);
        mRecyclerView.setAdapter(adapter);

        // Starts as an empty list, so ticking all or pressing Next before the first load walks
        // over no rows.
        models = new ArrayList<>();
        model = new WithdrawBeforeModelImpl();
        presenter = new WithdrawBeforePresenter(this);
        model.setPresenter(presenter);
    }

    @OnClick({R.id.withdraw_before_choose_all_rl, R.id.withdraw_before_next_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_before_choose_all_rl:
                AnalyticsHelper.logEvent("可提现列表", "全选");
                // The new state of the box decides every row. For example, with three rows of
                // which one is ticked and the box clear, a click sets the box and ticks all three.
                mCheckBox.setChecked(!mCheckBox.isChecked());
                for (WithdrawCashResModel row : models) {
                    row.isCheck = mCheckBox.isChecked();
                }
                syncSelection();
                // Redraws the whole list because every row may have changed.
                adapter.notifyDataSetChanged();
                break;
            case R.id.withdraw_before_next_btn:
                AnalyticsHelper.logEvent("可提现列表", "下一步");
                // Builds a fresh list of the ticked rows; when none are ticked a toast is shown
                // and nothing starts.
                List<WithdrawCashResModel> items = getCheckedItems();
                if (items == null || items.size() == 0) {
                    AppUtils.showToast("请选择提现订单");
                    return;
                }
                WithdrawCashConfirmActivity.start(items);
                break;
        }
    }

    /**
     * Hands the whole current list to the selection model, which recomputes from the isCheck flags
     * instead of tracking changes one by one.
     */
    private void syncSelection() {
        model.calculateSelection(models);
    }

    @Override
    public void showSummary(boolean allSelected, int selectedCount, double totalAllowAmount, double totalWithdrawal, double totalKpiAmount) {
        // Brings the select-all box back in line when single taps have ticked or cleared every
        // row.
        mCheckBox.setChecked(allSelected);
        if (selectedCount > 0) {
            // The count appears on the button only while something is ticked, for example two rows
            // give "确定(2)".
            btnNext.setText("确定(" + selectedCount + ")");
        } else {
            btnNext.setText("确定");
        }
        // The amounts are appended in Java's default double format, so 12.5 shows as "¥ 12.5".
        mActualMoneyTv.setText("¥ " + totalAllowAmount);
        mTotalMoneyTv.setText("¥ " + totalWithdrawal);
        mKpiMoneyTv.setText("¥ " + totalKpiAmount);
    }


    @Override
    public void showList(List<WithdrawCashResModel> resModels) {
        dismissWaiting();
        hideRefresh();
        // The incoming list replaces the old one, so ticks made before a refresh are lost unless
        // the server's rows arrive already ticked.
        models = resModels;
        if (models == null || models.size() == 0) {
            // With no rows, the bottom totals bar is hidden and the adapter is cleared and given
            // the no-data view.
            mBottomRl.setVisibility(View.GONE);
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_no_data_tip, mRecyclerView);
            return;
        }
        mBottomRl.setVisibility(View.VISIBLE);
        adapter.setNewData(models);
        // Recomputes the totals for the new rows, since rows can arrive already ticked.
        syncSelection();
    }


    private List<WithdrawCashResModel> getCheckedItems() {
        List<WithdrawCashResModel> selectedItems = new ArrayList<>();
        for (WithdrawCashResModel item : models) {
            if (item.isCheck) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    @Override
    public void showError(String errorMsg) {
        dismissWaiting();
        hideRefresh();
        AppUtils.showToast(errorMsg);
    }

    /**
     * Runs on the main thread because it may start a load that shows a waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        // The event is compared to the boxed resource id, so only an Integer with that value
        // triggers a reload; any other object is ignored.
        if (object.equals(R.string.event_withdraw_before_refresh_list_id)) {
            loadData();
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onPause() {
        // Stops the refresh spinner so it is not left spinning if the load finishes while the
        // fragment is paused.
        hideRefresh();
        super.onPause();
    }

    private void hideRefresh() {
        // The null check covers calls made when the views are not bound.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
