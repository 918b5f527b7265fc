/*
 * Shows a paged list of orders a driver can bid on, filtered by origin and destination city, bid
 * and goods type, sort order and, in route mode, one subscribed route. Filter changes reset pageNo
 * to 1 and call fetchData. In mode 0 that builds the request at once. In mode 1 it first asks the
 * presenter for subscribed routes, and showSubscribeRoute then builds the request. The presenter
 * answers through showOrders, showOrderLoadError, showBucAreas and onFail, which update the list,
 * the paging counters and the pickers; requestOrders reads every filter from the text views and
 * fields at the moment it runs.
 */
package com.ixvoro.android.olddriver.view.bid.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.ui.BaseFragment;
import app.config.AppPreferences;
import app.util.AppUtils;
import util.StringUtils;
import app.util.PopupDimUtils;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.request.SubscribedLineProvinceResModel;
import com.ixvoro.android.olddriver.model.request.UnQuoteOrdersReqModel;
import com.ixvoro.android.olddriver.model.response.BucAreaInfoResModel;
import com.ixvoro.android.olddriver.model.response.BucCityInfoResModel;
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;
import com.ixvoro.android.olddriver.model.response.SubscribeRouteListResModel;
import com.ixvoro.android.olddriver.model.response.SubscribeRouteResModel;
import com.ixvoro.android.olddriver.model.view.TaskSelectModel;
import com.ixvoro.android.olddriver.view.bid.route.AddRouteActivity;
import com.ixvoro.android.olddriver.view.bid.route.list.RouteListActivity;
import com.ixvoro.android.olddriver.view.task.wait.OrderSelectFragment;
import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import location.LocationListener;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢货
 */
public class GoodsFragment extends BaseFragment implements
        GoodsView, OrderSelectFragment.OnSelectListener {

    @BindView(R.id.fragment_bid_goods_recycle)
    MyRecyclerView recyclerView;

    @BindView(R.id.fragment_bid_select_flex)
    FlexboxLayout bidFlexLayout;

    @BindView(R.id.fragment_bid_goods_common_route)
    TextView tvRoute;

    @BindView(R.id.fragment_bid_goods_order)
    TextView goodsOrderTv;

    @BindView(R.id.fragment_bid_goods_end_province)
    TextView destinationProTv;

    @BindView(R.id.llSelect)
    LinearLayout llSelect;

    @BindView(R.id.llGoodStartProvince)
    LinearLayout llGoodStartProvince;

    @BindView(R.id.llGoodEndProvince)
    LinearLayout llGoodEndProvince;

    @BindView(R.id.llRoute)
    LinearLayout llRoute;

    @BindView(R.id.fragment_bid_goods_showBtn)
    TextView actionBtn;

    @BindView(R.id.fragment_bid_goods_error_show)
    LinearLayout errorShowLl;

    @BindView(R.id.fragment_bid_goods_province)
    TextView provinceTv;

    private TaskSelectModel taskSelectModel;

    /**
     * Province returned by the screen opened with request code 98; only its name is used, copied
     * into provinceTv.
     */
    private SubscribedLineProvinceResModel selectedProvince;
    /**
     * 页面类型 0-直接加载货源 1-按常用线路加载货源
     */
    private int pageType;

    /**
     * 分页状态
     */
    private boolean lastPage = false;
    /**
     * Page the next response belongs to; showOrders replaces the list when it is 1 and appends
     * otherwise, so every reload sets it to 1 before fetching.
     */
    private int pageNo = 1;
    /**
     * Page a load-more is waiting for, or 0 when none is; restorePageAfterFailedLoad compares it
     * with pageNo to undo the increment if that load fails.
     */
    private int loadingPage = 0;
    /**
     * Orders shown so far; for page 1 the response list itself becomes this list, and later pages
     * are appended to it.
     */
    List<QuotedOrUnQuotedResModel> orders = new ArrayList<>();
    /**
     * City names per province, index-aligned with areaList for the picker's second column; index 0
     * may hold a one-item placeholder added by addAreaName.
     */
    private ArrayList<List<String>> areaNames = new ArrayList<>();
    /**
     * 默认省市
     */
    public String defaultOriginText = "出发地";
    /**
     * Both placeholder texts double as "no filter": requestOrders sends an empty city whenever a
     * city view shows one of them.
     */
    public String defaultDestText = "目的地";
    /**
     * Built once in initCityPicker; showAreaPicker hands it areaList and areaNames again each time
     * before showing it.
     */
    private OptionsPickerView cityPicker;
    /**
     * This is the last sort type sent.
     */
    private int lastOrderType = 1;
    /**
     * Codes match orderOptions: 1 publish time, 2 loading time, 3 distance; requestOrders pushes
     * it back to lastOrderType when distance is chosen without a location fix.
     */
    private int orderType = 1;//排序类型
    ArrayList<GoodsItem> orderOptions;
    /**
     * Built by showSubscribeRoute with an all-routes entry of code "" first, then one entry per
     * route whose code is its route id.
     */
    ArrayList<GoodsItem> routeOptions;
    /**
     * Last route list received; compared with equals so that an unchanged list keeps the user's
     * route choice.
     */
    SubscribeRouteResModel routeListModel;
    private List<String> queryTypes;
    /**
     * Provinces from the presenter; stays null until the first showBucAreas, and the city clicks
     * use that to decide whether to fetch.
     */
    private List<BucAreaInfoResModel> areaList;
    /**
     * 1 when the picker fills the origin city, 2 for the destination; the picker treats any value
     * other than 1 as destination.
     */
    int pickerTarget;

    GoodsItem selectedRoute;
    /**
     * 货源列表适配器
     */
    FirstBidGoodsAdapter adapter;
    GoodsPresenter presenter;

    /**
     * Prepares paging, filters and pickers; the first order load is not started here but in the
     * location callback, so it waits until a location answer arrives.
     */
    private void initViews(View view) {
        // Route mode hides the filter bar until routes are known and blanks both city selectors
        // with INVISIBLE, which keeps their space in the layout.
        if (pageType == 1) {
            if (routeListModel == null) {
                llSelect.setVisibility(View.GONE);
            } else {
                showContentView();

            }
            llGoodEndProvince.setVisibility(View.INVISIBLE);
            llGoodStartProvince.setVisibility(View.INVISIBLE);
        }
        taskSelectModel = new TaskSelectModel();
        selectedProvince = new SubscribedLineProvinceResModel();

        orders = new ArrayList<>();
        adapter = new FirstBidGoodsAdapter(getActivity());
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setMyRefreshListener(new MyRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh2() {
                // Pull-to-refresh calls requestOrders directly, so in route mode it reuses the
                // routes already held instead of fetching them again.
                pageNo = 1;
                requestOrders();
            }

            @Override
            public void onLoadMore() {
                // Load-more bumps pageNo and records it in loadingPage so a failed load can be
                // rolled back; after the server reports the last page only a toast is shown.
                if (!lastPage) {
                    pageNo++;
                    loadingPage = pageNo;
                    fetchData();
                } else {
                    AppUtils.showToast("已经到最后一页了~~");
                }
            }
        });
        //获取定位地理位置
        LocationServiceManager.getInstance().requestLocationInternal(new LocationListener() {
            @Override
            public void onLocation(LocationModel locationModel) {
                // Falls back to the origin placeholder when location fails or gives no city, which
                // requestOrders turns into no origin filter.
                if (locationModel.isSuccess() && !TextUtils.isEmpty(locationModel.getCity())) {
                    provinceTv.setText(locationModel.getCity());
                } else {
                    provinceTv.setText(defaultOriginText);
                }
                pageNo = 1;
                fetchData();
            }
        }, 2000, true);

        queryTypes = new ArrayList<>();
        queryTypes.add("竞询类型");
        queryTypes.add("询价");
        queryTypes.add("竞价");
        queryTypes.add("大宗");

        // Sort choices carry their orderType as a string code; the first one is checked to match
        // the initial orderType of 1.
        orderOptions = new ArrayList<>();
        orderOptions.add(new GoodsItem("发布时间", true, "1"));
        orderOptions.add(new GoodsItem("装车时间", false, "2"));
        orderOptions.add(new GoodsItem("距离", false, "3"));
        initCityPicker();
        initQueryTypePicker();
    }

    /**
     * Rebuilds the removable tags from taskSelectModel: one for a nonzero bid type, one for a
     * nonzero goods type, and hides the row when both are 0.
     */
    private void refreshBidTags() {
        bidFlexLayout.removeAllViews();
        if (taskSelectModel.getBidType() > 0) {
            addBidTag(taskSelectModel.getBidTypeName(), 1);
        }
        if (taskSelectModel.getGoodsType() > 0) {
            addBidTag(taskSelectModel.getGoodsTypeName(), 2);
        }
        if (taskSelectModel.getBidType() == 0 && taskSelectModel.getGoodsType() == 0) {
            bidFlexLayout.setVisibility(View.GONE);
        } else {
            bidFlexLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * selectType 1 marks a bid-type tag and 2 a goods-type tag; the click handler uses it to know
     * which filter to clear.
     */
    private void addBidTag(String name, int selectType) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_task_select_button, null, false);
        TextView textView = view.findViewById(R.id.view_task_select_button_name);
        textView.setText(name + " × ");

        ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 20, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        bidFlexLayout.addView(textView);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sets the type to 0 and the name to 全部, which mapBidTypeCode turns into
                // an empty code, so no bid mode or business type is sent for it.
                if (selectType == 1) {
                    taskSelectModel.setBidType(0);
                    taskSelectModel.setBidTypeName("全部");
                } else if (selectType == 2) {
                    taskSelectModel.setGoodsType(0);
                    taskSelectModel.setGoodsTypeName("全部");
                }

                // 设置筛选
                AppPreferences.getInstance().saveTaskSelect(taskSelectModel);
                // Saving comes first because requestOrders reloads the filter from preferences; a
                // stale saved filter for this pageType would otherwise bring the cleared tag back.
                pageNo = 1;
                fetchData();
            }
        });
    }

    /**
     * 加载新数据
     */
    private void requestOrders() {
        // A saved filter replaces the in-memory one only when it was saved for this pageType, so
        // the two page types do not take over each other's filters.
        TaskSelectModel taskTemp = AppPreferences.getInstance().getTaskSelect();
        if (taskTemp != null && taskTemp.getSelectType() == pageType) {
            this.taskSelectModel = taskTemp;
        }
        refreshBidTags();

        UnQuoteOrdersReqModel reqModel = new UnQuoteOrdersReqModel();

        reqModel.setPage(pageNo);
        reqModel.setPageSize(50);
        reqModel.setQueryType(pageType);

        // The all-routes entry has code "", so choosing it sends an empty route id rather than
        // leaving the route id unset.
        if (pageType == 1 && selectedRoute != null) {
            reqModel.setRouteId(selectedRoute.getCode());
        }

        String originProvince = provinceTv.getText().toString();

        String destProvince = destinationProTv.getText().toString();
        // Cities are read back from the text views; empty text or a placeholder sends "", e.g. 出发地
        // gives originCity "", while a real city name is sent as shown.
        if (TextUtils.isEmpty(originProvince) || defaultOriginText.equals(originProvince)) {
            reqModel.setOriginCity("");
        } else {
            reqModel.setOriginCity("" + originProvince);
        }
        if (TextUtils.isEmpty(destProvince) || defaultDestText.equals(destProvince)) {
            reqModel.setDestCity("");
        } else {
            reqModel.setDestCity("" + destProvince);
        }

        // Bid names map to digit codes parsed into bidMode, e.g. 竞价 gives "1" and bidMode 1; a
        // name without a code, such as 全部, sends null.
        if (!StringUtils.isNullOrEmpty(mapBidTypeCode(taskSelectModel.getBidTypeName()))) {
            reqModel.setBidMode(Integer.valueOf(mapBidTypeCode(taskSelectModel.getBidTypeName())));
        } else {
            reqModel.setBidMode(null);
        }
        reqModel.setOrderByType(orderType);
        LocationModel lastLocation = LocationServiceManager.getInstance().getLastLocation();
        // lastOrderType holds the last sort order that was actually sent. If there is no fix, any
        // order other than distance still loads, just without coordinates.
        if (lastLocation.isSuccess()) {//定位成功
            // Longitude goes into the X point and latitude into the Y point of the request.
            reqModel.setDriverXPoint(lastLocation.getLongitude());
            reqModel.setDriverYPoint(lastLocation.getLatitude());
            lastOrderType = orderType;
        } else if (orderType == 3) {//定位失败
            AppUtils.showToast("GPS信号弱");
            orderType = lastOrderType;
            for (GoodsItem goodsItem : orderOptions) {
                if (String.valueOf(orderType).equals(goodsItem.getCode())) {
                    goodsOrderTv.setText(goodsItem.getName());
                }
            }
            reqModel.setOrderByType(orderType);
        }
        // Goods-type names pass through mapBidTypeCode as their own text, e.g. 大宗 stays 大宗; 全部 or
        // an unlisted name sends "".
        reqModel.setBusinessType(mapBidTypeCode(taskSelectModel.getGoodsTypeName()));
        // Recorded for every request sent, so the sort popup can skip a reload when the same sort
        // is picked again.
        lastOrderType = orderType;
        presenter.loadOrders(reqModel);

    }

    /**
     * Replaces the list and both filter rows with the error panel; showSubscribeRoute uses it when
     * there are no subscribed routes.
     */
    private void showErrorView() {
        errorShowLl.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        llSelect.setVisibility(View.GONE);
        llRoute.setVisibility(View.GONE);
    }

    private void showContentView() {
        errorShowLl.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        llSelect.setVisibility(View.VISIBLE);
        llRoute.setVisibility(View.VISIBLE);
    }

    /**
     * One table serves both filters: bid modes map to digit strings, goods types to their own
     * name, and empty or unlisted names give "".
     */
    private String mapBidTypeCode(String bidName) {
        if (TextUtils.isEmpty(bidName)) {
            return "";
        }
        switch (bidName) {
            case "询价":
                return "0";
            case "竞价":
                return "1";
            case "一口价":
                return "2";
            case "摘单":
                return "3";
            case "快运":
                return "快运";
            case "快递":
                return "快递";
            case "大宗":
                return "大宗";
            case "普货":
                return "普货";
            default:
                return "";
        }
    }

    /**
     * Route-mode step between fetchData and requestOrders; a null or empty route list shows the
     * error panel and stops without loading orders.
     */
    @Override
    public void showSubscribeRoute(SubscribeRouteResModel routeList) {
        if (routeList == null || routeList.getCount() == 0) {
            showErrorView();
            dismissWaiting();
            return;
        }
        // A list equal to the one held keeps routeOptions and selectedRoute; a different list
        // rebuilds the options and resets the choice to all routes.
        if (!routeList.equals(routeListModel)) {
            routeListModel = routeList;

            routeOptions = new ArrayList<>();
            showContentView();
            routeOptions.add(new GoodsItem("全部常用线路", false, ""));
            for (SubscribeRouteListResModel item : routeList.getPageData()) {
                routeOptions.add(new GoodsItem(item.getOriginCityStr() +
                        "——" + item.getDestCityStr(), false, item.getRouteId()));
            }

            selectedRoute = routeOptions.get(0);
            routeOptions.get(0).setChecked(true);
            tvRoute.setText(routeOptions.get(0).getName());
        }
        requestOrders();
    }

    /**
     * Puts a placeholder at index 0 of areaList and areaNames so the picker can clear a city; an
     * existing placeholder of either kind is removed first, e.g. opening the origin picker then
     * the destination picker leaves only 目的地 at the top.
     */
    private void addAreaName(String allName) {
        if (areaList == null || areaList.size() == 0) {
            return;
        }
        if (defaultOriginText.equals(areaList.get(0).name) || defaultDestText.equals(areaList.get(0).name)) {
            areaList.remove(0);
            areaNames.remove(0);
        }
        BucAreaInfoResModel info = new BucAreaInfoResModel();
        info.name = allName;
        areaList.add(0, info);

        List<String> temp = new ArrayList<>();
        temp.add(0, allName);
        areaNames.add(0, temp);
    }

    /**
     * Rolls back a failed load-more page and keeps the list shown with the error panel hidden,
     * since that panel is used only for the no-route case.
     */
    @Override
    public void showOrderLoadError(String errMsg, int errCode) {
        recyclerView.setRefreshing(false);
        dismissWaiting();
        restorePageAfterFailedLoad();
        AppUtils.showToast(errMsg);
        errorShowLl.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * options1 indexes the province and option2 its city in areaNames; picking the placeholder at
     * (0, 0) writes placeholder text back, which clears that city filter.
     */
    private void initCityPicker() {

        cityPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (pickerTarget == 1) {
                    provinceTv.setText(areaNames.get(options1).get(option2));
                } else {
                    destinationProTv.setText(areaNames.get(options1).get(option2));
                }
                pageNo = 1;
                fetchData();
            }

        })
                .setTitleText("城市选择")
                .setContentTextSize(18)
                .setDividerColor(Color.WHITE)
                .setLineSpacingMultiplier(2.6F)
                .setSelectOptions(0, 1)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.colorBlack))
                .setSubmitColor(getResources().getColor(R.color.colorOrange1))
                .setCancelColor(getResources().getColor(R.color.colorOrange1))
                .setTextColorCenter(getResources().getColor(R.color.colorBlack))
                .setOutSideCancelable(true)
                .isDialog(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
    }

    private void initQueryTypePicker() {
        new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                pageNo = 1;
                fetchData();
            }

        })
                .setTitleText("查询类型")
                .setContentTextSize(18)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0, 1)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.colorBlack))
                .setSubmitColor(getResources().getColor(R.color.colorOrange1))
                .setCancelColor(getResources().getColor(R.color.colorOrange1))
                .setTextColorCenter(getResources().getColor(R.color.colorBlack))
                .setOutSideCancelable(true)
                .isDialog(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).build();
    }

    /**
     * Adds the placeholder that matches pickerTarget before handing the lists over, so the top
     * entry always names the field being edited.
     */
    private void showAreaPicker() {
        if (pickerTarget == 1) {
            addAreaName(defaultOriginText);
        } else {
            addAreaName(defaultDestText);
        }

        cityPicker.setPicker(areaList, areaNames);
        cityPicker.show();
    }

    /**
     * Filter chosen in the OrderSelectFragment panel; requestOrders may still replace it with a
     * saved filter tagged with this pageType.
     */
    @Override
    public void onSelect(TaskSelectModel taskSelectModel) {
        this.taskSelectModel = taskSelectModel;
        pageNo = 1;
        fetchData();
    }

    /**
     * Builds one city-name list per province in areaList order, keeping indexes aligned for the
     * picker, then opens it for the field in pickerTarget.
     */
    @Override
    public void showBucAreas(List<BucAreaInfoResModel> areaList) {
        dismissWaiting();
        this.areaList = areaList;
        for (BucAreaInfoResModel province : areaList) {
            List<String> childTemp = new ArrayList<>();
            for (BucCityInfoResModel city : province.subCanton) {
                childTemp.add(city.name);
            }
            areaNames.add(childTemp);
        }
        showAreaPicker();
    }

    /**
     * Clears the waiting state and loadingPage, so a later failure cannot roll back a page that
     * did load, and stores lastPage for the load-more check.
     */
    @Override
    public void showOrders(List<QuotedOrUnQuotedResModel> resModels, boolean lastPage) {
        dismissWaiting();
        recyclerView.setVisibility(View.VISIBLE);
        this.lastPage = lastPage;
        loadingPage = 0;
        recyclerView.setRefreshing(false);

        if (pageNo == 1) {
            orders = resModels;
        } else {
            orders.addAll(resModels);
        }

        // Under publish-time sort (1) a date shows on the first order and on each order whose
        // publish time is empty or differs from the one before, e.g. times A, A, B give true,
        // false, true; other sorts show it on every order.
        for (int i = 0; i < orders.size(); i++) {
            if (orderType == 1) {
                if (i == 0) {
                    orders.get(0).setShowDate(true);
                } else {
                    if (!TextUtils.isEmpty(orders.get(i).getPublishTime()) && orders.get(i).getPublishTime().equals(orders.get(i - 1).getPublishTime())) {
                        orders.get(i).setShowDate(false);
                    } else {
                        orders.get(i).setShowDate(true);
                    }
                }
            } else {
                orders.get(i).setShowDate(true);
            }
        }
        ((FirstBidGoodsAdapter) recyclerView.getAdapter()).updateData(1, orders);
    }

    /**
     * Results other than RESULT_OK are ignored, so cancelling a screen leaves the filters and list
     * as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 98 returns a province as JSON in the "data" extra; the name 全国 leaves provinceTv
        // unselected while any other name marks it selected.
        if (requestCode == 98) {
            selectedProvince = JsonUtils.fromJson(data.getStringExtra("data"), SubscribedLineProvinceResModel.class);
            provinceTv.setText(selectedProvince.name);
            if ("全国".equals(selectedProvince.name)) {
                provinceTv.setSelected(false);
            } else {
                provinceTv.setSelected(true);
            }
            pageNo = 1;
            fetchData();
        } else if (requestCode == 90 || requestCode == 100) {
            pageNo = 1;
            fetchData();
        }
    }

    @OnClick({R.id.fragment_bid_goods_manager_route, R.id.fragment_bid_goods_showBtn,
            R.id.llGoodsOrder, R.id.fragment_bid_goods_province, R.id.fragment_bid_goods_end_province,
            R.id.fragment_bid_goods_select, R.id.fragment_bid_goods_common_route})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llGoodsOrder:
                // The popup is anchored under the filter bar and lists orderOptions; its callback
                // returns null for the Kotlin Unit result.
                GoodsPopup.create(getActivity(), llSelect, orderOptions).setOnSelected(new Function1<GoodsItem, Unit>() {
                    @Override
                    public Unit invoke(GoodsItem goodsItem) {
                        goodsOrderTv.setText(goodsItem.getName());
                        orderType = Integer.parseInt(goodsItem.getCode());
                        // orderType is set before the check, so picking the current sort again
                        // changes nothing; a new sort clears the adapter before reloading page 1.
                        if (orderType == lastOrderType) {
                            return null;
                        }
                        pageNo = 1;
                        adapter.updateData(1, null);
                        fetchData();
                        return null;
                    }
                });
                break;
            case R.id.fragment_bid_goods_common_route:
                // Choosing a route stores it for requestOrders, which sends its code as the route
                // id; fetchData then also reloads the route list.
                GoodsPopup.create(getActivity(), llRoute, routeOptions).setOnSelected(new Function1<GoodsItem, Unit>() {
                    @Override
                    public Unit invoke(GoodsItem goodsItem) {
                        tvRoute.setText(goodsItem.getName());
                        selectedRoute = goodsItem;
                        pageNo = 1;
                        fetchData();
                        return null;
                    }
                });
                break;
            case R.id.fragment_bid_goods_manager_route:
                RouteListActivity.startForResult(100);
                break;
            case R.id.fragment_bid_goods_showBtn:
                AddRouteActivity.startForResult("", 100);
                break;
            case R.id.fragment_bid_goods_province:
                // Both city fields share one picker; area data is fetched on the first click and
                // showBucAreas then opens the picker, while later clicks open it directly.
                pickerTarget = 1;
                if (areaList != null && areaList.size() > 0) {
                    showAreaPicker();
                } else {
                    showWaiting();
                    presenter.fetchBucAreas();
                }
                break;
            case R.id.fragment_bid_goods_end_province:
                pickerTarget = 2;
                if (areaList != null && areaList.size() > 0) {
                    showAreaPicker();
                } else {
                    showWaiting();
                    presenter.fetchBucAreas();
                }
                break;
            case R.id.fragment_bid_goods_select:

                // The filter is tagged with pageType, which requestOrders checks before adopting a
                // saved filter.
                taskSelectModel.setSelectType(pageType);
                OrderSelectFragment selectFragment = new OrderSelectFragment(getActivity(), taskSelectModel);
                selectFragment.setAnimationStyle(R.style.RightDialogAnimation);
                selectFragment.setOutsideTouchable(true);
                selectFragment.setFocusable(true);
                selectFragment.showAtLocation(view, Gravity.RIGHT, 0, 0);
                PopupDimUtils.dimBackground(selectFragment,0.5f);
                selectFragment.setSelectListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Views are bound here, before onViewCreated, where initViews first touches them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bid_goods_list, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Undoes only a failed load-more: e.g. loading page 3 fails with pageNo 3, so pageNo drops to
     * 2 and the next load-more asks for 3 again; a failed refresh (pageNo 1) is left as is.
     */
    private void restorePageAfterFailedLoad() {
        if (loadingPage > 1 && pageNo == loadingPage) {
            pageNo--;
        }
        loadingPage = 0;
    }

    /**
     * Generic presenter failure: rolls back paging, stops the refresh spinner and the waiting
     * state, and shows the message.
     */
    @Override
    public void onFail(String message) {
        restorePageAfterFailedLoad();
        recyclerView.setRefreshing(false);
        dismissWaiting();
        AppUtils.showToast(message);
    }

    /**
     * Each time the fragment becomes visible again the list reloads from page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageNo = 1;
            fetchData();
        }
    }

    /**
     * The presenter is created before initViews because the location callback started there calls
     * fetchData; with no arguments pageType stays 0.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new GoodsPresenterImpl(this);
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
        }
        orderType = 1;
        initViews(view);
    }

    /**
     * Shows the waiting state, then in mode 0 requests orders at once and in mode 1 fetches routes
     * first, with showSubscribeRoute continuing to requestOrders.
     */
    @Override
    public void fetchData() {
        showWaiting();
        if (pageType == 0) {
            requestOrders();
        } else if (pageType == 1) {
            presenter.fetchSubscribeRoute();
        }
    }
}
