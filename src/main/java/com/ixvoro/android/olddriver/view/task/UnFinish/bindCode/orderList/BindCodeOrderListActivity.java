/*
 * Shows the orders found for a receiver query and lets the user act on the ticked ones in one of
 * two modes: bind a pickup code to them (orderType 1) or print their labels on a Bluetooth printer
 * (any other type). initData decodes the query from its bundle and asks the presenter for the
 * list, and showOrderList fills the header and ticks every order. The commit button then either
 * sends a bind request with the ticked order ids, or requests print data when a printer with an
 * address is chosen; with no such printer it opens a device popup and starts discovery. A
 * broadcast receiver feeds the imaging-class devices it finds into that popup. The print reply is
 * built into byte chunks and posted after connecting to the chosen printer, whose default flag is
 * saved among the stored devices.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.config.AppPreferences;
import app.util.JsonUtils;
import log.LogItem;
import log.LogManager;
import label.T8LabelBuilder;
import router.Router;
import app.util.AppUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.bsprinter.common.BTError;
import com.ixvoro.android.bsprinter.listener.OnConnectListener;
import com.ixvoro.android.bsprinter.listener.OnResultListener;
import com.ixvoro.android.bsprinter.manager.BSPrinterManager;
import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.event.AbnormalRefreshEvent;
import com.ixvoro.android.olddriver.model.request.BindPickupCodeReqModel;
import com.ixvoro.android.olddriver.model.request.GetOrderListByReceiverReqModel;
import com.ixvoro.android.olddriver.model.request.GetPrintInfoReqModel;
import com.ixvoro.android.olddriver.model.request.PrintDateSearchInfoResModel;
import com.ixvoro.android.olddriver.model.response.DeviceModel;
import com.ixvoro.android.olddriver.model.response.GetOrderListByReceiverResModel;
import com.ixvoro.android.olddriver.model.response.OrderBaseBeanResModel;
import com.ixvoro.android.olddriver.model.response.PrintDateInterResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindCodeOrderListActivity extends BaseActivity implements OrderListView {
    @BindView(R.id.activity_bind_code_order_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.activity_bind_code_list_code_type)
    TextView codeTv;
    @BindView(R.id.activity_bind_code_list_startPlaceTv)
    TextView startPlaceTv;
    @BindView(R.id.activity_bind_code_list_endPlaceTv)
    TextView endPlaceTv;
    @BindView(R.id.activity_bind_code_list_location)
    TextView locationTv;
    @BindView(R.id.activity_bind_code_list_codeQrTv)
    TextView codeQrTv;
    @BindView(R.id.activity_bind_code_list_recycle)
    RecyclerView mRecyclerView;
    /**
     * Bound to the commit button through the generated view binding. In bind mode the request
     * carries the query's pickup code and the ticked order ids. In print mode a printer with an
     * empty address starts a scan instead of printing. onCreate sets such an empty printer when no
     * saved default exists.
     */
    @OnClick({R.id.activity_bind_code_list_commit})
    public void onClick(View v) {
        if (v.getId() == R.id.activity_bind_code_list_commit) {
            if (orderType == 1) {
                showWaiting();
                BindPickupCodeReqModel model = new BindPickupCodeReqModel();
                model.setPickUpCode(queryModel.getPickupCode());
                model.setOmIds(collectSelectedOmIds());
                LocationModel locationModel = LocationServiceManager.getInstance().getLastLocation();
                // Coordinates are attached only when the last fix reports success; otherwise the
                // request is sent without them.
                if (locationModel.isSuccess()) {
                    model.setLatitude(locationModel.getLatitude());
                    model.setLongitude(locationModel.getLongitude());
                }
                presenter.bindPickupCode(model);
            } else {
                if(selectedPrinter==null || TextUtils.isEmpty(selectedPrinter.getAddress())){
                    startBluetoothScan();
                }else {
                    submitPrint();
                }
            }
        }
    }

    @BindView(R.id.activity_bind_code_list_commit)
    Button commitBtn;

    @BindView(R.id.activity_bind_code_list_all_cb)
    CheckBox allCb;

    private BindCodeOrderListAdapter orderAdapter;

    private OrderListPresenter presenter;
    /**
     * Replaced in initData by the decoded query. Its pickup code, receiver or shipper name and
     * type feed the bind request, the header and every row.
     */
    private GetOrderListByReceiverReqModel queryModel;

    private BluetoothAdapter bluetoothAdapter;
    private List<DeviceModel> foundDevices;
    private List<DeviceModel> savedDevices;
    /**
     * Starts as an empty model in onCreate and is replaced by the saved default or by the popup
     * choice. An empty address means no usable printer yet.
     */
    private DeviceModel selectedPrinter;
    private BluePrintListAdapter printerAdapter;
    private String taskId;
    /**
     * 1 selects bind mode and any other value selects print mode. initData reads it from its
     * bundle and keeps 1 when the key is absent.
     */
    private int orderType = 1;
    private static final String KEY_BIND_CODE_ORDER_LIST = "KEY_BIND_CODE_ORDER_LIST";
    private static final String KEY_BIND_CODE_ORDER_TYPE = "KEY_BIND_CODE_ORDER_TYPE";
    /**
     * Set each time showPrinterPopup runs and null before the first popup, so the receiver checks
     * them for null.
     */
    Button searchBtn;
    Button printConfirmBtn;
    /**
     * Registered in initData and unregistered in onDestroy. While devices are being found, the
     * popup's search button is disabled. When discovery finishes, the button is enabled again for
     * a new search.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                if (searchBtn != null) {
                    searchBtn.setText("正在搜索中");
                    searchBtn.setClickable(false);
                }
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                onDeviceFound(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (searchBtn != null) {
                    searchBtn.setText("重新搜索");
                    searchBtn.setClickable(true);
                }
                if (bluetoothAdapter != null) bluetoothAdapter.cancelDiscovery();
            }
        }
    };

    /**
     * 处理检测到的设备，并执行相关操作。
     *
     * @param device 检测到的蓝牙设备对象
     */
    private void onDeviceFound(BluetoothDevice device) {
        // 只处理非空的成像类设备
        if (device != null && device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
            // 标记设备是否需要添加，初始值为 true
            boolean added = true;

            // 遍历已发现的设备列表
            for (DeviceModel bean : foundDevices) {
                // 地址为空，或与已发现设备的 MAC 地址相同，则不添加，跳出循环
                if (TextUtils.isEmpty(device.getAddress()) || device.getAddress().equals(bean.getAddress())) {
                    // With an empty foundDevices list the loop body never runs, so the first
                    // device is added even if its address is empty.
                    added = false;
                    break;
                }
            }

            // 如果设备不存在，则添加到已发现设备列表中
            if (added) {
                DeviceModel deviceModel = new DeviceModel();
                deviceModel.setAddress(device.getAddress());
                deviceModel.setName(device.getName());
                foundDevices.add(deviceModel);

                // 更新设备列表的适配器数据，以便界面显示最新的设备列表
                printerAdapter.setData(foundDevices);
            }
        }
    }
    /**
     * Sends the task id kept from the last list reply with the ticked orders. The reply comes back
     * through showPrintInfo, which prints it.
     */
    private void submitPrint(){
        showWaiting();
        GetPrintInfoReqModel model = new GetPrintInfoReqModel();
        model.setTaskId(taskId);
        List<PrintDateSearchInfoResModel>infoResModels = buildPrintInfoList();
        model.setPrintDateSearchInfoList(infoResModels);
        presenter.getPrintInfo(model);
    }

    /**
     * Skips unticked rows, so the list can be empty. An order whose start and end numbers are both
     * 0 is requested whole. Any other pair asks for that range; for example start 3, end 5 gives
     * SUPPLEMENT_ORDER with startSeq 3 and endSeq 5.
     */
    private List<PrintDateSearchInfoResModel> buildPrintInfoList(){
        List<PrintDateSearchInfoResModel> list = new ArrayList<>();
        for (OrderBaseBeanResModel data: orderAdapter.getData()){
            if (data.isSelect()){
                PrintDateSearchInfoResModel informationRes = new PrintDateSearchInfoResModel();
                informationRes.setOrderCode(data.getCode());
                if (data.getStartNumber()==0 && data.getEndNumber()==0){
                    informationRes.setSortingType("ORDER_ALL");

                }else {
                    informationRes.setSortingType("SUPPLEMENT_ORDER");
                    informationRes.setEndSeq(data.getEndNumber());
                    informationRes.setStartSeq(data.getStartNumber());
                }
                list.add(informationRes);
            }
        }
        return list;
    }

    /**
     * Picks the first ticked device in the popup as the printer and marks it default. A device
     * seen for the first time is appended to the saved list, which is persisted after each choice.
     */
    private void chooseSelectedPrinter() {
        if (printerAdapter == null || printerAdapter.getData() == null) {
            return;
        }
        // Cleared first so the popup's confirm handler sees null when no row is ticked and shows
        // its prompt.
        selectedPrinter = null;
        List<DeviceModel> models = printerAdapter.getData();
        for (DeviceModel model : models) {
            if (model.isSelect()) {
                selectedPrinter = model;
                model.setDefault(true);

                // isSavedDevice also rewrites the default flags of saved entries. The list is
                // persisted after every choice, and a new device is added first.
                if (!isSavedDevice(model)) {
                    // isSavedDevice has already cleared every saved default, so the appended entry
                    // is the only default one.
                    savedDevices.add(model);
                }
                // 持久化已保存的设备列表
                AppPreferences.getInstance().savePrintDevices(savedDevices);
                break;
            }
        }
    }
    /**
     * Ids of the ticked rows in adapter order. The list is empty when none are ticked, but
     * updateSelectionState disables the commit button in that case.
     */
    private List<Long> collectSelectedOmIds() {
        List<Long> ids = new ArrayList<>();
        List<OrderBaseBeanResModel> models = orderAdapter.getData();
        for (OrderBaseBeanResModel model : models) {
            if (model.isSelect()) {
                ids.add(model.getOmid());
            }
        }

        return ids;
    }

    /**
     * 判断给定的设备是否是已保存的设备。
     *
     * @param model 要判断的设备模型
     * @return 如果设备是已保存的设备则返回true，否则返回false
     */
    private boolean isSavedDevice(DeviceModel model) {
        boolean found = false;
        // 遍历已保存的设备列表
        for (DeviceModel saved : savedDevices) {
            // Each entry loses its default flag before the comparison. After a miss, no
            // saved entry is default. Only the first match is set default.
            saved.setDefault(false);
            // 如果设备的地址不为空且与给定设备的地址相同，则认为是已保存设备
            if (!found && !TextUtils.isEmpty(model.getAddress()) && model.getAddress().equals(saved.getAddress())) {
                saved.setDefault(true); // 如果匹配，第一个匹配的设备设置为默认打印机
                found = true;
            }
        }
        // 如果没有找到匹配的设备，则不是已保存设备
        return found;
    }

    /**
     * Called from showPrintInfo. It checks the printer and the data, builds the byte chunks,
     * connects and then posts them. Success closes the screen with RESULT_OK. A post failure shows
     * a retry notice, and a connect failure offers a rescan.
     */
    private void printTemplate(PrintDateInterResModel model) {
        if (selectedPrinter == null) {
            AppUtils.showToast("请搜索蓝牙设备！");
            return;
        }
        if (model == null || model.getData() == null || TextUtils.isEmpty(model.getTemplateId())) {
            AppUtils.showToast("数据为空");
            return;
        }
        List<byte[]> bytesList = T8LabelBuilder.buildCpcl(model.getTemplateId(), model.getData());
        // No chunks means nothing to send, so it returns before the waiting view is shown and
        // without any message.
        if (bytesList.size() == 0) {
            return;
        }
        showWaiting();
        BSPrinterManager.connect(selectedPrinter.getAddress(), new OnConnectListener() {

            @Override
            public void onPreConnect() {
            }

            @Override
            public void onPostConnect() {
                // Posting only inside the connect callback ensures the chunks go to the printer
                // that has just connected.
                BSPrinterManager.post(bytesList, new OnResultListener() {

                    @Override
                    public void onSuccess() {
                        dismissWaiting();
                        AppUtils.showToast("打印成功！");
                        // Returns RESULT_OK to the launcher, which used startForResult, then
                        // closes the screen.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(BTError btError) {
                        dismissWaiting();
                        new SystemDialog(BindCodeOrderListActivity.this)
                                .setTitleText("提示")
                                .setContentText("打印失败  " + btError.getMessage() + ",请重试")
                                .setRightButton("确定", new SystemDialog.ButtonClickListener() {
                                    @Override
                                    public void onButtonClick(SystemDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setLeftVisibility(View.GONE)
                                .show();
                    }
                });
            }

            @Override
            public void onError(BTError btError) {
                dismissWaiting();
                new SystemDialog(BindCodeOrderListActivity.this)
                        .setTitleText("提示")
                        .setContentText("连接失败  " + btError.getMessage())
                        .setRightButton("重新搜索", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                // A rescan reopens the device popup so that a different printer
                                // can be chosen.
                                startBluetoothScan();
                                dialog.dismiss();
                            }
                        })
                        .setLeftButton("确定", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Counts the ticked rows to enable the commit button and label it with the count for the
     * current mode. It returns whether every row is ticked, which drives the select-all box. For
     * example, 3 rows with 2 ticked give a count of 2, an enabled button and false. An empty list
     * gives 0, a disabled button and true.
     */
    private boolean updateSelectionState() {
        boolean allSelected = true;
        int selectCount = 0;
        List<OrderBaseBeanResModel> models = orderAdapter.getData();
        for (OrderBaseBeanResModel model : models) {
            if (model.isSelect()) {
                selectCount++;
            } else {
                allSelected = false;
            }
        }
        if (selectCount == 0) {
            commitBtn.setEnabled(false);
        } else {
            commitBtn.setEnabled(true);
        }
        if(orderType == 1){
            commitBtn.setText("确认绑定(" + selectCount + ")");
        }else {
            commitBtn.setText("打印(" + selectCount + ")");
        }
        return allSelected;
    }
    private void showPrinterPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_select_print, null, false);
        PopupWindow popupWindow = new PopupWindow(view, ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Measuring with unspecified specs gives the content's natural height, which the popup
        // then takes as its own.
        popupWindow.getContentView().measure(0, 0);
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());

        RecyclerView activityDeviceList = view.findViewById(R.id.pop_window_select_print_recycleView);
        activityDeviceList.setLayoutManager(new LinearLayoutManager(this));
        activityDeviceList.setAdapter(printerAdapter);

        printConfirmBtn = view.findViewById(R.id.pop_window_select_print_btn_confirm);
        searchBtn = view.findViewById(R.id.pop_window_select_print_btn_search);

        printConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onClick(View v) {
                // Picks the first ticked row and persists it; printing starts only if a row was
                // ticked.
                chooseSelectedPrinter();
                if (selectedPrinter == null) {
                    AppUtils.showToast("请先选择打印机");
                } else {
                    submitPrint();
                    popupWindow.dismiss();
                }
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a scan shows a fresh popup, so this one is closed.
                startBluetoothScan();
                popupWindow.dismiss();
            }
        });


        // 设置软键盘模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 点击空白部分关闭弹框需要和OutsideTouchable一起使用
        popupWindow.setOutsideTouchable(true);
        // 设置背景，只有setBackgroundDrawable不为空，setOutsideTouchable才有效
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        // 设置PopupWindow的显示位置
        popupWindow.showAtLocation(codeQrTv, Gravity.BOTTOM, 0, 0);

        // 设置背景颜色变化
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }
    /**
     * 显示绑定成功的对话框，提供"完成"和"继续绑定"选项。
     */
    private void showBindSuccessDialog() {
        // 创建一个 AlertDialog.Builder 用于构建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 设置提示文字
        builder.setMessage("该二维码绑定成功!");

        // 设置"完成"按钮，并定义点击事件处理
        builder.setPositiveButton("完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons return RESULT_OK and close the screen. Only this one also posts an
                // AbnormalRefreshEvent of type 5 on the default EventBus.
                AbnormalRefreshEvent event = new AbnormalRefreshEvent();
                event.type = 5;
                EventBus.getDefault().post(event);

                // 关闭当前界面
                BindCodeOrderListActivity.this.setResult(RESULT_OK);
                BindCodeOrderListActivity.this.finish();
            }
        });

        // 设置"继续绑定"按钮，并定义点击事件处理
        builder.setNegativeButton("继续绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BindCodeOrderListActivity.this.setResult(RESULT_OK);
                BindCodeOrderListActivity.this.finish();
            }
        });

        builder.show();
    }

    /**
     * Passes the query as JSON under KEY_BIND_CODE_ORDER_LIST. Without a type key, initData leaves
     * orderType at 1. Both launchers start for a result with request code 10000.
     */
    public static void launchOrderList(GetOrderListByReceiverReqModel model) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BIND_CODE_ORDER_LIST, JsonUtils.toJson(model));
        Router.getInstance().to(BindCodeOrderListActivity.class).withBundle(bundle).startForResult(10000);
    }

    /**
     * Same as launchOrderList, but also stores the mode that initData reads into orderType.
     */
    public static void launchOrderListWithType(GetOrderListByReceiverReqModel model,int type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BIND_CODE_ORDER_LIST, JsonUtils.toJson(model));
        bundle.putInt(KEY_BIND_CODE_ORDER_TYPE,type);
        Router.getInstance().to(BindCodeOrderListActivity.class).withBundle(bundle).startForResult(10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_code_order_list);
        // Must run before any view field is used, because it fills them.
        ButterKnife.bind(this);

        setupToolbar(mToolbar);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new BindCodeOrderListAdapter(this);
        mRecyclerView.setAdapter(orderAdapter);
        presenter = new OrderListPresenterImpl(this);

        // An empty query until initData replaces it with the decoded one.
        queryModel = new GetOrderListByReceiverReqModel();
        orderAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object item) {
                if(v.getId() == R.id.view_bind_code_order_list_cb){
                    // Ticking a single row recounts the ticked rows and syncs the select-all box.
                    allCb.setChecked( updateSelectionState());
                }
            }
        });

        // Checked at start to match showOrderList, which ticks every order.
        allCb.setChecked(true);
        allCb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Applies the box's new state to every row, then refreshes the button label and
                // the list.
                for (OrderBaseBeanResModel model:orderAdapter.getData()){
                    model.setSelect(allCb.isChecked());
                }
                updateSelectionState();
                orderAdapter.notifyDataSetChanged();
            }
        });
        allCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        printerAdapter = new BluePrintListAdapter(this);
        foundDevices = new ArrayList<DeviceModel>();
        // An empty model, so without a saved default the first print commit starts a scan.
        selectedPrinter = new DeviceModel();
        savedDevices = new ArrayList<>();
        // Overwrites the empty list created just above with the stored one. Only the first saved
        // entry marked default becomes the printer.
        savedDevices = AppPreferences.getInstance().getPrintDevices(); // 加载已保存的蓝牙设备
        if (savedDevices!=null && savedDevices.size()>0){
            for (DeviceModel devices:savedDevices){
                if (devices.isDefault()){
                    selectedPrinter = devices;
                    break;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops discovery, drops any printer link and unregisters the receiver that initData
        // registered.
        if (bluetoothAdapter != null) bluetoothAdapter.cancelDiscovery();
        BSPrinterManager.disconnect();
        unregisterReceiver(bluetoothReceiver);
    }

    /**
     * Needs an adapter with Bluetooth switched on; otherwise it only shows a toast. It clears
     * earlier results and any running discovery. The popup is shown before discovery starts, so
     * the receiver has a search button to update.
     */
    private void startBluetoothScan() {
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "当前设备不支持蓝牙功能", Toast.LENGTH_LONG).show();
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, "需要打开蓝牙功能，请手动设置", Toast.LENGTH_LONG).show();
            return;
        }

        printerAdapter.setData(null);
        foundDevices.clear();

        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        showPrinterPopup();
        bluetoothAdapter.startDiscovery();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the query key no list is requested and the list stays empty.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_BIND_CODE_ORDER_LIST)) {
            String json = savedInstanceState.getString(KEY_BIND_CODE_ORDER_LIST);
            queryModel = JsonUtils.fromJson(json, GetOrderListByReceiverReqModel.class);
            showWaiting();
            presenter.getOrderListByReceiver(queryModel);
        }
        // showOrderList picks its labels by orderType, so this value must be set before the list
        // reply is handled.
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_BIND_CODE_ORDER_TYPE)){
            orderType = savedInstanceState.getInt(KEY_BIND_CODE_ORDER_TYPE);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void showOrderList(GetOrderListByReceiverResModel model) {
        dismissWaiting();
        if (model == null) return;
        // Kept for submitPrint's request.
        taskId = model.getTaskId();
        codeTv.setText(model.getShipmentCode());
        startPlaceTv.setText("始发地：" + model.getSourceLocationAddress());
        endPlaceTv.setText("目的地：" + model.getDestLocationAddress());
        codeQrTv.setText("二维码编码：" + model.getPickupCode());
        //初始化单据勾选状态
        if (model.getOrderBaseList() != null) {
            for (OrderBaseBeanResModel data : model.getOrderBaseList()) {
                // Every order starts ticked, matching the select-all box that onCreate checks.
                data.setSelect(true);
            }
            //收件人姓名
            if (orderType == 1) {
                commitBtn.setText("确认绑定(" + model.getOrderBaseList().size() + ")");
                codeQrTv.setVisibility(View.VISIBLE);
                if (queryModel != null && queryModel.getShipper() != null) {
                    locationTv.setText(queryModel.getShipper().getReceiverName());
                }
            } else {
                commitBtn.setText("打印(" + model.getOrderBaseList().size() + ")");
                codeQrTv.setVisibility(View.GONE);
                //发件人姓名
                if (queryModel != null && queryModel.getShipperBean() != null) {
                    locationTv.setText(queryModel.getShipperBean().getShipperName());
                }

            }
            for (OrderBaseBeanResModel data : model.getOrderBaseList()) {
                // Each row takes the query's type.
                if (queryModel != null) data.setType(queryModel.getType());
            }

        }
        orderAdapter.setData(model.getOrderBaseList());
        // Overwrites the button text with the ticked count, which equals the list size at this
        // point.
        updateSelectionState();
    }

    @Override
    public void showPrintInfo(PrintDateInterResModel model) {
        dismissWaiting();
        printTemplate(model);
        // After printing starts, a log item records the user id and the print data, or the text
        // null when the data is absent.
        LogItem tag = new LogItem();
        tag.store = "nettrackstore";
        UserModel user = AppPreferences.getInstance().getUserInfo();
        if (user != null) {
            tag.userId = user.uuid;
        }
        tag.put("print", (model != null ? model.getData() : null) + "");
        tag.put("ver", "Android-171");
        LogManager.getInstance().add(tag);
    }

    @Override
    public void showBindResult(boolean result) {
        dismissWaiting();
        showBindSuccessDialog();
    }

}
