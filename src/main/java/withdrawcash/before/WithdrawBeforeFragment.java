/*
 * Shows the orders that can be withdrawn and lets the user tick them one by one or all at once.
 * The confirm button then opens a confirmation screen with the ticked orders. Loading goes through
 * a presenter that is created on first use and calls back showWithdrawList or onFail. Each
 * selection change passes modelList through the notifier to a summary calculator, which calls
 * showSummary here to update the checkbox, button label and totals. The list reloads on every
 * resume, on pull-to-refresh, and when a matching EventBus event arrives.
 */
package withdrawcash.before;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseFragment;
import app.click.DebouncedClickListener;
import app.config.AppConstants;
import app.databinding.WithdrawListBinding;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashAdapter;
import com.ixvoro.android.olddriver.view.my.withdrawcash.confirm.WithdrawCashConfirmActivity;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawBeforeFragment extends BaseFragment implements WithdrawBeforeView,
        WithdrawSummaryView, SwipeRefreshLayout.OnRefreshListener {
    private WithdrawCashAdapter adapter;
    private WithdrawBeforePresenter presenter;
    /**
     * Holds the list the presenter last delivered; its isCheck flags are the selection state read
     * by the rows, the calculator and the confirm button.
     */
    private List<WithdrawCashResModel> modelList;
    private AbstractWithdrawListNotifier notifier;
    private WithdrawSummaryCalculator calculator;
    private Context context;

    private WithdrawListBinding binding;

    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_before, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is checked first because the view can be rebuilt while this instance and
        // its registration, kept until onDestroy, survive, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setFragmentName("WithdrawBeforeFragment");
        initViews();
        bindItemClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // This matches only when the event is an Integer equal to this resource id, since equals
        // compares against the boxed int.
        if (event.equals(R.string.event_withdraw_before_refresh_list_id)) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so coming back from another screen fetches it again.
        loadData();
    }

    @Override
    public void onPause() {
        // The pull-to-refresh spinner is stopped so it is not left running while paused.
        hideRefreshing();
        super.onPause();
    }

    private void initViews() {
        context = getContext();
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WithdrawCashAdapter(AppConstants.PAY_STATE_KEYS[0]);
        binding.recyclerView.setAdapter(adapter);
        modelList = new ArrayList<>();

        // Wires the summary path, from notifier to calculator to showSummary here; notifySelection
        // depends on this having run.
        notifier = new WithdrawListNotifier();
        calculator = new WithdrawSummaryCalculator(this);
        notifier.addListener(calculator);
        // The select-all row and the confirm button share one debounced listener, which tells them
        // apart by view identity.
        binding.chooseAllLl.setOnClickListener(itemClickListener);
        binding.chooseAllBtn.setOnClickListener(itemClickListener);
    }

    private void loadData() {
        // The waiting indicator shown here is dismissed by showWithdrawList or onFail, whichever
        // the presenter calls.
        showWaiting();
        if (presenter == null) {
            presenter = new WithdrawBeforePresenterImpl(this);
        }
        presenter.requestWithdrawList();
    }

    private void bindItemClick() {
        binding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is used as an index into modelList; the model's flag is
                // toggled, that row redrawn and the summary recomputed.
                WithdrawCashResModel model = modelList.get(position);
                model.isCheck = !model.isCheck;
                adapter.notifyItemChanged(position);
                notifySelection();

            }
        });
    }

    private void notifySelection() {
        notifier.notifyListeners(modelList);
    }

    /**
     * Collects ticked models in list order into a new list, which is empty when nothing is ticked.
     */
    private List<WithdrawCashResModel> getCheckedItems() {
        List<WithdrawCashResModel> checkedItems = new ArrayList<>();
        for (WithdrawCashResModel model : modelList) {
            if (model.isCheck) {
                checkedItems.add(model);
            }
        }
        return checkedItems;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showSummary(boolean isSelectedAll, int checkedCount, double receiveFeeSum, double totalFeeSum, double serviceFeeSum) {
        // The checkbox follows whether every item is ticked; the button shows the ticked count,
        // such as 确定(3) for three, and the bare label at zero.
        binding.checkBox.setChecked(isSelectedAll);
        if (checkedCount > 0) {
            binding.chooseAllBtn.setText("确定(" + checkedCount + ")");
        } else {
            binding.chooseAllBtn.setText("确定");
        }
        // Each sum is shown in Java's default double text after the sign, so 12.5 appears as "¥
        // 12.5".
        binding.totalMoneyTv.setText("¥ " + receiveFeeSum);
        binding.kpiMoneyTv.setText("¥ " + totalFeeSum);
        binding.actualMoneyTv.setText("¥ " + serviceFeeSum);
    }

    @Override
    public void showWithdrawList(List<WithdrawCashResModel> dataList) {
        dismissWaiting();
        hideRefreshing();
        // The delivered list, possibly null, replaces the old one. A non-empty list shows the
        // bottom bar and recomputes the summary; otherwise the bar is hidden and the no-data view
        // shown.
        modelList = dataList;
        if (modelList != null && modelList.size() != 0) {
            binding.bottomRl.setVisibility(View.VISIBLE);
            adapter.setNewData(modelList);
            notifySelection();
        } else {
            binding.bottomRl.setVisibility(View.GONE);
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.view_no_data_tip, binding.recyclerView);
        }
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        hideRefreshing();
        AppUtils.showToast(message);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void hideRefreshing() {
        // The spinner is only cleared when it is running, so this can follow any kind of load.
        if (binding.swipeRefreshLayout != null && binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    private DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Confirm logs the tap, stops with a toast when nothing is ticked, and otherwise opens
            // the confirmation screen with the ticked models.
            if (v == binding.chooseAllBtn) {
                AnalyticsHelper.logEvent("可提现列表", "下一步");
                List<WithdrawCashResModel> items = getCheckedItems();
                if (items == null || items.size() == 0) {
                    AppUtils.showToast("请选择提现订单");
                    return;
                }
                WithdrawCashConfirmActivity.start(items);
            } else if (v == binding.chooseAllLl) {
                AnalyticsHelper.logEvent("可提现列表", "全选");
                // The checkbox is flipped first and its new state copied to every model, so a
                // second tap clears them all; then the summary and every row are refreshed.
                binding.checkBox.setChecked(!binding.checkBox.isChecked());
                for (WithdrawCashResModel model : modelList) {
                    model.isCheck = binding.checkBox.isChecked();
                }
                notifySelection();
                adapter.notifyDataSetChanged();
            }
        }
    };
}
