/*
 * Shows the user's work orders page by page: onCreate wires the toolbar, a search entry that opens
 * WorkSearchActivity, the list with its adapter, and a WorkOrderListPresenterImpl, and initData
 * shows a waiting indicator and loads the current page. Each load sends the page number and a page
 * size of 10 to the presenter, which answers through onWorkListLoaded or onFail. Both answers stop
 * the waiting indicator and the refresh spinner. The page field is shared by pull-to-refresh,
 * load-more and the failure path, so a failed load-more steps it back.
 */
package com.ixvoro.android.olddriver.view.my.work;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvoro.android.olddriver.model.request.WorkOrderListReqModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderListInfoResModel;
import com.ixvoro.android.olddriver.view.my.work.search.WorkSearchActivity;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.util.AppUtils;
import router.Router;

/**
 * "我的工单": the user's work orders, ten a page, with the counts waiting for and failing review.
 */
public class WorkListActivity extends BaseActivity implements WorkListView {
    private MyRecyclerView recyclerView;
    private TextView countTv;
    private WorkMyListAdapter adapter;
    private WorkListPresenter presenter;
    /**
     * Last-page flag from the latest answer, including a null one; load-more is refused with a
     * toast while it is true.
     */
    private boolean lastPage;
    /**
     * One-based page of the request in flight or last loaded, passed with the rows to the adapter.
     */
    private int page = 1;

    public static void start() {
        Router.getInstance().to(WorkListActivity.class).go();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_list);
        setupToolbar((Toolbar) findViewById(R.id.activity_my_work_list_toolbar));
        countTv = findViewById(R.id.activity_my_work_list_count_tv);
        findViewById(R.id.activity_my_work_list_et_search_key).setOnClickListener(v -> WorkSearchActivity.start());
        recyclerView = findViewById(R.id.activity_my_work_list_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkMyListAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter = new WorkOrderListPresenterImpl(this);
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // Refresh always restarts at the first page, so the result reaches the adapter
                // tagged as page 1.
                page = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                if (!lastPage) {
                    // The page is advanced before the request; if it fails, onFail steps it back,
                    // e.g. 3 becomes 4 and then 3 again.
                    page++;
                    load();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        showWaiting();
        load();
    }

    private void load() {
        WorkOrderListReqModel model = new WorkOrderListReqModel();
        model.setPage(page);
        model.setPageSize(10);
        presenter.requestWorkOrders(model);
    }

    @Override
    public void onWorkListLoaded(WorkOrderListInfoResModel info, boolean lastPage) {
        dismissWaiting();
        recyclerView.setRefreshing(false);
        this.lastPage = lastPage;
        if (info == null) {
            // A null result still updates the flag; the adapter receives null for this page and
            // the count text keeps its old value.
            adapter.updateData(page, null);
            return;
        }
        countTv.setText("待审核 " + info.getWaitCount() + "    审核失败 " + info.getRejectCount());
        adapter.updateData(page, info.getPageData());
    }

    @Override
    public void onFail(String errorMessage) {
        // Undoes the load-more increment so the next attempt asks for the same page; page 1 is
        // never lowered, so a failed refresh stays at 1.
        if (page > 1) {
            page--;
        }
        dismissWaiting();
        recyclerView.setRefreshing(false);
        AppUtils.showToast(errorMessage);
    }
}
