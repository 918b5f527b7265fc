/*
 * Shows a paged, pull-to-refresh list of withdrawal records filtered by PAY_STATE_KEYS[1], the key
 * used for the adapter and every request. pageNo is the only paging state: refresh resets it to 1,
 * and load-more increments it before asking the presenter. A failed load-more decrements it back,
 * so the next attempt asks for the same page. showWithdrawList replaces the list for page 1,
 * appends later pages, and tells the adapter whether more can load. Tapping a row opens the detail
 * screen for that record's id.
 */
package app.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ui.BaseFragment;
import app.config.AppConstants;
import app.databinding.RefreshRecyclerBaseBinding;
import app.util.AppUtils;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashAdapter;
import com.ixvoro.android.olddriver.view.my.withdrawcash.detail.WithdrawCashDetailActivity;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class WithdrawInProgressFragment extends BaseFragment
    implements WithdrawCashView, SwipeRefreshLayout.OnRefreshListener {

  private Context context;
  private RefreshRecyclerBaseBinding binding;
  private WithdrawCashAdapter adapter;
  private int pageNo = 1;
  private WithdrawCashPresenter presenter;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_in_progress, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setFragmentName("WithdrawInProgressFragment");
    initRecyclerView();
    // onRefresh runs before setListeners so fetchData has created the presenter before the
    // load-more listener can call it; initRecyclerView must come first because both use the
    // adapter.
    onRefresh();
    setListeners();
  }

  /**
   * 初始化RecyclerView
   */
  private void initRecyclerView() {
    context = getContext();
    binding.swipeRefreshLayout.setOnRefreshListener(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new WithdrawCashAdapter(AppConstants.PAY_STATE_KEYS[1]);
    binding.recyclerView.setAdapter(adapter);
  }

  private void hideRefresh() {
    // Stops the spinner only if it is showing; called after success, after failure and on pause.
    if (binding.swipeRefreshLayout != null && binding.swipeRefreshLayout.isRefreshing()) {
      binding.swipeRefreshLayout.setRefreshing(false);
    }
  }

  private void setListeners() {
    binding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The callback's adapter parameter is the clicked list's adapter; its item at that
        // position is cast to a record to read the id.
        WithdrawCashDetailActivity.start(
            ((WithdrawCashResModel) adapter.getItem(position)).id);
      }
    });

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        pageNo++;
        presenter.loadWithdrawPage(pageNo, AppConstants.PAY_STATE_KEYS[1]);
      }
    }, binding.recyclerView);
  }

  @Override public void showWithdrawList(Boolean lastPageFlag,
                                         List<WithdrawCashResModel> withdrawCashResModelList) {
    hideRefresh();
    // A null or empty first page clears the list and shows the no-data view; an empty later page
    // ends load-more.
    if (withdrawCashResModelList == null || withdrawCashResModelList.size() == 0) {
      if (pageNo > 1) {
        adapter.loadMoreEnd();
        return;
      }
      adapter.setNewData(null);
      adapter.setEmptyView(R.layout.view_no_data_tip, binding.recyclerView);
      return;
    }
    // Example: page 2 arriving with 50 records and lastPageFlag false is appended, and load-more
    // stays enabled for page 3.
    if (pageNo <= 1) {
      adapter.setNewData(withdrawCashResModelList);
    } else {
      adapter.addData(withdrawCashResModelList);
    }
    if (lastPageFlag) {
      adapter.loadMoreEnd();
    } else {
      adapter.loadMoreComplete();
    }
  }

  @Override public void onPause() {
    hideRefresh();
    super.onPause();
  }

  @Override public void onRefresh() {
    pageNo = 1;
    fetchData();
  }

  @Override public void fetchData() {
    // Created on the first fetch and then reused for refreshes and load-more.
    if (presenter == null) {
      presenter = new WithdrawCashPresenterImpl(this);
    }
    presenter.loadWithdrawPage(pageNo, AppConstants.PAY_STATE_KEYS[1]);
  }

  @Override public void onFail(String errorMsg) {
    hideRefresh();
    // Example: a failure for page 3 sets pageNo back to 2 and marks load-more failed; a failed
    // first page leaves pageNo at 1 and only shows the toast.
    if (pageNo > 1) {
      pageNo--;
      adapter.loadMoreFail();
    }
    AppUtils.showToast(errorMsg);
  }
}
