/*
 * Shows the shippers or receivers of a pickup task as a list and opens the order list for the row
 * the driver taps. launch turns the task model into JSON under KEY_BIND_CODE_LIST, and initData
 * parses it back, sets the toolbar title and fills the adapter that onCreate built. The item click
 * handler reads the same parsed model, so a tap does nothing until initData has stored one. A
 * result for request code 10000 with RESULT_OK closes the list.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.GetOrderListByReceiverReqModel;
import com.ixvoro.android.olddriver.model.response.AllPickupReceiverResModel;
import com.ixvoro.android.olddriver.model.response.ShipperBeanResModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList.BindCodeOrderListActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import router.Router;
import app.util.JsonUtils;

public class BindCodeListActivity extends BaseActivity {

    @BindView(R.id.activity_bind_code_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_bind_code_list_code)
    TextView codeTv;
    @BindView(R.id.activity_bind_code_list_recycleView)
    RecyclerView mRecyclerView;

    /**
     * Created in onCreate; initData fills it, so initData needs onCreate to have run first.
     */
    private BindCodeListAdapter adapter;
    /**
     * Task parsed from the launch bundle. It stays null until initData succeeds, and the click
     * handler returns early while it is null.
     */
    private AllPickupReceiverResModel pickupReceiverModel;

    public static void launch(AllPickupReceiverResModel pickupReceiver) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_BIND_CODE_LIST", JsonUtils.toJson(pickupReceiver));
        Router.getInstance().build(BindCodeListActivity.class).withBundle(bundle).open();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null || !savedInstanceState.containsKey("KEY_BIND_CODE_LIST")) {
            return;
        }
        // A null result leaves the screen untitled and the list empty.
        pickupReceiverModel = JsonUtils.fromJson(savedInstanceState.getString("KEY_BIND_CODE_LIST"), AllPickupReceiverResModel.class);
        if (pickupReceiverModel == null) {
            return;
        }
        // Task type 1 lists the receivers, any other type lists the shippers
        if (pickupReceiverModel.getTypeTask() == 1) {
            mToolbar.setTitle("选择收货方");
            adapter.updateData(1, pickupReceiverModel.getReceiverInfos());
        } else {
            mToolbar.setTitle("选择发货方");
            adapter.updateData(1, pickupReceiverModel.getShipperInfos());
        }
        // Copies the task type onto each shipper so that BindCodeListAdapter's bind shows the
        // source address and shipper name when the type is 2. Receiver entries are not stamped.
        if (pickupReceiverModel.getShipperInfos() != null && pickupReceiverModel.getShipperInfos().size() > 0) {
            for (ShipperBeanResModel shipperBeanResModel : pickupReceiverModel.getShipperInfos()) {
                shipperBeanResModel.setType(pickupReceiverModel.getTypeTask());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 with RESULT_OK closes this list; any other result just passes
        // through super.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_code_list);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BindCodeListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object shipperBeanResModel) {
                GetOrderListByReceiverReqModel receiverReqModel = new GetOrderListByReceiverReqModel();
                if (pickupReceiverModel == null) {
                    return;
                }
                // The order-list request carries the task's outTaskId as its shipment code, along
                // with the task's pickup code.
                receiverReqModel.setShipmentCode(pickupReceiverModel.getOutTaskId());
                receiverReqModel.setPickupCode(pickupReceiverModel.getPickupCode());
                // Type 1 puts the row in the shipper slot. Other types put it in the shipper-bean
                // slot and also pass the task's getType value, which is not the same getter as
                // getTypeTask.
                if (pickupReceiverModel.getTypeTask() == 1) {
                    receiverReqModel.setShipper((ShipperBeanResModel) shipperBeanResModel);
                } else {
                    receiverReqModel.setShipperBean((ShipperBeanResModel) shipperBeanResModel);
                    receiverReqModel.setType(pickupReceiverModel.getType());
                }
                BindCodeOrderListActivity.launchOrderListWithType(receiverReqModel, pickupReceiverModel.getTypeTask());
            }
        });


    }

}
