/*
 * Lets the user search work orders by text and pages the results into a refreshable list. The
 * keyboard action, pull-to-refresh and load-more each set page and call doSearch. doSearch builds
 * a request for ten items of that page from the search box text and hands it to the presenter. The
 * presenter answers on the main thread through showSearchResult, which stores lastPage and passes
 * the page number on to the adapter, or through onFail, which undoes a page increment. page and
 * lastPage are the state shared between these callbacks.
 */
package com.ixvoro.android.olddriver.view.my.work.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseActivity;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.FuzzySearchWorkOrderReqModel;
import com.ixvoro.android.olddriver.model.response.WorkOrderListResModel;
import com.ixvoro.android.olddriver.view.my.work.WorkMyListAdapter;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

import app.carplate.DividerItemDecoration;
import router.Router;
import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.util.StatusBarHelper;

public class WorkSearchActivity extends BaseActivity implements WorkSearchView {
    @BindView(R.id.activity_my_work_search_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_my_work_search_et_search_key)
    EditText searchEt;
    @BindView(R.id.activity_my_work_search_recycleView)
    MyRecyclerView mRecyclerView;
    WorkSearchPresenter presenter;
    private WorkMyListAdapter adapter;
    /**
     * Taken from each successful response; load-more reads it to decide whether another page may
     * be requested.
     */
    private boolean lastPage;
    /**
     * Page number of the latest request, starting at 1; it is moved forward before a load-more
     * request and back when that request fails.
     */
    private int page = 1;

    public static void start() {
        Router.getInstance().to(WorkSearchActivity.class).go();
    }

    @Override
    public void initData(Bundle args) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_search);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        initView();
    }

    private void initView() {
        presenter = new WorkSearchPresenterImpl(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new WorkMyListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not just a search key, hides the keyboard, shows the waiting
                // dialog and restarts from page 1.
                KeyboardUtils.hideKeyboardForView(v);
                showWaiting();
                page = 1;
                doSearch();
                return true;
            }
        });
        mRecyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                page = 1;
                doSearch();
            }

            @Override
            public void onLoadMore() {
                // For example, page 2 that is not the last becomes page 3 and is requested; on the
                // last page only a toast appears and no request is made.
                if (!lastPage) {
                    page++;
                    doSearch();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparentStatusBar(this);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    public void doSearch() {
        FuzzySearchWorkOrderReqModel model = new FuzzySearchWorkOrderReqModel();
        // The page size is fixed at ten orders per request.
        model.setPageSize(10);
        model.setPage(page);
        // The query text is read at request time, so a refresh or load-more uses whatever the box
        // holds now.
        model.setQueryStr(searchEt.getText().toString());
        presenter.search(model);
    }

    @Override
    public void onFail(String error) {
        dismissWaiting();
        // Reverses the load-more increment so a retry asks for the same page again, for example a
        // failed page 3 goes back to 2; page 1 never drops below 1.
        if (page > 1) {
            page--;
        }
        // The refresh indicator is stopped on both outcomes so it never keeps spinning after a
        // response.
        mRecyclerView.setRefreshing(false);
        AppUtils.showToast(error);
    }

    @Override
    public void showSearchResult(List<WorkOrderListResModel> orders, boolean lastPage) {
        dismissWaiting();
        this.lastPage = lastPage;
        mRecyclerView.setRefreshing(false);
        // The current page number is passed along with the orders.
        adapter.updateData(page, orders);
    }


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the screen closes.
        KeyboardUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    @OnClick({R.id.activity_my_work_search_cancelTv})
    public void onClick(View v) {
        int viewId = v.getId();
        // The binding class routes only the cancel view to this handler, so the id check always
        // matches it.
        if (viewId == R.id.activity_my_work_search_cancelTv) {
            KeyboardUtils.hideKeyboard(this);
            finish();
        }
    }
}
