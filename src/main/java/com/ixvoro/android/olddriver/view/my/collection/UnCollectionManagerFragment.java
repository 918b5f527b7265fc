/*
 * Presents the paged settlements as a selectable list for settling. Rows can be checked one by one
 * or all at once, a summary line tracks the checked total and count, and submit opens the collect
 * screen with the checked rows' IDs and sum. Loading takes type and dates from the arguments' JSON
 * request model, asks for 50 rows of the current page, and gets its answer through onDataLoaded or
 * onFail. The allChecked flag, the isCheck field of each adapter row and the summary are kept in
 * step by the two check listeners through updateSummary.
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
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.CollectionSettlementReqModel;
import com.ixvoro.android.olddriver.model.response.CollectionSettlementResModel;
import com.ixvoro.android.olddriver.view.collect.CollectActivity;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.carplate.ListDividerDecoration;
import app.util.JsonUtils;
import app.util.AppUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UnCollectionManagerFragment extends BaseFragment implements CollectionView {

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


    private boolean lastPage;

    List<CollectionSettlementResModel> settlements;
    /**
     * Type for which the uncollected bar is shown when the list is not empty.
     */
    private int uncollectedType = 2;
    private int type = 0;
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
        initViews();
        presenter = new CollectionPresenterImpl(this);
    }


    private void initViews() {
        settlements = new ArrayList<>();
        adapter = new CollectionManagerAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), R.color.colorGray1));
        // After any row's check changes, the select-all state is recomputed by scanning the
        // adapter rows: one unchecked row clears it, and with no rows it ends up true.
        adapter.setCheckListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                allChecked = true;
                for (CollectionSettlementResModel model : adapter.getData()) {
                    if (!model.isCheck) {
                        allChecked = false;
                        break;
                    }
                }
                checkBox.setChecked(allChecked);
                updateSummary();
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from toggling allChecked rather than from reading the box,
                // and the box is then forced to match before every row is set to it.
                allChecked = !allChecked;
                checkBox.setChecked(allChecked);
                for (CollectionSettlementResModel model : adapter.getData()) {
                    model.isCheck = allChecked;
                }
                updateSummary();
                // The rows' isCheck values were changed directly, so the list is redrawn to show
                // them.
                adapter.refreshList();
            }
        });


        // updateSummary enables the button once at least one row is checked.
        submitBtn.setEnabled(false);
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // Refresh uses fetchData, which shows no waiting dialog; the refresh indicator is
                // stopped in onDataLoaded or onFail.
                page = 1;
                fetchData();
            }

            @Override
            public void onLoadMore() {
                // Load-more goes through loadPage, which shows the waiting dialog; if the request
                // fails, onFail rolls page back.
                if (!lastPage) {
                    page++;
                    loadPage();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });

    }

    public static String requestModelKey = "KEY_REQ_MODEL";
    public int page = 1;

    public void loadPage() {
        requestModel = JsonUtils.fromJson(getArguments().getString(requestModelKey), CollectionSettlementReqModel.class);
        if (requestModel != null) {
            type = requestModel.type;
        }
        showWaiting();
        // This local shadows the field: the dates come from the parsed arguments, while page and
        // size are set here.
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
        // Each resume reloads page 1, which replaces the list shown before.
        page = 1;
        loadPage();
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
        // Page 1 adopts the incoming list object, and later pages are appended to it.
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
                // An empty date is never merged with the row before it; dates A, A, B, empty give
                // true, false, true, true.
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
        // Undoes onLoadMore's increment so the failed page is retried; a failure at page 3 leaves
        // page at 2, and page 1 stays 1.
        if (page > 1) {
            page--;
        }
        AppUtils.showToast(msg);
    }

    /**
     * Sums amountReceived over the checked rows and counts them. The button is enabled and
     * selected only when at least one row is checked, and the sum is kept in totalAmount.
     */
    private void updateSummary() {
        boolean enable = false;
        double amount = 0;
        int count = 0;
        for (CollectionSettlementResModel settlement : adapter.getData()) {
            if (settlement.isCheck) {
                amount += settlement.amountReceived;
                count++;
                enable = true;
            }
        }
        totalAmount = amount;
        submitBtn.setEnabled(enable);
        submitBtn.setSelected(enable);
        submitBtn.setText("结款(" + count + ")");
        // The range passed starts at 3 and ends at the amount text's length plus 4. For 12.5 that
        // gives 3 to 8, which runs from the index of the currency sign to the end of the
        // eight-character string. With nothing checked, the text ends in 0.0.
        amountTv.setText(StringUtils.highlight("合计：￥" + amount, 3, ("" + amount).length() + 4));
    }

    boolean allChecked;
    /**
     * Holds the last sum from updateSummary; onClick computes its own sum instead of reading this
     * field.
     */
    double totalAmount = 0;

    /**
     * Same request as loadPage, but without the waiting dialog; pull-to-refresh uses it.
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
        presenter.requestSettlements(requestModel);
    }

    /**
     * At click time, gathers the activityId and amountReceived of every checked row, passes the
     * IDs and their sum to CollectActivity, then logs an analytics event.
     */
    @OnClick({R.id.activity_collection_manager_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.activity_collection_manager_submit) {
            ArrayList<String> ids = new ArrayList<>();
            double amount = 0;
            for (CollectionSettlementResModel model : adapter.getData()) {
                if (model.isCheck) {
                    amount += model.amountReceived;
                    ids.add(model.activityId);
                }
            }
            CollectActivity.startWithAmount(ids, amount);
            AnalyticsHelper.logEvent("收款管理", "结款");
        }
    }
}
