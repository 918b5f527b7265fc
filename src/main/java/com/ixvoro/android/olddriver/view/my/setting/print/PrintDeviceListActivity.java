/*
 * Lists the print devices saved in AppPreferences. initView sets up the RecyclerView with a
 * PrintDeviceAdapter and loads the stored devices. It also registers a listener that reloads them
 * whenever a row's delete or default button has saved a change. On destroy, the screen cancels any
 * Bluetooth discovery and calls BSPrinterManager.disconnect.
 */
package com.ixvoro.android.olddriver.view.my.setting.print;

import app.config.AppPreferences;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import app.carplate.ListDividerDecoration;
import com.ixvoro.android.bsprinter.manager.BSPrinterManager;
import com.ixvoro.android.olddriver.model.response.DeviceModel;
import com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList.BluePrintListAdapter;
import com.ixvoro.android.youhuodriver.R;
import router.Router;

import java.util.ArrayList;
import java.util.List;

public class PrintDeviceListActivity extends BaseActivity {


    @BindView(R.id.activity_print_device_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_print_device_list_RecycleView)
    RecyclerView recyclerView;

    private PrintDeviceAdapter adapter;
    private List<DeviceModel> deviceList;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Opens this screen through the app's Router and passes no arguments.
     */
    public static void startPrintDeviceList() {
        Router.getInstance().to(PrintDeviceListActivity.class).start();
    }


    private void initView() {
        new BluePrintListAdapter(this);
        deviceList = new ArrayList<>();
        // Kept only so that onDestroy can cancel discovery.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this, R.color.colorGray1));
        adapter = new PrintDeviceAdapter(this);
        recyclerView.setAdapter(adapter);
        deviceList = AppPreferences.getInstance().getPrintDevices();
        adapter.setData(deviceList);
        // Reload the stored devices after one was deleted or made default
        adapter.setClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                deviceList = AppPreferences.getInstance().getPrintDevices();
                adapter.setData(deviceList);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_device_list);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // initView must follow ButterKnife.bind, because it uses recyclerView, which stays null
        // until bound.
        initView();
    }


    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getDefaultAdapter returns null on hardware without Bluetooth, hence the check.
        if (bluetoothAdapter != null)
            bluetoothAdapter.cancelDiscovery();

        BSPrinterManager.disconnect();
    }


}
