/*
 * Second step of an abnormal shipment report. It lists the ship units at the location passed in,
 * lets the driver tick units and enter counts, and returns the selection to the caller. start
 * packs the request model as JSON into the extras; initData unpacks it and asks the presenter for
 * the location's units; the loaded list is merged with units already chosen in saveModel before it
 * reaches the adapter. Each adapter change rebuilds exceptionShipUnits and the submit state. On
 * submit the selection either goes to the server for an amount calculation or is returned
 * directly, and onAmountCalculated puts the result into the activity result and closes the screen.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.AmountCalculationSoReqModel;
import com.ixvoro.android.olddriver.model.request.BatchSaveFreightExceptionReqModel;
import com.ixvoro.android.olddriver.model.request.LocationShipUnitListReqModel;
import com.ixvoro.android.olddriver.model.response.ActivityShipUnitInfoResModel;
import com.ixvoro.android.olddriver.model.response.AmountCalculationResModel;
import com.ixvoro.android.olddriver.model.response.ExceptionShipUnitAmountResModel;
import com.ixvoro.android.olddriver.model.response.LocationShipUnitListResModel;
import com.ixvoro.android.olddriver.model.response.ShipUnitDetailsResModel;
import com.ixvoro.android.youhuodriver.R;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.util.AppUtils;

import router.Router;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AbnormalStepTwoActivity extends BaseActivity implements AbnormalStepTwoView {

    @BindView(R.id.activity_abnormal_upload_step_two_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_abnormal_upload_step_two_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.activity_abnormal_upload_step_two_sureBtn)
    Button submitBtn;

    AbnormalStepTwoPresenter presenter;
    AbnormalStepTwoGoodsAdapter goodsAdapter;
    BatchSaveFreightExceptionReqModel saveModel;
    List<ExceptionShipUnitAmountResModel> exceptionShipUnits;
    /**
     * Reset to false on every collect pass, so it reflects only the units ticked at that moment.
     */
    private boolean needAmountCalc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_upload_step_two);
        ButterKnife.bind(this);
        presenter = new AbnormalStepTwoPresenterImpl(this);
        setupToolbar(toolbar);
        initView();
    }

    /**
     * The model travels as a JSON string under result_abnormal_model, the key initData reads, and
     * the screen is started with request code 97 so the caller can recognise its result.
     */
    public static void start(BatchSaveFreightExceptionReqModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("result_abnormal_model", JsonUtils.toJson(model));
        Router.getInstance().extras(bundle).to(AbnormalStepTwoActivity.class).startForResult(97);
    }

    @Override
    public void initData(Bundle bundle) {
        // Without the key nothing is loaded and the list stays empty. A string that parses to null
        // also stops here, leaving saveModel null.
        if (bundle.containsKey("result_abnormal_model")) {
            saveModel = JsonUtils.fromJson(bundle.getString("result_abnormal_model"), BatchSaveFreightExceptionReqModel.class);
            if (saveModel == null) {
                return;
            }
            final String orderCode = saveModel.locationId;
            requestLocationShipUnits();
        }
    }

    /**
     * The waiting dialog shown here is closed in onLocationShipUnitsLoaded or onFail.
     */
    private void requestLocationShipUnits() {
        showWaiting();
        LocationShipUnitListReqModel requestModel = new LocationShipUnitListReqModel();
        requestModel.setLocationId(saveModel.locationId);
        requestModel.setType(saveModel.type);
        presenter.loadLocationShipUnits(requestModel);
    }

    @Override
    public void onLocationShipUnitsLoaded(LocationShipUnitListResModel response) {
        dismissWaiting();//返回数据后隐藏dialog
        // A null or empty list returns early, after the dialog is closed, and leaves the adapter's
        // data unchanged.
        if (response == null || response.getActivityShipUnitInfoList() == null || response.getActivityShipUnitInfoList().size() == 0) {
            return;
        }
        if (response.getActivityShipUnitInfoList().size() > 0) {
            // Only the first group gets showDetail set to true.
            response.getActivityShipUnitInfoList().get(0).setShowDetail(true);
        }
        //数据填充
        if (saveModel != null && saveModel.activityExceptionShipUnits != null && saveModel.activityExceptionShipUnits.size() > 0) {

            // Pre-ticks units chosen earlier. For each loaded group, the saved group with the same
            // business code copies its outer and inner counts onto units with a matching
            // shipUnitGid and marks them checked. For example, a saved unit G with 2 outer boxes
            // makes loaded unit G show 2 outer boxes, ticked. Loaded units without a saved match
            // keep the server's values.
            for (ActivityShipUnitInfoResModel tempM : response.getActivityShipUnitInfoList()) {
                for (ExceptionShipUnitAmountResModel temp : saveModel.activityExceptionShipUnits) {
                    if (temp.getBusinessCode().equals(tempM.getBusinessCode())) {
                        for (ShipUnitDetailsResModel temp1 : temp.getExceptionShipUnitInfos()) {
                            for (ShipUnitDetailsResModel temp2 : tempM.getExceptionShipUnitInfos()) {
                                if (temp1.shipUnitGid.equals(temp2.shipUnitGid)) {
                                    temp2.exceptionExternal = temp1.exceptionExternal;
                                    temp2.exceptionInternal = temp1.exceptionInternal;
                                    temp2.isCheck = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The merged list goes to the adapter, and collectCheckedUnits later reads it back through
        // getData.
        goodsAdapter.setData(response.getActivityShipUnitInfoList());
    }

    @Override
    public void onAmountCalculated(AmountCalculationResModel response) {
        dismissWaiting();
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(response));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    public void initView() {
        exceptionShipUnits = new ArrayList<>();
        goodsAdapter = new AbnormalStepTwoGoodsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(goodsAdapter);
        // Every change the adapter reports triggers a full rebuild of the selection; the clicked
        // view and its data are not used.
        goodsAdapter.setChangeListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                collectCheckedUnits();
            }
        });
        // Submit starts disabled and only collectCheckedUnits enables it. That method runs on
        // adapter changes, not after loading, so units that arrive pre-ticked do not enable the
        // button by themselves.
        submitBtn.setEnabled(false);
    }

    /**
     * Rebuilds exceptionShipUnits from the adapter's current data. Each group with at least one
     * ticked unit becomes one entry holding only those ticked units, and groups with none are left
     * out. Submit is enabled when any ticked unit has a nonzero outer or inner count.
     */
    private void collectCheckedUnits() {
        exceptionShipUnits.clear();
        needAmountCalc = false;
        submitBtn.setEnabled(false);
        for (ActivityShipUnitInfoResModel res : goodsAdapter.getData()) {
            ExceptionShipUnitAmountResModel temp = new ExceptionShipUnitAmountResModel();
            List<ShipUnitDetailsResModel> shipUnits;
            temp.setActivityId(res.getActivityId());
            temp.setBusinessCode(res.getBusinessCode());
            shipUnits = new ArrayList<>();
            for (ShipUnitDetailsResModel shipUnit : res.getExceptionShipUnitInfos()) {
                if (shipUnit.isCheck) {
                    // Copies name into shipUnitName, the field AbnormalStepThreeGoodsAdapter
                    // displays. The adapter's own object is added, not a copy, so later edits to
                    // that unit show in the collected list.
                    shipUnit.shipUnitName = shipUnit.name;
                    shipUnits.add(shipUnit);
                    if (shipUnit.exceptionExternal > 0 || shipUnit.exceptionInternal > 0) {
                        submitBtn.setEnabled(true);
                    }
                    // needAmountCalc is rebuilt with the selection. While any ticked unit sits in
                    // a group that needs an amount check, submit goes through the server
                    // calculation.
                    if (res.isAmountCheck()) {
                        needAmountCalc = true;
                    }
                }
            }
            // An entry is added only for a group that has ticked units, so the result never holds
            // empty groups.
            if (shipUnits.size() > 0) {
                temp.setExceptionShipUnitInfos(shipUnits);
                exceptionShipUnits.add(temp);
            }
        }
    }

    /**
     * Submit is enabled when any ticked unit has counts, but this check needs every ticked unit to
     * have one. The first ticked unit with both counts at zero shows a toast naming its business
     * code and unit name, and submission stops there.
     */
    private boolean validateCheckedUnits() {
        for (ActivityShipUnitInfoResModel res : goodsAdapter.getData()) {
            for (ShipUnitDetailsResModel shipUnit : res.getExceptionShipUnitInfos()) {
                if (shipUnit.isCheck) {
                    if (shipUnit.exceptionExternal == 0 && shipUnit.exceptionInternal == 0) {
                        AppUtils.showToast(res.getBusinessCode() + " " + shipUnit.name + "未填写内外件");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from any screen started here, whatever its request code, also closes this
        // step and passes OK upward without data.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.activity_abnormal_upload_step_two_sureBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.activity_abnormal_upload_step_two_sureBtn) {

            //调用计算接口，返回到上一步
            collectCheckedUnits();
            // Collecting again just before validating means the check and the submitted data use
            // the latest ticks, even if no change event fired.
            if (validateCheckedUnits()) {
                if (needAmountCalc) {
                    submitAmountCalculation();
                } else {
                    // Without an amount check, the collected groups are wrapped in a locally built
                    // result. It goes through the same onAmountCalculated path as a server reply,
                    // so the caller reads the same JSON shape either way.
                    AmountCalculationResModel data = new AmountCalculationResModel();
                    data.exceptionShipUnitList = exceptionShipUnits;
                    onAmountCalculated(data);
                }
            }

            // The event is logged on every press, including presses where validation fails.
            AnalyticsHelper.logEvent("异常上传-第二步", "下一步");
        }

    }

    /**
     * Copies the location, exception, parent exception and type from saveModel and sends the
     * collected groups. The waiting dialog shown here is closed by onAmountCalculated or onFail.
     */
    private void submitAmountCalculation() {
        showWaiting();
        AmountCalculationSoReqModel amountModel = new AmountCalculationSoReqModel();
        amountModel.locationId = saveModel.locationId;
        amountModel.exceptionId = saveModel.exceptionId;
        amountModel.exceptionShipUnitInfos = exceptionShipUnits;
        amountModel.parentExceptionId = saveModel.parentExceptionId;
        amountModel.type = saveModel.type;
        presenter.calculateAmount(amountModel);
    }
}
