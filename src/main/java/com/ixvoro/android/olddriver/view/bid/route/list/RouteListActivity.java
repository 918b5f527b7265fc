/*
 * Shows the user's subscribed routes with a count against a limit of five, and lets the user add,
 * edit or delete them. onCreate binds the views, creates the presenter and then calls initView,
 * which wires the adapter and starts the first load; this order matters because initView and
 * refresh both use the presenter. Each load or delete opens the waiting indicator, and the
 * presenter answers through showRoutes, onDeleteSuccess or onFail. A successful delete, or an OK
 * result for request code 99, triggers a fresh load, so the list is re-read through the presenter
 * rather than changed locally.
 */
package com.ixvoro.android.olddriver.view.bid.route.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.response.SubscribeRouteListResModel;
import com.ixvoro.android.olddriver.model.response.SubscribeRouteResModel;
import com.ixvoro.android.olddriver.view.bid.route.AddRouteActivity;
import com.ixvoro.android.olddriver.view.widget.MyLinearLayoutManager;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.click.DebouncedClickListener;
import app.util.AppUtils;

import router.Router;

public class RouteListActivity extends BaseActivity implements RouteListView {
    @BindView(R.id.activity_route_manage_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_route_manage_number)
    TextView numberTv;
    @BindView(R.id.activity_route_manage_add)
    TextView addTv;
    @BindView(R.id.activity_route_manage_recycleView)
    RecyclerView recyclerView;

    private RouteListAdapter adapter;
    private RouteListPresenter presenter;

    /**
     * Starts this screen through Router so the caller gets its result under requestCode; back
     * navigation reports RESULT_OK.
     */
    public static void startForResult(int requestCode) {
        Router.getInstance().to(RouteListActivity.class).startForResult(requestCode);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    private void initView() {
        adapter = new RouteListAdapter(this);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Set after setupToolbar runs in onCreate, so it replaces any navigation listener that
        // call installed.
        toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        // Clicking the delete button of an item removes that route
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object item) {
                // The adapter passes the row's bound SubscribeRouteListResModel as item, so this
                // cast holds for its delete clicks.
                SubscribeRouteListResModel subscribeRouteListResModel = (SubscribeRouteListResModel) item;
                showWaiting();
                presenter.deleteRoute(subscribeRouteListResModel.getRouteId());
            }
        });
        refresh();
    }

    /**
     * Shared by the first load, delete success and the add or edit result; showRoutes or onFail
     * closes the waiting indicator opened here.
     */
    public void refresh() {
        showWaiting();
        presenter.loadRoutes();
    }

    @Override
    public void showRoutes(SubscribeRouteResModel subscribeRouteResModel) {
        dismissWaiting();
        // A null payload still dismisses the indicator but leaves the count, list and add button
        // as they were.
        if (subscribeRouteResModel == null) {
            return;
        }
        // For example, a count of 3 gives a label ending in (3/5).
        numberTv.setText("我关注的常用线路（" + subscribeRouteResModel.getCount() + "/5)");
        adapter.setData(subscribeRouteResModel.getPageData());
        // The add button shows only below five routes: a count of 3 shows it, and a count of 5 or
        // more hides it.
        if (subscribeRouteResModel.getCount() < 5) {
            addTv.setVisibility(View.VISIBLE);
        } else {
            addTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteSuccess(Boolean deleted) {
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 is the request code for AddRouteActivity from both the add button here and the
        // adapter's edit button; any other code or a non-OK result leaves the list alone.
        if (resultCode == RESULT_OK && requestCode == 99) {
            refresh();
        }
    }

    @OnClick({R.id.activity_route_manage_add})
    public void onClick(View v) {
        if (v.getId() == R.id.activity_route_manage_add) {
            AddRouteActivity.startForResult("", 99);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_manage);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        presenter = new RouteListPresenterImpl(this);
        initView();
    }

    @Override
    public void onFail(String message) {
        AppUtils.showToast(message);
        dismissWaiting();
    }
}
