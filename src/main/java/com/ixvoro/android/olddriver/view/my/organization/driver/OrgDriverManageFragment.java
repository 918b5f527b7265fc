/*
 * Shows one tab of an organization's drivers and lets an admin remove, re-invite, confirm or
 * cancel the removal of a driver. Each instance reads its tab number from its arguments. It loads
 * that tab's list through the repository on resume and after any returned activity, then pushes
 * the three tab counts up to the hosting activity. Item clicks fill one shared request model and
 * send it. When the last load said CA checks are needed, sending is replaced by a face capture
 * whose picture returns through EventBus. A code 80012 reply opens a dialog offering a retake or a
 * PIN.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import app.carplate.DragHelper;
import app.picture.ImageUtils;
import app.util.AppUtils;
import kotlin.jvm.functions.Function2;
import com.ixvoro.android.olddriver.model.event.CaPicEvent;
import com.ixvoro.android.olddriver.model.request.OrgHandleDriverReqModel;
import com.ixvoro.android.olddriver.model.request.OrgUserManageSoModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverManageResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.organization.addmember.AddMemberActivity;
import com.ixvoro.android.youhuodriver.R;
import ui.dialog.FaceFailedDialog;

import capture.CaPictureUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 管理员：司机管理模块
 */

public class OrgDriverManageFragment extends BaseFragment implements DriverManageView {
    @BindView(R.id.activity_my_employ_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_boss_add_roud)
    TextView addDriverBtn;  // 新增按钮
    // 类型参考页面的的TabLayout
    public static String ARG_TAB_TYPE = "KEY_REQ_MODEL";
    /**
     * Argument keys are read back in onViewCreated; the tab value is 1-based and matches the
     * selected tab position plus one in onEvent.
     */
    public static String ARG_IS_ADMIN = "KEY_REQ_IS_ADMIN";
    private OrgDriverManageAdapter adapter;
    private DriverManageRepository repository;

    // 提交处理请求时使用，CA图片回调时也会复用
    private OrgHandleDriverReqModel handleRequest;
    /**
     * Holds 1, 2 or 3 from the arguments; it is stamped onto each loaded driver so click handling
     * can branch on it.
     */
    private int tabType;
    private boolean isAdmin;  // 是否是管理员（显示新增司机按钮）
    /**
     * Comes from the last list load, so it stays false until the first successful load.
     */
    private boolean needCaCheck; // 是否需要ca校验
    private FaceFailedDialog caDialog;
    private Context context;
    /**
     * Starts as an empty model in initViews, so it is never null, even before the first click.
     */
    private OrgDriverListResModel selectedDriver;  // 会在点击事件进行赋值

    /**
     * Casts the host, so this fragment only works inside OrgDriverManageActivity; any other host
     * throws ClassCastException.
     */
    private OrgDriverManageActivity getOrgManageActivity() {
        return (OrgDriverManageActivity) getActivity();
    }

    // 点击了移除、重新邀请的提交（移除前需要弹窗确定）
    private void submitHandleRequest() {

        // With CA checks on, the request is not sent here. The waiting indicator is dropped, and
        // onEvent sends the same handleRequest once the captured picture arrives.
        if (needCaCheck) {
            // 启动人脸识别
            dismissWaiting();
            startCaptureCamera();
        } else {
            // 发送请求
            showWaiting();
            repository.handleDriver(handleRequest);
        }

    }

    /**
     * tabIndex is stored as the 1-based tab type, and isAdmin decides whether the add button stays
     * visible.
     */
    public static OrgDriverManageFragment newInstance(int tabIndex, boolean isAdmin) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_TYPE, tabIndex);
        args.putBoolean(ARG_IS_ADMIN, isAdmin);
        OrgDriverManageFragment fragment = new OrgDriverManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_my_employ_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 弹出是否移除的弹窗
     */
    private void showRemoveDialog(OrgDriverListResModel model) {
        new SystemDialog(getContext())
                .setTitleText("司机关系解除")
                .setContentText("是否移除司机：" + model.getName() + " " + model.getPhone() + "?")
                .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        dialog.dismiss();
                    }
                }).setRightButton("确认", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog dialog) {
                dialog.dismiss();
                // Only the confirm button goes on to submit; cancel leaves operation type 4 on
                // handleRequest but sends nothing.
                submitHandleRequest();
            }
        }).show();
    }

    /**
     * 二次人脸弹窗
     */
    private void showCaDialog() {
        // The dialog is created once and reused, while a fresh callback is set on every call.
        if (caDialog == null) {
            caDialog = new FaceFailedDialog(getActivity());
        }
        Function2<Integer, String, Unit> callback = new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer operateType, String pinNo) {
                // operateType =1，图片重新识别
                if (operateType == 1) {
                    // 图片重新识别
                    startCaptureCamera();
                } else if (operateType == 2) {
                    // 密码识别
                    showWaiting();
                    // The PIN path clears any portrait from an earlier try, so only the PIN goes
                    // with this retry.
                    handleRequest.setUserPin(pinNo);
                    handleRequest.setPortraitData(null);
                    repository.handleDriver(handleRequest);
                }
                return null;
            }
        };
        caDialog.setCallback(callback);
        caDialog.show();
    }

    @Override
    public void showDriverList(OrgDriverManageResModel orgDriverManageResModel) {
        dismissWaiting();
        // A null payload still dismisses the waiting indicator above, but leaves the list and
        // counts unchanged.
        if (orgDriverManageResModel == null) {
            return;
        }

        // Cached for later item clicks and for the add-member screen.
        needCaCheck = orgDriverManageResModel.isNeedCaCheck();
        for (OrgDriverListResModel orgDriver : orgDriverManageResModel.getOrgDriverInfo()) {
            // Every driver carries its tab so the click listener knows which operations apply.
            orgDriver.setTabType(tabType);
        }

        // 通知 adapter 更新
        adapter.updateData(1, orgDriverManageResModel.getOrgDriverInfo());

        // 收集各类型司机数量，按Tab顺序填入
        List<Integer> tabCounts = new ArrayList<>();
        // The order must match the activity's tabs (activeCount, toBeConfirmedCount,
        // toBeBreakCount) so each tab title gets its own count.
        tabCounts.add(orgDriverManageResModel.getActiveCount());
        tabCounts.add(orgDriverManageResModel.getToBeConfirmedCount());
        tabCounts.add(orgDriverManageResModel.getToBeBreakCount());
        // 更新 Tab 标题显示
        getOrgManageActivity().tabCounts = tabCounts;
        getOrgManageActivity().refreshTabTitles();

        Log.e("type", "orgDriverListResModel.getTabType()= " + selectedDriver.getTabType() + "|| type" + tabType);

    }

    @OnClick({R.id.fragment_boss_add_roud})
    public void onClick(View view) {
        int id = view.getId();
        // needCaCheck from the last load is handed on to the add-member screen.
        if (id == R.id.fragment_boss_add_roud) {
            // 添加司机
            AddMemberActivity.start(2, needCaCheck);
        }
    }

    @Override
    public void onHandleSuccess() {
        dismissWaiting();
        // 操作成功后置空 userId
        handleRequest.setUserId(null);
        // With userId cleared, onEvent drops any late picture events; fetchData then reloads this
        // tab's list and all three counts.
        AppUtils.showToast("操作成功");
        fetchData();
    }

    @Override
    public void onHandleError(BaseResModel<Boolean> result) {
        dismissWaiting();
        // 80012 时弹出二次验证弹窗
        if (result.code == 80012) {
            // userId is kept here so that a retaken picture still passes the empty check in
            // onEvent.
            showCaDialog();
        } else {
            onFail(result.message);
            // 清空 userId，onEvent 会据此过滤
            handleRequest.setUserId(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from another screen.
        fetchData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result triggers a reload, whatever the request or result code.
        fetchData();
    }

    public void initViews() {
        // These objects are created before any click or load can use them; handleRequest lives as
        // long as the view and is reused by every operation.
        selectedDriver = new OrgDriverListResModel();
        handleRequest = new OrgHandleDriverReqModel();
        repository = new DriverManageRepositoryImpl(this);
        context = getContext();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new OrgDriverManageAdapter(getContext());
        mRecyclerView.setAdapter(adapter);


        // Shown here, then set again from isAdmin in onViewCreated, so that later call decides.
        addDriverBtn.setVisibility(View.VISIBLE);
        addDriverBtn.setText("添加司机");

        // 整个条目的点击事件
        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object item) {

                selectedDriver = (OrgDriverListResModel) item;
                // userId is set before any check, so it stays set even when the click below sends
                // nothing.
                handleRequest.setUserId(selectedDriver.getUserId());

                int viewId = v.getId();
                // First button: tab 1 removes after a confirmation dialog, while tabs 2 and 3
                // re-invite directly.
                if (viewId == R.id.item_boss_car_list_oneBtn) {
                    // 全部司机页（移除）
                    if (selectedDriver.getTabType() == 1) {
                        // 移除，record司机状态
                        handleRequest.setOperationType(4);

                        showRemoveDialog(selectedDriver);
                    }

                    // 待确认，被移除司机 （再次邀请）
                    else if (selectedDriver.getTabType() == 2 ||
                            selectedDriver.getTabType() == 3) {
                        // 司机未通过CA认证时不处理
                        if (selectedDriver.isCaFlag()) {
                            // A set CA flag stops the action with a toast before any request is
                            // sent.
                            AppUtils.showToast("司机未通过CA认证，请联系司机完成认证");
                            return;
                        }
                        // 再次邀请
                        showWaiting();
                        // <3>代表再次邀请、<6>代表待 确认/审核 重新邀请
                        if (selectedDriver.getTabType() == 2) {
                            handleRequest.setOperationType(3);
                        } else if (selectedDriver.getTabType() == 3) {
                            handleRequest.setOperationType(6);
                        }

                        // When CA checks are on, submitHandleRequest dismisses the waiting
                        // indicator just shown and opens the camera instead.
                        submitHandleRequest();
                    }
                } else if (viewId == R.id.item_boss_car_list_twoBtn) {
                    // 司机未通过CA认证时不处理
                    if (selectedDriver.isCaFlag()) {
                        AppUtils.showToast("司机未通过CA认证，请联系司机完成认证");
                        return;
                    }

                    // 待确认：<2>；待解除（取消解除）：<5>
                    if (selectedDriver.getTabType() == 2) {
                        handleRequest.setOperationType(2);
                    } else if (selectedDriver.getTabType() == 3) {
                        handleRequest.setOperationType(5);
                    }
                    // Goes through the same CA-or-direct submit path as the first button.
                    submitHandleRequest();
                }
            }
        });

        // 使悬浮按钮可拖动
        DragHelper.makeDraggable(getActivity(), addDriverBtn);
    }


    /**
     * Fragment onResume fetchData
     */
    @Override
    public void fetchData() {
        // The indicator is dismissed by showDriverList or onFail, whichever the repository calls.
        showWaiting();
        OrgUserManageSoModel orgUserManageSoModel = new OrgUserManageSoModel();
        // Only the tab type is set on the query, so each fragment loads just its own tab.
        orgUserManageSoModel.setTabType(tabType);
        repository.loadDriverList(orgUserManageSoModel);
    }

    void startCaptureCamera() {

        // Without camera permission nothing happens and no request is sent, so handleRequest stays
        // as filled.
        if (ImageUtils.checkPermissions(getContext(), Manifest.permission.CAMERA)) {
            CaPictureUtils.init(getContext());
            CaPictureUtils.takePicture(getOrgManageActivity());
        }
    }

    @Override
    public void onFail(String message) {
        // Shared failure path for loads and handle requests: it clears the indicator and shows the
        // text as a toast.
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setFragmentName("BossDriverManageFragment");
        // getArguments() is expected to be non-null, so the fragment has to be created through
        // newInstance.
        tabType = getArguments().getInt(ARG_TAB_TYPE);
        isAdmin = getArguments().getBoolean(ARG_IS_ADMIN);

        initViews();

        // The guard avoids registering twice when the view is recreated for the same fragment,
        // which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 显示添加司机的按钮
        if (isAdmin) {
            addDriverBtn.setVisibility(View.VISIBLE);
        } else {
            addDriverBtn.setVisibility(View.GONE);
        }

    }

    // 只处理当前选中Tab对应的Fragment
    // ThreadMode.MAIN 让事件处理统一在主线程执行，避免多线程导致的问题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(CaPicEvent event) {
        // 过滤空值
        if(TextUtils.isEmpty(handleRequest.getUserId())){
            return;
        }
        // Every tab's fragment receives the event, but only the one for the selected tab acts: for
        // example, selected position 1 matches tabType 2. Operation type 1 is excluded.
        if (getOrgManageActivity().mTabLayout.getSelectedTabPosition() + 1 == tabType && handleRequest.getOperationType() != 1) {
            // The picture arrives as base64; it is decoded to a bitmap and encoded again before
            // sending.
            String picCondition = ImageUtils.bitmapToBase64(ImageUtils.base64ToBitmap(event.picUrl));
            showWaiting();

            // Clears a PIN from an earlier dialog attempt so only the portrait is sent.
            handleRequest.setUserPin(null);
            handleRequest.setPortraitData(picCondition);
            repository.handleDriver(handleRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, but runs only when the fragment itself is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
