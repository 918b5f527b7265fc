/*
 * Shows a paged, pull-to-refresh list of collection settlements. The query's type and date range
 * come from a JSON request model stored in the fragment arguments under requestModelKey. Each
 * fetch parses those arguments again, builds a new request for the current page, and hands it to a
 * CollectionPresenterImpl, which answers through onDataLoaded or onFail. The page counter, the
 * lastPage flag and the settlements list are shared by the refresh listener, the lifecycle
 * callbacks and those results. Page 1 replaces the list, later pages are appended, and the whole
 * list is marked for date headers before it goes to the adapter.
 */
package com.ixvoro.android.olddriver.view.my.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.CollectionSettlementReqModel;
import com.ixvoro.android.olddriver.model.response.CollectionSettlementResModel;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseFragment;
import app.carplate.ListDividerDecoration;
import app.util.JsonUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionManagerFragment extends BaseFragment implements CollectionView {

    @BindView(R.id.activity_collection_manager_recycleView)
    MyRecyclerView recyclerView;
    @BindView(R.id.activity_collection_manager_uncollection)
    LinearLayout unCollectionLl;
    @BindView(R.id.activity_collection_manager_all_check)
    CheckBox checkBox;
    @BindView(R.id.activity_collection_manager_amount)
    TextView amountTv;
    @BindView(R.id.activity_collection_manager_submit)
    Button submitBtn;
    @BindView(R.id.activity_collection_manage_back)
    ImageView backIv;


    /**
     * Taken from the most recent successful response; while true, onLoadMore does not advance
     * page.
     */
    private boolean lastPage;

    /**
     * Starts empty, is replaced by the page-1 response list, and then grows as later pages are
     * appended.
     */
    List<CollectionSettlementResModel> settlements;
    /**
     * Type for which the uncollected bar is shown when the list is not empty.
     */
    private int uncollectedType = 2;
    private int  type = 0;
    private CollectionManagerAdapter adapter;
    private CollectionPresenter presenter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_collection_manage, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentName("WithdrawBeforeFragment");
        initRecyclerView();
        presenter = new CollectionPresenterImpl(this);
    }


    private void initRecyclerView() {
        settlements = new ArrayList<>();
        adapter = new CollectionManagerAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), R.color.colorGray1));
        submitBtn.setEnabled(false);
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // Refresh goes through requestPage, which shows no waiting dialog; the refresh
                // indicator is stopped in onDataLoaded or onFail.
                page = 1;
                requestPage();
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the fetch, and onFail rolls it back, so a failed page is
                // asked for again on the next load-more.
                if (!lastPage) {
                    page++;
                    fetchData();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });

    }

    public static String requestModelKey = "KEY_REQ_MODEL";
    public int page = 1;

    /**
     * Builds the same request as fetchData but without showing the waiting dialog.
     */
    public void requestPage() {
        requestModel = JsonUtils.fromJson(getArguments().getString(requestModelKey), CollectionSettlementReqModel.class);
        if (requestModel != null) {
            type = requestModel.type;
        }
        // This local shadows the field, so the dates come from the parsed arguments through
        // this.requestModel, while page and pageSize are set per call.
        CollectionSettlementReqModel requestModel = new CollectionSettlementReqModel();
        requestModel.type = type;
        requestModel.startDate = this.requestModel.startDate;
        requestModel.endDate = this.requestModel.endDate;
        requestModel.page = page;
        requestModel.pageSize = 50;
        presenter.requestSettlements(requestModel);
    }

    private CollectionSettlementReqModel requestModel;

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1, so that result replaces the list shown
        // before.
        page = 1;
        fetchData();
    }

    @Override
    public void onDataLoaded(List<CollectionSettlementResModel> settlements, boolean lastPage) {
        dismissWaiting();
        recyclerView.setRefreshing(false);
        this.lastPage = lastPage;
        for (CollectionSettlementResModel model : settlements) {
            model.type = type;
        }
        // The uncollected bar stays visible while any loaded item remains, including earlier pages.
        if (type == uncollectedType && (settlements.size() > 0 || (page > 1 && this.settlements != null && this.settlements.size() > 0))) {
            unCollectionLl.setVisibility(View.VISIBLE);
        } else {
            unCollectionLl.setVisibility(View.GONE);
        }
        // Page 1 adopts the incoming list object itself, and later pages are appended to that same
        // list.
        if (page == 1) {
            this.settlements = settlements;
        } else {
            this.settlements.addAll(settlements);
        }
        if (this.settlements == null) {
            return;
        }
        // Show the date only on the first item of each run of equal dates
        for (int i = 0; i < this.settlements.size(); i++) {
            if (i == 0) {
                this.settlements.get(0).isShowDate = true;
            } else {
                // An empty date never merges with the row before it; dates A, A, B, empty, empty
                // give true, false, true, true, true.
                if (!TextUtils.isEmpty(this.settlements.get(i).date) && this.settlements.get(i).date.equals(this.settlements.get(i - 1).date)) {
                    this.settlements.get(i).isShowDate = false;
                } else {
                    this.settlements.get(i).isShowDate = true;
                }
            }
        }
        ((CollectionManagerAdapter) recyclerView.getAdapter()).updateData(1, this.settlements);
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        recyclerView.setRefreshing(false);
        // Undoes the increment made by onLoadMore; a failure at page 3 leaves page at 2, and page
        // 1 is never decremented.
        if (page > 1) {
            page--;
        }
        AppUtils.showToast(msg);
    }


    /**
     * Parses the arguments again on each call and shows the waiting dialog, which onDataLoaded or
     * onFail dismisses.
     */
    @Override
    public void fetchData() {
        requestModel = JsonUtils.fromJson(getArguments().getString(requestModelKey), CollectionSettlementReqModel.class);
        if (requestModel != null) {
            type = requestModel.type;
        }
        CollectionSettlementReqModel requestModel = new CollectionSettlementReqModel();
        requestModel.type = type;
        requestModel.startDate = this.requestModel.startDate;
        requestModel.endDate = this.requestModel.endDate;
        requestModel.page = page;
        requestModel.pageSize = 50;
        showWaiting();
        presenter.requestSettlements(requestModel);
    }

}
