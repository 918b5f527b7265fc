/*
 * Shows the freight rows for one pickup or delivery location, lets the driver select rows, and
 * hands the selection to the freight list screen. start or startWithType packs the request as JSON
 * into a Bundle. initData reads it back as a FreightListReqModel, labels the screen for pickup
 * (type 1) or delivery, and asks AddressListPresenter to load; the result arrives in
 * onFreightListLoaded or onFail. The adapter's rows and listInfo are the shared state: checkbox
 * changes flow through the check listener to refresh the totals, and the bottom buttons turn the
 * selected, finished rows into an AbnormalActivityModel. EventBus is registered in initView and
 * unregistered in onDestroy, and an AbnormalRefreshEvent of type 3 closes the screen.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.event.AbnormalRefreshEvent;
import com.ixvoro.android.olddriver.model.event.UnDoneRefreshEvent;
import com.ixvoro.android.olddriver.model.request.AbnormalActivityModel;
import com.ixvoro.android.olddriver.model.request.ActivityShipUnitsReqModel;
import com.ixvoro.android.olddriver.model.request.ExceptionModel;
import com.ixvoro.android.olddriver.model.request.FreightListReqModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseInfoResModel;
import com.ixvoro.android.olddriver.model.response.FreightListInfoResModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight.AbnormalFreightListActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.goodsbill.GoodsBillActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.util.JsonUtils;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AddressListView so the presenter can call back with the loaded list or an error
 * message.
 */
public class AddressListActivity extends BaseActivity implements AddressListView  {
    // 个码数量
    @BindView(R.id.activity_pick_deliver_list_number)
    TextView numberTv;
    // 任务号
    @BindView(R.id.activity_pick_deliver_list_code)
    TextView codeTv;
    //时间
    @BindView(R.id.activity_pick_deliver_list_time)
    TextView timeTv;
    // 运单个码的列表
    @BindView(R.id.activity_pick_deliver_list_recyclerView)
    RecyclerView recyclerView;
    //导航
    @BindView(R.id.activity_pick_deliver_list_toolbar)
    Toolbar toolbar;
    //提示
    @BindView(R.id.abnormal_freight_list_header_view_date_tv)
    TextView tipTv;
    //地点
    @BindView(R.id.activity_pick_deliver_list_location)
    TextView locationTv;
    //落地配提货或送货
    @BindView(R.id.activity_pick_deliver_list_type)
    TextView typeTv;
    //全选
    @BindView(R.id.activity_pick_deliver_cb)
    CheckBox checkBox;
    @BindView(R.id.activity_new_unfinish_license)
    TextView licenseTv;
    // 底部按钮 提货 或 送货 批量
    @BindView(R.id.activity_pick_deliver_commitBtn)
    TextView commitBtn;
    //底部按钮 提货 或 送货 单个
    @BindView(R.id.activity_pick_deliver_oneBtn)
    TextView oneByoneBtn;

    // 接口请求model,从Bundle中获得
    private FreightListReqModel requestModel;
    // 运单列表
    private AddressListAdapter adapter;

    /**
     * Last response from the presenter, which buildSelectedListInfo copies location info from and
     * hasPreActivityFinished scans; it is set to null when a load returns no data.
     */
    private FreightListInfoResModel listInfo;
    /**
     * Created in onCreate and must exist before loadAddressList runs.
     */
    private AddressListPresenter presenter;
    /**
     * Read from KEY_FREIGHT_TYPE_LIST and sent as hasException with each selection; it stays false
     * when the key is absent.
     */
    private boolean freightTypeList;

    /**
     * 用于UI页面跳转带参数
     */
    public static void start(ExceptionModel item) {
        // initData later reads this JSON back under the same key, as a FreightListReqModel.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ADDRESS_LIST", JsonUtils.toJson(item));
        Router.getInstance().withExtras(bundle).to(AddressListActivity.class).navigate();
    }

    /**
     * 用于UI页面跳转带参数
     */
    public static void startWithType(ExceptionModel item, boolean freightTypeList) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ADDRESS_LIST", JsonUtils.toJson(item));
        // Without this flag, as with start, freightTypeList stays false on the new screen.
        bundle.putBoolean("KEY_FREIGHT_TYPE_LIST", freightTypeList);
        Router.getInstance().withExtras(bundle).to(AddressListActivity.class).navigate();
    }
    /**
     *  初始化分装数据，为了上传
     */
    private List<String> selectedActivityIds() {
        // A row counts only when it is both selected and past its preceding step, so unfinished
        // rows are left out even if select-all marked them selected; with nothing qualifying an
        // empty list is returned, never null.
        List<String> activityIds = new ArrayList<>();
        for (FreightBaseInfoResModel item : adapter.getData()) {
            if (item.isSelect() && item.isPreActivityFinished) {
                activityIds.add(item.activityId);
            }
        }
        return activityIds;
    }

    /**
     *  初始化分装数据，为了上传
     */
    private FreightListInfoResModel buildSelectedListInfo() {
        // Location info comes from the last load and stays null if nothing has loaded; rows use
        // the same selected-and-finished filter as selectedActivityIds, so the rows sent match the
        // ids sent.
        FreightListInfoResModel model = new FreightListInfoResModel();
        if (listInfo != null) {
            model.freightLocationInfo = listInfo.freightLocationInfo;
        }
        List<FreightBaseInfoResModel> items = new ArrayList<>();
        for (FreightBaseInfoResModel item : adapter.getData()) {
            if (item.isSelect() && item.isPreActivityFinished) {
                items.add(item);
            }
        }
        model.freightBaseInfo = items;
        return model;
    }
    /**
     *  校验数据是否可以提货和送货
     */
    private boolean hasPreActivityFinished() {
        // Reads listInfo.freightBaseInfo directly, so it is only called after onFreightListLoaded
        // has stored non-null data; it returns true as soon as one row has its preceding step
        // finished.
        for (FreightBaseInfoResModel fbi : listInfo.freightBaseInfo) {
            if (fbi.isPreActivityFinished) {
                return true;
            }
        }
        return false;
    }
    /**
     *  初始化List适配器
     */
    private void initView() {
        // onEvent receives AbnormalRefreshEvent on the main thread while this registration lasts.
        EventBus.getDefault().register(this);
        adapter = new AddressListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setEnabled(false);
        // itemList条目点击监听
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object data) {
                // Opens the goods bill for the tapped row, carrying the screen's pickup or
                // delivery type from requestModel.
                ActivityShipUnitsReqModel model = new ActivityShipUnitsReqModel();
                model.activityId = ((FreightBaseInfoResModel)data).activityId;
                model.type = requestModel.type;
                GoodsBillActivity.start(model);
            }
        });
        // itemList条目勾选监听
        adapter.setOnItemCheckListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object data) {
                // Totals are recounted from every row on each check change rather than adjusted by
                // one, so they stay right after select-all or rebinding; e.g. rows of 3 (selected,
                // finished), 2 (unselected, finished) and 4 (unfinished) give itemCount 1,
                // finishedCount 2, count 3.0.
                double count = 0;
                int itemCount = 0;
                int finishedCount = 0;
                for (FreightBaseInfoResModel fbi : adapter.getData()) {
                    if (fbi.isPreActivityFinished) {
                        finishedCount++;
                    }
                    if (fbi.isSelect() && fbi.isPreActivityFinished) {
                        itemCount++;
                        count = count + fbi.freightCount;
                    }
                }
                // itemCount includes only selected rows with a finished preceding step, so it is
                // compared with the number of rows whose preceding step is finished.
                if (adapter != null && adapter.getData() != null && itemCount == finishedCount) {
                    // Also reached when no row is finished, since both counts are then 0.
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setText("  全选(" + itemCount + ")");
                // count is a double, so the text reads e.g. "3.0 箱", and the highlighted span runs
                // from 0 to the length of "3.0", covering just the number.
                numberTv.setText(StringUtils.highlight(count + " 箱", 0, ("" + count).length()));
                // Both buttons stay disabled while nothing usable is selected.
                if (itemCount == 0) {
                    oneByoneBtn.setEnabled(false);
                    commitBtn.setEnabled(false);
                } else {
                    oneByoneBtn.setEnabled(true);
                    commitBtn.setEnabled(true);
                }
            }
        });
    }
    /**
     *  初始化data
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // All arguments are read from savedInstanceState; when it is null, or no request model is
        // stored, nothing loads and the labels and title are left as they were.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("KEY_ADDRESS_LIST")) {
                requestModel = JsonUtils.fromJson(savedInstanceState.getString("KEY_ADDRESS_LIST"), FreightListReqModel.class);
            }
            if (savedInstanceState.containsKey("KEY_FREIGHT_TYPE_LIST")) {
                freightTypeList = savedInstanceState.getBoolean("KEY_FREIGHT_TYPE_LIST");
            }
            if (requestModel != null) {
                loadAddressList();
                // Type 1 labels the screen for pickup (提货); every other value labels it for
                // delivery (送货).
                if(requestModel.type == 1) {
                    oneByoneBtn.setText("逐单提货");
                    commitBtn.setText("批量提货");
                    toolbar.setTitle("提货");
                }else {
                    oneByoneBtn.setText("逐单送货");
                    commitBtn.setText("批量送货");
                    toolbar.setTitle("送货");
                }
                setupToolbar(toolbar);
            }
        }
    }
    // 请求网络数据
    public void loadAddressList() {
        // The waiting indicator shown here is dismissed by onFail or onFreightListLoaded, and a
        // missing network is reported through onFail right away.
        showWaiting();
        presenter.loadAddressList(requestModel);
    }
    @OnClick({R.id.activity_pick_deliver_cb, R.id.activity_pick_deliver_oneLl, R.id.activity_pick_deliver_commitLl})
    public void onClick(View view) {
        // The model is built before the switch for all three views, so its activityIds reflect the
        // selection at the moment of the click.
        AbnormalActivityModel item = new AbnormalActivityModel();
        item.type = requestModel.type;
        item.locationId = requestModel.locationId;
        item.activityIds = selectedActivityIds();
        item.hasException = freightTypeList;
        switch (view.getId()) {
            case R.id.activity_pick_deliver_cb:
                // Every row, finished or not, takes the box's new state, and selectedActivityIds
                // still leaves out the unfinished ones.
                for (FreightBaseInfoResModel data : adapter.getData()) {
                    data.setSelect(checkBox.isChecked());
                }
                // Rebinding runs each row's setChecked; where the state changes, the holder writes
                // it back to the row and the check listener recounts the totals.
                adapter.notifyDataSetChanged();
                break;
            case R.id.activity_pick_deliver_oneLl:
                // activityIds is never null here, so the size check decides: with nothing selected
                // a toast is shown and no screen opens.
                if (item.activityIds == null || item.activityIds.size() == 0) {
                    AppUtils.showToast("请至少选择一个订单");
                    break;
                }
                // singleType 1 marks one-by-one handling and 2 batch handling; both open
                // AbnormalFreightListActivity with the same selected rows.
                item.singleType = 1;
                AbnormalFreightListActivity.startFreightList(buildSelectedListInfo(), item);
                break;
            case R.id.activity_pick_deliver_commitLl:
                if (item.activityIds == null || item.activityIds.size() == 0) {
                    AppUtils.showToast("请至少选择一个订单");
                    break;
                }
                item.singleType = 2;
                AbnormalFreightListActivity.startFreightList(buildSelectedListInfo(), item);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView runs, because initView configures the bound RecyclerView
        // and checkbox.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_deliver_list);
        ButterKnife.bind(this);
        presenter = new AddressListPresenterImpl(this);
        setupToolbar(toolbar);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriber added in initView and cancels any pending load, so no callback
        // reaches this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbnormalRefreshEvent event) {
        // type = 3 时刷新未完成列表并关闭页面
        if (event.type == 3) {
            UnDoneRefreshEvent unDoneRefreshEvent = new UnDoneRefreshEvent();
            EventBus.getDefault().post(unDoneRefreshEvent);
            finish();
        }
    }
    @Override
    public void onFail(String message) {
        // Dismisses the waiting indicator shown by loadAddressList before showing the message.
        dismissWaiting();
        AppUtils.showToast(message);
    }
    @Override
    public void onFreightListLoaded(FreightListInfoResModel data) {
        dismissWaiting();
        // listInfo is replaced even by null, in which case buildSelectedListInfo later sends no
        // location info.
        listInfo = data;
        if (data == null) {
            return;
        }
        if (data.freightLocationInfo != null) {
            locationTv.setText(data.freightLocationInfo.locationActivityName);
            licenseTv.setText(data.freightLocationInfo.getLicensePlate());
            codeTv.setText(data.freightLocationInfo.outTaskId);
            timeTv.setText(data.freightLocationInfo.date);
            // The tip line is hidden when the prompt is null or empty.
            if (TextUtils.isEmpty(data.freightLocationInfo.prompt)) {
                tipTv.setVisibility(View.GONE);
            } else {
                tipTv.setVisibility(View.VISIBLE);
            }
            tipTv.setText(StringUtils.orEmpty(data.freightLocationInfo.prompt));
            if (requestModel.type == 1) {
                typeTv.setText("提货：");
            }else {
                typeTv.setText("送货：");
            }
        }
        // Only finished rows are summed, matching what a full selection gives in the check
        // listener; e.g. finished rows of 3 and 2 plus an unfinished 4 show "5.0 箱".
        double count = 0;
        for (FreightBaseInfoResModel fbi : data.freightBaseInfo) {
            // 数量
            if (fbi.isPreActivityFinished) {
                count = count + fbi.freightCount;
            }
        }
        numberTv.setText(StringUtils.highlight(count + " 箱", 0, ("" + count).length()));
        int itemCount = 0;
        for (FreightBaseInfoResModel fbi : data.freightBaseInfo) {
            // Every row starts selected with its checkbox shown; the adapter's bind then shows
            // unfinished rows unchecked and disabled, and the select-all label counts only
            // finished rows.
            fbi.setSelect(true);
            fbi.setShowCheckBox(true);
            if (fbi.isPreActivityFinished) {
                itemCount++;
            }
        }

        checkBox.setText("  全选(" + itemCount + ")");
        // The buttons are enabled when at least one row can be handled; hasPreActivityFinished
        // reads the listInfo stored above.
        if (hasPreActivityFinished()) {
            commitBtn.setEnabled(true);
            oneByoneBtn.setEnabled(true);
        } else {
            commitBtn.setEnabled(false);
            oneByoneBtn.setEnabled(false);
        }
        // The rows are handed to the adapter last, so bind sees the selection flags set above.
        adapter.setData(data.freightBaseInfo);
    }
}
