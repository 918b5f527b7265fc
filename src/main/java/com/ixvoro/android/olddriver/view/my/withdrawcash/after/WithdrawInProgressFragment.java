/*
 * Shows another status tab of withdraw records as a paged list that can be pulled to refresh.
 * Refresh, load-more and the presenter callbacks all share pageIndex: refresh puts it back to 1,
 * load-more raises it before asking for the next page, and a failed later page lowers it again in
 * showError. fetchData builds WithdrawPresenterImpl on first use, and its answers come back
 * through showData and showError, which use pageIndex to choose between replacing and appending
 * rows. A tap on a row opens the detail screen for that record's id.
 */
package com.ixvoro.android.olddriver.view.my.withdrawcash.after;

import app.config.AppConstants;
import app.util.AppUtils;
import app.base.ui.BaseFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashAdapter;
import com.ixvoro.android.olddriver.view.my.withdrawcash.detail.WithdrawCashDetailActivity;
import com.ixvoro.android.olddriver.view.widget.MySwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * Paged list of withdraw records for AppConstants.PAY_STATE_KEYS[1], which is passed to the adapter and to every
 * request. Swipe reloads from page 1, and reaching the bottom requests the next page.
 */
public class WithdrawInProgressFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, WithdrawContract.WithdrawView  {

    @BindView(R.id.withdraw_in_progress_swipe_refresh_layout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.withdraw_in_progress_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Taken from getContext() in initViews for the layout manager.
     */
    private Context context;

    private WithdrawCashAdapter adapter;
    private WithdrawContract.WithdrawPresenter presenter;

    /**
     * One-based number of the page last requested; a value of 1 makes the next response replace
     * the list.
     */
    private int pageIndex = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_withdraw_in_progress, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentName("WithdrawInProgressFragment");
        initViews();
        // Must run after initViews, which creates the adapter, and before initListeners: the
        // load-more listener calls presenter without a null check, and fetchData() creates it
        // here.
        onRefresh();
        initListeners();
    }

    private void initListeners() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the row from the adapter's data, so the cast holds only while
                // WithdrawCashAdapter stores WithdrawCashResModel items.
                WithdrawCashResModel model = (WithdrawCashResModel) adapter.getItem(position);
                WithdrawCashDetailActivity.start(model.id);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so that showData knows which page is arriving; once
                // page 4 has loaded, the next scroll requests page 5.
                pageIndex += 1;
                presenter.requestWithdrawList(pageIndex, AppConstants.PAY_STATE_KEYS[1]);
            }
        }, mRecyclerView);

    }

    private void initViews() {
        context = getContext();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WithdrawCashAdapter(AppConstants.PAY_STATE_KEYS[1]);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void fetchData() {
        // The presenter is built on the first call, from onRefresh, and is reused by every later
        // refresh and load-more.
        if (presenter == null) {
            presenter = new WithdrawPresenterImpl(this);
        }
        presenter.requestWithdrawList(pageIndex, AppConstants.PAY_STATE_KEYS[1]);

    }

    @Override
    public void showData(Boolean isEnd, List<WithdrawCashResModel> list) {
        // The spinner is stopped for every response, even load-more responses during which it is
        // not showing.
        stopRefreshing();
        // A null or empty first page clears the list and shows the no-data view; a null or empty
        // later page ends load-more and keeps the records already shown.
        if (list == null || list.size() == 0) {
            if (pageIndex <= 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.view_no_data_tip, mRecyclerView);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (pageIndex <= 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // With isEnd set, the footer shows the end state; otherwise loadMoreComplete lets the
            // next scroll load another page.
            if (isEnd) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showError(String msg) {
        stopRefreshing();
        // Rolls back only after a later page fails: a failure on page 5 sets pageIndex to 4, so
        // the next load-more requests page 5 again. A first-page failure leaves the shown rows
        // untouched and just shows the toast.
        if (pageIndex > 1) {
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
        AppUtils.showToast(msg);
    }

    @Override
    public void onPause() {
        // Stops the refresh animation so it does not keep running while the fragment is paused.
        stopRefreshing();
        super.onPause();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        fetchData();
    }

    private void stopRefreshing() {
        // Checks for null so that a call while the layout is not bound does nothing.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
