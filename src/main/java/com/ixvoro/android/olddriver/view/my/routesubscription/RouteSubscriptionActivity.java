/*
 * Shows the driver's subscribed routes and lets them subscribe to a new one by origin province.
 * Each request starts with showWaiting, goes through the presenter, and ends in one of the
 * RouteSubscriptionView callbacks, which dismiss the waiting state. A route name passed in the
 * launch bundle is subscribed automatically once the list shows room for it. When nothing is
 * passed, the add button loads provinces into a bottom popup, and the chosen province's name is
 * subscribed. A successful subscription reloads the list and sets RESULT_OK for the caller.
 */
package com.ixvoro.android.olddriver.view.my.routesubscription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.base.ui.BaseActivity;
import app.carplate.DividerItemDecoration;
import app.util.AppUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;
import util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.response.SubscribedLineProvinceResModel;
import com.ixvoro.android.olddriver.model.response.SubscribedLineResModel;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import router.Router;

/**
 * 描述：订阅线路
 */
public class RouteSubscriptionActivity extends BaseActivity implements RouteSubscriptionView {

    @BindView(R.id.route_subscription_ll)
    LinearLayout rootView;
    @BindView(R.id.route_subscription_toolbar)
    Toolbar toolbar;
    @BindView(R.id.route_subscription_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.route_subscription_add_btn)
    Button addLineBtn;

    private RouteSubscriptionPresenter presenter;
    private RouteSubscriptionAdapter adapter;
    /**
     * Null when the bundle has no "SUBSCRIPTION_NAME" key; set to "" after a successful
     * subscription so a later reload does not subscribe it again.
     */
    private String subscriptionName; // 待订阅的线路名称

    /**
     * Reads the optional pending route name; a missing bundle or key leaves subscriptionName null,
     * which disables auto-subscription.
     */
    @Override
    public void initData(Bundle data) {
        if (data == null || !data.containsKey("SUBSCRIPTION_NAME")) {
            return;
        }
        subscriptionName = data.getString("SUBSCRIPTION_NAME");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_subscription);
        // Binding must come before setupToolbar and initView, since both use the bound fields.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // initView creates the presenter, so it must run before refreshSubscribedLines calls into
        // it.
        initView();
        refreshSubscribedLines();
    }

    public static void launch() {
        // Request code 90 lets the caller match the RESULT_OK set in onSubscribeResult.
        Router.getInstance().target(RouteSubscriptionActivity.class).startForResult(90);
    }

    /**
     * Receives list load errors and also the no-network case from all three presenter calls, so
     * any of them replaces the list's empty view with the network failure tip.
     */
    @Override
    public void onFail(String error) {
        dismissWaiting();
        adapter.setEmptyView(R.layout.view_net_fail_tip, recyclerView);
        AppUtils.showToast(error);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new RouteSubscriptionAdapter();
        recyclerView.setAdapter(adapter);
        presenter = new RouteSubscriptionPresenterImpl(this);
    }

    @Override
    public void showProvinceLoadError(String error) {
        dismissWaiting();
        AppUtils.showToast(error);
    }

    @Override
    public void showSubscribeError(String error) {
        dismissWaiting();
        AppUtils.showToast(error);
    }

    @Override
    public void showSubscribedLines(int maxLineCount, int subscribedLineCount, List<SubscribedLineResModel> lines) {
        dismissWaiting();
        int moreLineCount = maxLineCount - subscribedLineCount; // 剩余可订阅的线路数
        if (lines == null || lines.size() == 0) {
            addLineBtn.setVisibility(View.VISIBLE);
            adapter.setEmptyView(createEmptyView("您还可订阅" + moreLineCount + "条线路"));
            return;
        }
        adapter.setNewData(lines);
        // The footer repeats the remaining count and is replaced on each reload.
        adapter.setFooterView(createMaxLineView("您还可以订阅" + moreLineCount + "条线路，取消订阅请联系客服！"));
        updateAddLineState(moreLineCount);
    }

    /**
     * A null or false result counts as failure. On success the pending name is cleared before
     * reloading, so the reload's updateAddLineState does not subscribe it a second time.
     */
    @Override
    public void onSubscribeResult(Boolean result) {
        if (result == null || !result) {
            AppUtils.showToast("订阅线路失败，请重试");
            return;
        }
        // 订阅成功后刷新列表
        AppUtils.showToast("订阅线路成功");
        subscriptionName = "";
        refreshSubscribedLines();
        setResult(Activity.RESULT_OK);
    }

    private View createMaxLineView(String info) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.view_route_subscription_max_line, recyclerView, false);
        TextView tv = view.findViewById(R.id.route_subscription_max_tv);
        tv.setText(info);
        return view;
    }

    private View createEmptyView(String info) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.route_subscription_empty_view, recyclerView, false);
        TextView tv = view.findViewById(R.id.route_subscription_empty_view_des_tv);
        tv.setText(info);
        return view;
    }

    @OnClick({R.id.route_subscription_add_btn})
    void onClick(View view) {
        AnalyticsHelper.logEvent("线路订阅", "添加订阅");
        // 先拉取省份列表
        showWaiting();
        presenter.loadProvinces();
    }

    @Override
    public void showProvinces(List<SubscribedLineProvinceResModel> provinces) {
        dismissWaiting();
        if (provinces == null || provinces.size() == 0) {
            AppUtils.showToast("暂无订阅线路省份");
            return;
        }
        showProvincePopup(provinces);
    }

    /**
     * 刷新订阅线路列表
     */
    public void refreshSubscribedLines() {
        showWaiting();
        presenter.loadSubscribedLines();
    }

    private void updateAddLineState(int moreLineCount) {
        // At or above the limit (moreLineCount <= 0) the button is hidden, and a pending name only
        // produces a notice dialog.
        if (moreLineCount <= 0) { // 订阅已达上限，隐藏订阅按钮
            addLineBtn.setVisibility(View.GONE);
            if (!StringUtils.isNullOrEmpty(subscriptionName)) { // 有待订阅的线路名称，提示用户已达订阅上限
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage(R.string.route_subscription_max);
                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        } else {
            addLineBtn.setVisibility(View.VISIBLE);
            // With room left, a pending name is subscribed directly; the result arrives in
            // onSubscribeResult.
            if (!StringUtils.isNullOrEmpty(subscriptionName)) { // 有待订阅线路，则直接订阅
                showWaiting();
                presenter.subscribeLine(subscriptionName);
            }
        }
    }

    /**
     * The province chosen in the currently open popup; reset to null each time a popup is built.
     */
    SubscribedLineProvinceResModel selectedProvince = null; // 保存选中的省份

    @SuppressLint("ClickableViewAccessibility")
    private void showProvincePopup(List<SubscribedLineProvinceResModel> provinces) {
        selectedProvince = null;
        final View popRootView = LayoutInflater.from(this).inflate(R.layout.popup_window_choose_province, rootView, false);
        // Full screen width and screen height minus 220dp; passing false makes the popup
        // non-focusable.
        final PopupWindow popup = new PopupWindow(popRootView,
                ScreenUtil.getScreenWidth(),
                ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(220.0f),
                false);

        ImageView closeIv = popRootView.findViewById(R.id.choose_province_close_iv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // 加载省份列表
        RecyclerView popRecyclerView = popRootView.findViewById(R.id.choose_province_recycler_view);
        popRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Returning false lets the touch continue to the list's scrolling and item clicks
                // after the keyboard is hidden.
                return false;
            }
        });
        // Three provinces per row.
        popRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        final BaseQuickAdapter<SubscribedLineProvinceResModel, BaseViewHolder> popAdapter = new SubscribedLineProvinceAdapter();
        popRecyclerView.setAdapter(popAdapter);
        popAdapter.setNewData(provinces);
        popRecyclerView.requestFocus();
        popRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter simpleAdapter, View view, int position) {
                SubscribedLineProvinceResModel province = (SubscribedLineProvinceResModel) simpleAdapter.getItem(position);
                if (province == null) {
                    return;
                }
                // Selection lives in each model's isChecked flag, which
                // SubscribedLineProvinceAdapter reads when redrawing a row.
                province.isChecked = true;
                if (selectedProvince == null) {
                    selectedProvince = province;
                    simpleAdapter.notifyItemChanged(position);
                    return;
                }
                // Tapping the already selected province changes nothing. For a different one, a
                // single pass over the list unchecks the old id and checks the new one. For
                // example, with province id 1 selected and id 2 tapped, both rows are redrawn.
                if (selectedProvince.id != province.id) {
                    int size = provinces.size();
                    for (int index = 0; index < size; index++) {
                        SubscribedLineProvinceResModel resModel = provinces.get(index);
                        if (selectedProvince.id == resModel.id) {
                            resModel.isChecked = false;
                            simpleAdapter.notifyItemChanged(index);
                        }
                        if (province.id == resModel.id) {
                            resModel.isChecked = true;
                            simpleAdapter.notifyItemChanged(index);
                        }
                    }
                    selectedProvince = province;
                }
            }
        });

        //添加发货省
        Button addBtn = popRootView.findViewById(R.id.choose_province_confirm_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without a selection keeps the popup open and only shows a toast.
                if (selectedProvince == null) {
                    AppUtils.showToast("请选择始发省");
                    return;
                }
                popup.dismiss();
                showWaiting();
                presenter.subscribeLine(selectedProvince.name);
            }
        });

        // Taps outside the popup can dismiss it, while the background is dimmed to 0.6.
        popup.setOutsideTouchable(true);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(popup, 0.6f);
    }
}
