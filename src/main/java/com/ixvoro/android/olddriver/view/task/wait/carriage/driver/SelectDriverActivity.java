/*
 * Lets the user pick either a driver or a vehicle, and returns the choice to the caller as JSON
 * under "data" in the result intent. The caller's current binding arrives as JSON in the launch
 * bundle, and its activity type chooses the mode. Type 1 queries bound drivers; any other type
 * queries assignable vehicles and retitles the screen. Each query takes the text from the search
 * box and goes through the presenter. The presenter's callbacks install the matching adapter on
 * the single recycler view, first marking the entry that matches the current binding. Tapping a
 * row sets RESULT_OK and finishes.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.util.AppUtils;
import app.util.KeyboardUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.AssignVehicleListReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BoundCarInfoResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverInfoResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

import router.Router;

import app.util.JsonUtils;

public class SelectDriverActivity extends BaseActivity implements SelectDriverView {
    /**
     * Bundle key under which startForResult stores the current binding as JSON and initData reads
     * it back.
     */
    private static final String RESULT_SELECT_DRIVER = "RESULT_SELECT_DRIVER";
    @BindView(R.id.activity_select_driver_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_select_driver_search)
    EditText searchEv;
    @BindView(R.id.activity_select_driver_searchIv)
    ImageView searchBtn;
    @BindView(R.id.activity_select_driver_recycleView)
    RecyclerView recyclerView;

    private SelectDriverAdapter driverAdapter;
    private SelectCarAdapter carAdapter;
    private SelectDriverPresenter presenter;
    /**
     * Parsed in initData; the search and click handlers call getActivityType on it, so they rely
     * on the launch bundle having carried the key.
     */
    private BoundDriverInfoResModel boundInfo;

    /**
     * Serializes the current binding into the bundle and starts this screen through Router, so the
     * caller gets the pick back with the given request code.
     */
    public static void startForResult(BoundDriverInfoResModel model, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_SELECT_DRIVER, JsonUtils.toJson(model));

        Router.getInstance().setExtras(bundle).setTarget(SelectDriverActivity.class).startForResult(requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_driver);
        ButterKnife.bind(this);
        // The presenter must exist before any query is sent through it.
        presenter = new SelectDriverPresenterImpl(this);
        setupToolbar(toolbar);
        initView();
    }

    @Override
    public void showDriverList(BoundDriverManageResModel model) {
        // The waiting indicator is dismissed first, so it also closes when the model is null and
        // nothing is shown.
        dismissWaiting();
        if (model == null) {
            return;
        }

        // Marks each entry whose userID equals the current driver id; with a current id of "a7",
        // every detail carrying userID "a7" gets select set, so duplicates would all be marked.
        if (boundInfo != null && model.getDetails() != null && !TextUtils.isEmpty(boundInfo.getDriverId())) {
            for (BoundDriverInfoResModel res : model.getDetails()) {
                if (boundInfo.getDriverId().equals(res.getUserID())) {
                    res.setSelect(true);
                }
            }
        }

        // The adapter is set again on every result because the same recycler view serves both the
        // driver list and the vehicle list.
        recyclerView.setAdapter(driverAdapter);
        driverAdapter.updateData(1, model.getDetails());
        // Hides the keyboard that a search may have left open.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void showCarList(List<AssignVehicleListResModel> list) {
        dismissWaiting();
        if (list == null) {
            return;
        }
        // Vehicles are matched by licence text, not by an id; an empty current licence leaves
        // every row unselected.
        if (boundInfo != null && !TextUtils.isEmpty(boundInfo.getLicense())) {
            for (AssignVehicleListResModel res : list) {
                if (boundInfo.getLicense().equals(res.getLicense())) {
                    res.setSelect(true);
                }
            }
        }

        recyclerView.setAdapter(carAdapter);
        carAdapter.updateData(1, list);
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void initData(Bundle bundle) {
        // Without this key, no query runs and boundInfo stays null.
        if (bundle.containsKey(RESULT_SELECT_DRIVER)) {
            boundInfo = JsonUtils.fromJson(bundle.getString(RESULT_SELECT_DRIVER), BoundDriverInfoResModel.class);
            // Type 1 keeps the driver setup from the layout. Other types change the title and the
            // hint, and the toolbar is set up again after the title changes.
            if (boundInfo.getActivityType() == 1) {
                queryBoundDrivers();
            } else {
                queryAssignVehicles();
                toolbar.setTitle("选择车辆");
                setupToolbar(toolbar);
                searchEv.setHint("请输入车牌号");
            }
        }
        KeyboardUtils.hideKeyboard(this);
    }

    private void queryAssignVehicles() {
        showWaiting();
        AssignVehicleListReqModel reqModel = new AssignVehicleListReqModel();
        reqModel.setUserId(boundInfo.getUserID());
        // The licence filter is whatever is in the search box, which may be empty on the first
        // load.
        reqModel.setLicense(searchEv.getText().toString());
        presenter.queryAssignVehicles(reqModel);
    }

    public void queryBoundDrivers() {
        showWaiting();
        BoundDriverManageReqModel reqModel = new BoundDriverManageReqModel();
        // Status 3 and the current-user flag are sent unchanged with every driver query; only the
        // name-or-phone filter comes from the search box.
        reqModel.setStatus(3);
        reqModel.setContentCurrentUser(true);
        reqModel.setNameOrPhone(searchEv.getText().toString());
        presenter.queryBoundDrivers(reqModel);
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        driverAdapter = new SelectDriverAdapter(this);
        carAdapter = new SelectCarAdapter(this);
        driverAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object obj) {
                // Rows in the driver adapter hold BoundDriverInfoResModel items, so this cast
                // matches that adapter's data.
                BoundDriverInfoResModel driverInfo = (BoundDriverInfoResModel) obj;
                Intent mIntent = new Intent();
                mIntent.putExtra("data", JsonUtils.toJson(driverInfo));
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            }
        });

        carAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object obj) {
                Intent mIntent = new Intent();
                if (boundInfo.getActivityType() == 1) {
                    mIntent.putExtra("data", JsonUtils.toJson((BoundCarInfoResModel) obj));
                } else {
                    mIntent.putExtra("data", JsonUtils.toJson((AssignVehicleListResModel) obj));
                }
                setResult(Activity.RESULT_OK, mIntent);
                finish();
            }
        });

        // Any editor action, whatever its id, reruns the query for the current mode, and returning
        // true consumes the event.
        searchEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (boundInfo.getActivityType() == 1) {
                    queryBoundDrivers();
                } else {
                    queryAssignVehicles();
                }
                return true;
            }
        });
    }

    /**
     * The generated binding calls this through a debouncing listener; the id check limits the
     * handling to the search icon.
     */
    @OnClick({R.id.activity_select_driver_searchIv})
    public void onClick(View view) {
        if (view.getId() == R.id.activity_select_driver_searchIv) {
            if (boundInfo.getActivityType() == 1) {
                queryBoundDrivers();
            } else {
                queryAssignVehicles();
            }
        }
    }
}
