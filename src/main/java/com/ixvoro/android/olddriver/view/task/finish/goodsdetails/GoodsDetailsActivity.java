/*
 * Lists the shipping units handled at one stop of a finished task. start puts the request as JSON
 * in the extras, and initData parses it back and calls requestData. The presenter fetches the
 * units and calls showShipUnits or onFail on this activity. showShipUnits writes the location name
 * and hands the unit list to GoodsDetailsAdapter, which builds one card per unit.
 */
package com.ixvoro.android.olddriver.view.task.finish.goodsdetails;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseActivity;
import app.databinding.ToolbarListBaseBinding;
import app.util.JsonUtils;
import router.Router;
import app.toast.ToastUtils;

import com.ixvoro.android.olddriver.model.request.FreightShipUnitsReqModel;
import com.ixvoro.android.olddriver.model.response.FreightShipUnitsResModel;

public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsView {

    private GoodsDetailsAdapter adapter;

    private FreightShipUnitsReqModel request;

    private GoodsDetailsPresenter presenter;

    private ToolbarListBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GoodsDetailsPresenterImpl(this);
        binding = DataBindingUtil.setContentView(this, com.ixvoro.android.youhuodriver.R.layout.activity_goods_details);
        initView();
    }

    private void initView() {
        setupToolbar(binding.toolbar);
        adapter = new GoodsDetailsAdapter(this);
        binding.dataRecyclerView.setAdapter(adapter);
        binding.dataRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * 展示货单详情
     */
    @Override
    public void showShipUnits(FreightShipUnitsResModel data) {
        binding.nameTv.setText(data.locationName);
        adapter.setData(data.activityShipUnits);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the key written by start. The parsed request is stored so that requestData can
        // send it again.
        request = JsonUtils.fromJson(savedInstanceState.getString("LocationId"), FreightShipUnitsReqModel.class);
        requestData();
    }

    public static void start(FreightShipUnitsReqModel request) {
        Bundle bundle = new Bundle();
        bundle.putString("LocationId", JsonUtils.toJson(request));
        Router.getInstance().to(GoodsDetailsActivity.class).extras(bundle).navigate();
    }

    @Override
    public void onFail(String message) {
        // Clears the waiting view before the toast, so a failed load does not leave the screen
        // blocked.
        dismissWaiting();
        ToastUtils.showToastMessage(this, message);
    }

    public void requestData() {
        // The presenter also shows the waiting view when its request subscribes and hides it when
        // the request ends, on success or error.
        showWaiting();
        presenter.loadShipUnits(request);
    }
}
