/*
 * Screen for a pickup code whose binding must be undone: it shows the bound receiver and order
 * counts, and its button sends the unbind request through the presenter. After the server
 * confirms, it fetches the task's receivers, then either opens the order list directly when there
 * is exactly one or opens BindCodeListActivity to choose, closing itself in both cases. onCreate
 * sets empty placeholders and the presenter, and initData replaces the models from the JSON that
 * launch stored under KEY_BIND_CODE_FAIL. Each failure callback clears the waiting indicator and
 * shows a toast.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.fail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.request.AllPickupReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.GetOrderListByReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.UnBindPickupCodeReqModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.BindInfoResModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.BindCodeListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList.BindCodeOrderListActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.util.AppUtils;
import util.StringUtils;
import app.util.JsonUtils;
import router.Router;

public class BindCodeFailActivity extends BaseActivity implements BindCodeFailView {

    @BindView(R.id.activity_bind_code_fail_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_bind_code_fail_code)
    TextView codeTv;
    @BindView(R.id.activity_bind_code_fail_location)
    TextView locationTv;
    @BindView(R.id.activity_bind_code_fail_addressTv)
    TextView addressTv;
    @BindView(R.id.activity_bind_code_list_orderNumberTv)
    TextView orderNumberTv;
    @BindView(R.id.activity_bind_code_fail_total_number)
    TextView numberTv;
    @BindView(R.id.activity_bind_code_fail_backBtn)
    Button backBtn;
    @BindView(R.id.activity_bind_code_fail_bindBtn)
    Button bindBtn;

    private BindCodeFailPresenter presenter;
    private BindInfoResModel bindInfo;
    /**
     * Source of the out-task id and of the pickup code used for unbinding and for both follow-up
     * screens.
     */
    private AllPickupReceiverResModel pickupReceiverModel;

    /**
     * Needs bindInfo with a non-null shipper, which initData supplies. For a bind count of 12 the
     * text is 已绑定订单:12 个 and the span runs from 6 to 6 + 2 = 8, covering the two digits.
     */
    private void refreshViews() {
        codeTv.setText("二维码编号:" + bindInfo.getPickupCode());
        locationTv.setText(bindInfo.getShipper().getReceiverName());
        addressTv.setText(bindInfo.getShipper().getDestLocationAddress());
        // Highlight the bound count that follows the 6-character label
        orderNumberTv.setText(StringUtils.highlight("已绑定订单:" + bindInfo.getBindCount() + " 个", 6, 6 + (bindInfo.getBindCount() + "").length()));
        numberTv.setText("总订单:" + bindInfo.getTotalCount() + " 个");
    }


    public static void launch(AllPickupReceiverResModel pickupReceiver) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_BIND_CODE_FAIL", JsonUtils.toJson(pickupReceiver));
        Router.getInstance().build(BindCodeFailActivity.class).withBundle(bundle).open();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the key, the placeholders from onCreate stay in place and refreshViews is not
        // called.
        if (savedInstanceState == null || !savedInstanceState.containsKey("KEY_BIND_CODE_FAIL")) {
            return;
        }
        pickupReceiverModel = JsonUtils.fromJson(savedInstanceState.getString("KEY_BIND_CODE_FAIL"), AllPickupReceiverResModel.class);
        bindInfo = pickupReceiverModel.getBindInfo();
        refreshViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_code_fail);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        // Placeholders so the fields are not null before initData; initData overwrites both when
        // the launch bundle holds the task.
        bindInfo = new BindInfoResModel();
        presenter = new BindCodeFailPresenterImpl(this);
        pickupReceiverModel = new AllPickupReceiverResModel();

    }

    @OnClick(R.id.activity_bind_code_fail_bindBtn)
    public void onClick(View v) {
        // The waiting indicator shown here stays up across the unbind and the receiver fetch. It
        // is cleared in onReceiverInfoLoaded or onFail.
        if (v.getId() == R.id.activity_bind_code_fail_bindBtn) {
            showWaiting();
            UnBindPickupCodeReqModel pickupCodeReqModel = new UnBindPickupCodeReqModel();
            LocationModel lastLocation = LocationServiceManager.getInstance().getLastLocation();
            // Without a successful location fix, the coordinates stay unset and the request still
            // goes out.
            if (lastLocation.isSuccess()) {
                pickupCodeReqModel.setLatitude(lastLocation.getLatitude());
                pickupCodeReqModel.setLongitude(lastLocation.getLongitude());
            }
            pickupCodeReqModel.setPickUpCode(pickupReceiverModel.getBindInfo().getPickupCode());
            presenter.unbindPickupCode(pickupCodeReqModel);
        }
    }

    @Override
    public void onUnbindSuccess(boolean success) {
        AppUtils.showToast("成功解除绑定!");
        AllPickupReceiverReqModel receiverReqModel = new AllPickupReceiverReqModel();
        receiverReqModel.setOutTaskId(pickupReceiverModel.getOutTaskId());
        // The pickup code is set only when bind info exists; the out-task id is always sent.
        if(pickupReceiverModel.getBindInfo() != null)
        receiverReqModel.setPickUpCode(pickupReceiverModel.getBindInfo().getPickupCode());
        presenter.fetchReceiverInfo(receiverReqModel);
    }

    @Override
    public void onReceiverInfoLoaded(AllPickupReceiverResModel data) {
        dismissWaiting();
        // A null receiver list stops here with a toast, and the screen stays open.
        if (data.getReceiverInfos() == null) {
            AppUtils.showToast("收货方为空");
            return;
        }
        // Exactly one receiver skips the choice screen. A non-null but empty list falls to the
        // else branch and opens the chooser with no rows.
        if (data.getReceiverInfos().size() == 1) {
            showWaiting();
            GetOrderListByReceiverReqModel receiverReqModel = new GetOrderListByReceiverReqModel();
            if(pickupReceiverModel.getBindInfo() != null)
            receiverReqModel.setPickupCode(pickupReceiverModel.getBindInfo().getPickupCode());
            receiverReqModel.setShipmentCode(pickupReceiverModel.getOutTaskId());
            receiverReqModel.setShipper(data.getReceiverInfos().get(0));
            BindCodeOrderListActivity.launchOrderList(receiverReqModel);
            finish();
        } else {
            // Both ids are copied onto the response so that BindCodeListActivity can build its
            // order-list request from it.
            data.setOutTaskId(pickupReceiverModel.getOutTaskId());
            data.setPickupCode(pickupReceiverModel.getBindInfo().getPickupCode());
            BindCodeListActivity.launch(data);
            finish();
        }
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // The presenter's pending requests are dropped along with the activity, so onUnbindSuccess
        // and onReceiverInfoLoaded cannot arrive after it is destroyed.
        super.onDestroy();
        presenter.onDestroy();
    }
}
