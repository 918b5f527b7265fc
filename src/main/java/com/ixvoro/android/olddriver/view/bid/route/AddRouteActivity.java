/*
 * Screen for creating or editing a route made of up to three start cities and up to three end
 * cities. Two grid adapters show the lists, where a "添加" entry acts as an add button; tapping it
 * opens one shared city picker, and pickType records which list the chosen city goes to.
 * RoutePresenterImpl loads the areas for the picker, loads an existing route when a route id is
 * given, and submits both lists; its callbacks update the lists and the submit button.
 */
package com.ixvoro.android.olddriver.view.bid.route;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.RouteReqModel;
import com.ixvoro.android.olddriver.model.response.BucAreaInfoResModel;
import com.ixvoro.android.olddriver.model.view.RouteModel;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import router.Router;

public class AddRouteActivity extends BaseActivity implements RouteView {
    @BindView(R.id.activity_add_route_start_recycle)
    RecyclerView startRecycleView;
    @BindView(R.id.activity_add_route_end_recycle)
    RecyclerView endRecycleView;
    @BindView(R.id.activity_add_route_submit)
    Button submitBtn;
    @BindView(R.id.activity_add_route_toolbar)
    Toolbar toolbar;

    private RoutePresenter presenter;

    private AddRouteAdapter startAdapter, endAdapter;

    private OptionsPickerView cityPicker;

    /**
     * Null or empty means a new route; otherwise the route is loaded and this id is sent back on
     * submit.
     */
    private String routeId;

    /**
     * Each list holds at most three entries: the chosen city names, plus the "添加" entry while
     * there is room for another city.
     */
    private List<String> startCities = new ArrayList<>();
    private List<String> endCities = new ArrayList<>();

    /**
     * Kept in picker order, so the picker's first option index selects the matching entry here.
     */
    private List<BucAreaInfoResModel> areaList = new ArrayList<>();

    /**
     * Set from the tapped adapter's type: 1 means the start list, and any other value (the end
     * adapter uses 2) means the end list.
     */
    private int pickType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_route);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        presenter = new RoutePresenterImpl(this);

        initView();
    }

    private void updateSubmitState() {
        // Only the start list decides: ["添加"] has size 1 and disables the button, while ["A","添加"]
        // has size 2 and enables it. The end list may still hold only the add entry.
        if (startCities != null && startCities.size() > 1) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }
    }

    private void loadRouteDetail(String routeId) {
        showWaiting();
        presenter.queryRouteDetail(routeId);
    }

    @Override
    public void initData(Bundle bundle) {
        // This uses startAdapter and endAdapter, so initView must have run first. startForResult
        // puts the key on every call, and a null or empty id takes the new-route branch, where
        // each list starts as just the add entry.
        if (bundle.containsKey("KEY_ROUTE_ID")) {
            routeId = bundle.getString("KEY_ROUTE_ID");

            if (TextUtils.isEmpty(routeId)) {
                startCities.add("添加");
                endCities.add("添加");
                startAdapter.setData(startCities);
                endAdapter.setData(endCities);
            } else {
                toolbar.setTitle("常用线路");
                setupToolbar(toolbar);
                loadRouteDetail(routeId);
            }
        }
    }

    private void initCityPicker() {
        cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes areaList, which showAreas fills; the second and third option
                // indexes are not used.
                String address = areaList.get(options1).getPickerViewText();

                if (pickType == 1) {
                    addCity(startCities, startAdapter, address, "出发地");
                    // Only the start list affects the submit state, so the end branch skips this
                    // call.
                    updateSubmitState();
                } else {
                    addCity(endCities, endAdapter, address, "目的地");
                }
            }
        }).setTitleText("")
                .setContentTextSize(18)
                .setDividerColor(0xFFFFFFFF)
                .setLineSpacingMultiplier(2.6f)
                .setSelectOptions(0, 1)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(-1)
                .setTitleColor(getResources().getColor(R.color.colorBlack))
                .setCancelColor(getResources().getColor(R.color.colorOrange1))
                .setSubmitColor(getResources().getColor(R.color.colorOrange1))
                .setTextColorCenter(getResources().getColor(R.color.colorBlack))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
    }

    /**
     * A duplicate is rejected with a toast naming placeLabel. New cities go to the front: ["添加"] plus "A"
     * gives ["A","添加"], and ["A","B","添加"] plus "C" drops the add button and gives ["C","A","B"].
     */
    private void addCity(List<String> list, AddRouteAdapter adapter, String address, String placeLabel) {
        for (String city : list) {
            if (city.equals(address)) {
                AppUtils.showToast("您已添加该" + placeLabel);

                return;
            }
        }
        // A list of three either still contains "添加", which is dropped to make room, or holds
        // three cities and is full. When full, nothing changes and no toast is shown:
        // ["A","B","C"] plus "D" stays as it is.
        if (list.size() == 3) {
            if (!list.remove("添加")) {
                return;
            }
        }
        list.add(0, address);
        adapter.setData(list);
    }

    /**
     * The id is stored even when null, so initData finds the key on every launch; the caller gets
     * RESULT_OK back through onSubmitSuccess.
     */
    public static void startForResult(String routeId, int requestCode) {
        Bundle bundle = new Bundle();

        bundle.putString("KEY_ROUTE_ID", routeId);
        Router.getInstance().setTarget(AddRouteActivity.class).setExtras(bundle).startForResult(requestCode);
    }

    private void initView() {
        startAdapter = new AddRouteAdapter(this, 1);
        startRecycleView.setAdapter(startAdapter);
        // Three columns fit the at most three entries of a list in one row.
        startRecycleView.setLayoutManager(new GridLayoutManager(this, 3));

        endAdapter = new AddRouteAdapter(this, 2);
        endRecycleView.setAdapter(endAdapter);
        endRecycleView.setLayoutManager(new GridLayoutManager(this, 3));

        // Both adapters report to this listener; routeModel.getType() tells the two lists apart.
        OnItemClickListener2 cityClickListener = new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object object) {
                RouteModel routeModel = (RouteModel) object;

                pickType = routeModel.getType();
                // A tap on the delete control removes that city by name; any other tap, on a city
                // or on the add entry, opens the picker for the list named by pickType.
                if (view.getId() == R.id.view_add_route_delete) {
                    if (pickType == 1) {
                        startCities.remove(routeModel.getName());
                        updateSubmitState();
                        // Removing a city frees a slot, so the add entry comes back if it is
                        // missing: ["A","B","C"] minus "B" gives ["A","C","添加"].
                        if (startCities != null && startCities.size() < 3) {
                            if (!startCities.contains("添加")) {
                                startCities.add("添加");
                            }
                        }
                        startAdapter.setData(startCities);
                    } else {
                        endCities.remove(routeModel.getName());

                        updateSubmitState();
                        if (endCities != null && endCities.size() < 3) {
                            if (!endCities.contains("添加")) {
                                endCities.add("添加");
                            }
                        }
                        endAdapter.setData(endCities);
                    }
                } else {
                    cityPicker.show();
                }
            }
        };
        startAdapter.setItemClickListener(cityClickListener);
        endAdapter.setItemClickListener(cityClickListener);
        // Starts disabled; updateSubmitState enables it once the start list holds a city.
        submitBtn.setEnabled(false);
        initCityPicker();
        // The picker has no options until showAreas receives this reply.
        presenter.queryAreas();
    }

    @OnClick({R.id.activity_add_route_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.activity_add_route_submit) {
            showWaiting();
            RouteReqModel reqModel = new RouteReqModel();

            // The add entries are stripped so that only city names are sent; onFail adds them back
            // if the submit fails, and a success closes the screen.
            endCities.remove("添加");
            startCities.remove("添加");
            reqModel.setDestCityList(endCities);
            reqModel.setOriginCityList(startCities);
            // Only an edit carries a route id; a new route's request leaves it unset.
            if (!TextUtils.isEmpty(routeId)) {
                reqModel.setRouteId(routeId);
            }
            presenter.submitRoute(reqModel);
        }
    }

    @Override
    public void showAreas(List<BucAreaInfoResModel> areas) {
        dismissWaiting();
        // Areas are appended, which keeps areaList aligned with the picker options set on the next
        // line.
        areaList.addAll(areas);
        cityPicker.setPicker(areaList);
    }

    @Override
    public void showRouteDetail(RouteReqModel routeModel) {
        dismissWaiting();
        if (routeModel == null) {
            return;
        }
        // The server's lists replace the local ones, and here the add entry goes at the end:
        // ["A","B"] becomes ["A","B","添加"], while a full list of three gets none.
        startCities = routeModel.getOriginCityList();
        if (startCities != null && startCities.size() < 3) {
            startCities.add("添加");
        }
        updateSubmitState();
        endCities = routeModel.getDestCityList();
        if (endCities != null && endCities.size() < 3) {
            endCities.add("添加");
        }
        startAdapter.setData(startCities);
        endAdapter.setData(endCities);
    }

    @Override
    public void onSubmitSuccess(Boolean saved) {
        dismissWaiting();
        AppUtils.showToast("操作成功");
        // Tells the caller of startForResult that the route was saved; the saved flag in the reply
        // is not read.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFail(String msg) {
        AppUtils.showToast(msg);
        // Restores the add entries that onClick stripped before a failed submit, so ["A"] becomes
        // ["A","添加"]; after other failures the entry is still present and nothing changes.
        if (startCities != null && startCities.size() < 3 && !startCities.contains("添加")) {
            startCities.add("添加");
            startAdapter.setData(startCities);
        }
        if (endCities != null && endCities.size() < 3 && !endCities.contains("添加")) {
            endCities.add("添加");
            endAdapter.setData(endCities);
        }
        dismissWaiting();
    }
}
