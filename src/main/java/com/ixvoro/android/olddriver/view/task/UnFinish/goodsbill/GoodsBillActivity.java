/*
 * Shows the ship units of one activity as a list. A caller uses start, which puts the request
 * model into the extras as JSON under SHIP_UNIT_LIST. initData parses that JSON back and loadData
 * hands the model to the presenter. The presenter answers through showShipUnits, which adds a
 * header from the summary info and fills the adapter, or through onFail, which shows a toast. Both
 * callbacks close the waiting indicator that loadData opened.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.ActivityShipUnitsReqModel;
import com.ixvoro.android.olddriver.model.response.ActivityShipUnitsHeadResModel;
import com.ixvoro.android.olddriver.model.response.ActivityShipUnitsResModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.util.AppUtils;
import util.StringUtils;
import app.util.JsonUtils;
import router.Router;

public class GoodsBillActivity extends BaseActivity implements GoodsBillView {

    @BindView(R.id.goods_bill_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.goods_bill_recycler_view)
    RecyclerView mRecyclerView;
    private ActivityShipUnitsReqModel requestModel;
    private GoodsBillPresenter presenter;
    private GoodsBillAdapter adapter;

    @Override
    public void initData(Bundle bundle) {
        // If the extra is missing, or its JSON does not parse to a model, no request is made and
        // the list stays empty.
        if (bundle != null && bundle.containsKey("SHIP_UNIT_LIST")) {
            requestModel = JsonUtils.fromJson(bundle.getString("SHIP_UNIT_LIST"), ActivityShipUnitsReqModel.class);
            if (requestModel != null) {
                loadData();
            }
        }
    }

    public void loadData() {
        // The presenter is created once and reused on later calls, so onDestroy has a single
        // presenter to release.
        if (presenter == null) {
            presenter = new GoodsBillPresenterImpl(this);
        }
        // showShipUnits or onFail closes this indicator, depending on the outcome.
        showWaiting();
        presenter.loadShipUnits(requestModel);
    }

    @Override
    public void showShipUnits(ActivityShipUnitsResModel res) {
        dismissWaiting();
        // Header and rows are handled separately. A response with summary info but no details
        // still gets a header. An empty or missing detail list leaves the adapter's current rows
        // as they were.
        if (res != null && res.simpleInfo != null) {
            // Each call adds a new header view built from the latest summary.
            adapter.addHeaderView(createHeaderView(res.simpleInfo));
        }
        if (res != null && res.shipUnitDetails != null && res.shipUnitDetails.size() > 0) {
            adapter.setNewData(res.shipUnitDetails);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_bill);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here and filled later by showShipUnits.
        adapter = new GoodsBillAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    private View createHeaderView(ActivityShipUnitsHeadResModel res) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_goods_bill_list_header, null);
        TextView shortDescriptionTv = headerView.findViewById(R.id.goods_bill_list_header_name_tv);
        TextView businessCodeDescriptionTv = headerView.findViewById(R.id.goods_bill_list_header_code_tv);
        // An empty short description hides the name view instead of leaving a blank line.
        if (TextUtils.isEmpty(res.shortDescription)) {
            headerView.findViewById(R.id.goods_bill_list_header_name_tv).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.goods_bill_list_header_name_tv).setVisibility(View.VISIBLE);
            shortDescriptionTv.setText(res.shortDescription);
        }
        if (!StringUtils.isNullOrEmpty(res.businessCodeDescription)) {
            // The description may hold the two characters backslash and n; replace turns each pair
            // into a real line break, e.g. "A\nB" written literally shows as two lines, A and B.
            businessCodeDescriptionTv.setText(res.businessCodeDescription.replace("\\n", "\n"));
        }
        return headerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only if loadData ran, so this guards screens that never loaded.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    /**
     * The model travels as a JSON string because the extras hold it under the same key that
     * initData reads back.
     */
    public static void start(ActivityShipUnitsReqModel requestModel) {
        Bundle values = new Bundle();
        values.putString("SHIP_UNIT_LIST", JsonUtils.toJson(requestModel));
        Router.getInstance().target(GoodsBillActivity.class).extras(values).navigate();
    }
}
