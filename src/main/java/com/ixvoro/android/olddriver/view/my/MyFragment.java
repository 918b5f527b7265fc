/*
 * Renders the "my" page for the signed-in user, in either a boss layout (userType 3) or a driver
 * layout. onCreateView reads the cached user type and creates the presenter, and onViewCreated
 * sets up two grids: a menu grid and a tools grid. Each onResume, and each time the fragment is
 * shown again, asks the presenter for user info, plus certificate state for non-boss users. The
 * view callbacks onUserInfoLoaded and onCertificateStateLoaded then fill the header, write fields
 * back to AppPreferences, and rebuild both grids from the static name/icon arrays; clicks are
 * routed by matching the item's display name. While an account is disabled, a Timer thread lowers
 * the countdown once a second and posts message 1 to a main-thread Handler, which redraws the tip
 * and, at zero, stops the timer and reloads through onResume.
 */
package com.ixvoro.android.olddriver.view.my;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseFragment;
import app.base.ui.OnItemClickListener2;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import app.click.DebouncedClickListener;
import androidx.core.content.ContextCompat;
import app.config.AppConstants;
import app.config.AppPreferences;
import com.squareup.picasso.Picasso;
import app.toast.ToastUtils;
import app.util.AppUtils;
import util.StringUtils;
import app.carplate.CircleBitmapTransformation;
import app.carplate.GridDividerItemDecoration;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.UserCertificateStateReqModel;
import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.MenuModel;
import com.ixvoro.android.olddriver.model.response.UploadPhoneModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateStateResModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateStateVoModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.boss.CarBossCertificationActivity;
import com.ixvoro.android.olddriver.view.my.boss.car.BossCarManageActivity;
import com.ixvoro.android.olddriver.view.my.boss.driver.BossDriverManageActivity;
import com.ixvoro.android.olddriver.view.my.boss.employ.MyEmployActivity;
import com.ixvoro.android.olddriver.view.my.car.MyCarListActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.collection.CollectionListActivity;
import com.ixvoro.android.olddriver.view.my.contract.list.ContractListActivity;
import com.ixvoro.android.olddriver.view.my.contract.web.ContractWebActivity;
import com.ixvoro.android.olddriver.view.my.debitcard.DebitCardManagerActivity;
import com.ixvoro.android.olddriver.view.my.excepiton.ExceptionListActivity;
import com.ixvoro.android.olddriver.view.my.hotline.CustomerHotlineActivity;
import com.ixvoro.android.olddriver.view.my.message.MyMessageActivity;
import com.ixvoro.android.olddriver.view.my.organization.OrganizationDetailActivity;
import com.ixvoro.android.olddriver.view.my.organization.driver.OrgDriverManageActivity;
import com.ixvoro.android.olddriver.view.my.organization.list.MyOrgListActivity;
import com.ixvoro.android.olddriver.view.my.receipt.ReceiptListActivity;
import com.ixvoro.android.olddriver.view.my.setting.SetActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashAcceptActivity;
import com.ixvoro.android.olddriver.view.my.withdrawcash.WithdrawCashActivity;
import com.ixvoro.android.olddriver.view.my.work.WorkListActivity;
import com.ixvoro.android.olddriver.view.organization.MemberManagementActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyFragment extends BaseFragment implements MyView {

    // 司机
    public static final String[] driverMenuNames = {"我的合同", "银行卡", "提现", "常用车辆", "我的工单"};
    /**
     * Index-aligned with driverMenuNames and driverMenuBgs; buildMenuModels reads all three with
     * the same index, so the arrays must keep the same length and order.
     */
    public static int[] driverMenuIcons = {R.drawable.iv_my_menu_contract, R.drawable.iv_my_menu_bank_card, R.drawable.iv_my_menu_cash, R.drawable.iv_my_menu_car, R.drawable.iv_my_menu_order};
    public static int[] driverMenuBgs = {R.drawable.bg_edf9f8_radius_4, R.drawable.bg_fffaf1_radius_4, R.drawable.bg_f1f6ff_radius_4, R.drawable.bg_f5f3ff_radius_4, R.drawable.bg_fff4f5_radius_4};

    // 车老板
    public static final String[] bossMenuNames = {"成员管理", "司机管理", "我的合同", "银行卡", "提现"};
    /**
     * Same alignment rule as the driver arrays. Entries 2 to 4 of bossMenuNames are the same
     * strings as driver entries 0 to 2, and onMenuItemClick relies on this through its "index + 2"
     * checks.
     */
    public static int[] bossMenuIcons = {R.drawable.iv_my_menu_member, R.drawable.iv_boss_driver, R.drawable.iv_my_menu_contract, R.drawable.iv_my_menu_bank_card, R.drawable.iv_my_menu_cash};
    public static int[] bossMenuBgs = {R.drawable.bg_feab61_radius_4, R.drawable.bg_f5f3ff_radius_4, R.drawable.bg_edf9f8_radius_4, R.drawable.bg_fffaf1_radius_4, R.drawable.bg_f1f6ff_radius_4};

    /**
     * buildToolModels filters by position: 4 is 我的企业, 6 is 成为车老板, 7 is 雇佣关系, and the last entry is
     * always skipped. onToolItemClick also walks this array with a running index, so inserting or
     * reordering entries breaks both.
     */
    public static final String[] toolNames = {"异常管理", "投诉与反馈", "我的收款", "结款记录", "我的企业", "新手指引", "成为车老板", "雇佣关系", "设置", "司机服务"};
    public static int[] toolIcons = {R.drawable.iv_my_tools_abnormal, R.drawable.iv_my_tools_feedback, R.drawable.iv_my_tools_collection
            , R.drawable.iv_my_tools_loan, R.drawable.iv_my_tools_org, R.drawable.iv_my_tools_guidance, R.drawable.iv_my_tools_become_owner, R.drawable.ic_employment, R.drawable.iv_setting, R.drawable.iv_my_tools_drive_service};


    /**
     * Used as the whole tools list in boss mode. onToolItemClick matches entry 0 alongside
     * toolNames[1], entry 1 alongside toolNames[0], entry 2 on its own, and entry 3 alongside 设置.
     */
    public static final String[] commonToolNames = {"投诉与反馈", "异常管理", "我的工单", "设置"};
    public static int[] commonToolIcons = {R.drawable.iv_my_tools_feedback, R.drawable.iv_my_tools_abnormal, R.drawable.ic_order, R.drawable.iv_setting};

    MyPresenter presenter;
    MyMenuAdapter menuAdapter;
    MyCommonToolsAdapter toolsAdapter;
    /**
     * Created only in onUserInfoLoaded when a disable countdown starts; cancelled and nulled by
     * the handler when the countdown reaches zero, and again in onDestroyView.
     */
    private Timer timer;

    @BindView(R.id.fragment_my_grade)
    TextView gradeTv;// 等级
    @BindView(R.id.fragment_my_level)
    TextView levelTv;
    @BindView(R.id.fragment_my_name)
    TextView nameTv;
    @BindView(R.id.fragment_new_my_phone)
    TextView phoneNumberTv;
    @BindView(R.id.activity_my_personal_pic)
    ImageView headPicIv;
    @BindView(R.id.fragment_first_myRl_org)
    LinearLayout orgRl;
    @BindView(R.id.fragment_first_myRl)
    RelativeLayout personRl;
    @BindView(R.id.fragment_new_my_boss)
    LinearLayout bossLl;
    @BindView(R.id.fragment_my_start)
    ImageView startIv;
    @BindView(R.id.fragment_my_tip)
    TextView tipTv;
    @BindView(R.id.fragment_my_certification_flex)
    FlexboxLayout certificationFlex;
    @BindView(R.id.my_fragment_tip)
    TextView tipFaceTv; //封禁或者风控提示信息内容
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.tvMessageNew)
    TextView tvMessageNew;
    @BindView(R.id.tvTopView)
    LinearLayout tvTopView;
    @BindView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStateTag)
    TextView tvStateTag;
    @BindView(R.id.tvIDCode)
    TextView tvIDCode;
    @BindView(R.id.rlIdentification)
    RelativeLayout rlIdentification;
    @BindView(R.id.llOrgName)
    ConstraintLayout llOrgName;
    @BindView(R.id.tvOrgName)
    TextView tvOrgName;
    @BindView(R.id.llAddOrg)
    LinearLayout llAddOrg;
    @BindView(R.id.fragment_my_menu_recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerviewTools)
    RecyclerView recyclerViewTools;

    @BindView(R.id.tvDriverNum)
    TextView tvDriverNum;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.tvBtnJumpOrg)
    TextView tvBtnJumpOrg;
    @BindView(R.id.tvBtnAddOrg)
    TextView tvBtnAddOrg;
    @BindView(R.id.tvBtnIdentification)
    TextView tvBtnIdentification;

    /**
     * 3 selects boss mode, and 0 or 2 shows every driver tool. Read from the cached UserModel in
     * onCreateView and refreshed in onUserInfoLoaded, so onResume picks its request type from the
     * last known value.
     */
    private int userType;//判断是不是车老板
    /**
     * Starts as an empty model in onCreateView, so it is non-null before the first load.
     * onUserInfoLoaded replaces it, with null if the callback gets null. CountdownTask decrements
     * its disable countdown from the timer thread.
     */
    CurrentUserInfoResModel userInfo;

    /**
     * Stays -1 until a driver-mode load copies getBossDriverMenuType into it; buildToolModels
     * compares it with AppConstants.TYPE_SECOND and DEFAULT_INDEX to hide tool entries.
     */
    private int bossMenuType = -1;
    /**
     * Bound to the main looper so timer ticks can change views on the UI thread.
     */
    private Handler handler;
    /**
     * Non-null while a countdown is scheduled. onUserInfoLoaded only creates a task when this is
     * null, so repeated resumes do not stack timers.
     */
    private CountdownTask countdownTask;

    /**
     * Builds the top grid from the boss or driver arrays, based on isBossMode. The unread count is
     * attached only to 我的工单, and 银行卡 gets a tip when userInfo says no bank card is bound. Example:
     * a driver with unreadCount 3 and bindBankFlag false gets five models, with 我的工单 showing 3 and
     * 银行卡 showing its tip.
     */
    private List<MenuModel> buildMenuModels(int unreadCount) {
        List<MenuModel> list = new ArrayList<>();
        int count = isBossMode() ? bossMenuNames.length : driverMenuNames.length;
        for (int i = 0; i < count; i++) {
            MenuModel model = new MenuModel();
            if (isBossMode()) {
                model.setName(bossMenuNames[i]);
                model.setPicture(bossMenuIcons[i]);
                model.setBg(bossMenuBgs[i]);
            } else {
                model.setName(driverMenuNames[i]);
                model.setPicture(driverMenuIcons[i]);
                model.setBg(driverMenuBgs[i]);
            }
            // Only the driver list contains 我的工单, so in boss mode the unread count is dropped.
            if ("我的工单".equals(model.getName())) {
                model.setNumber(unreadCount);
            }
            // With userInfo null the tip flag is left at the model's default.
            if ("银行卡".equals(model.getName()) && userInfo != null) {
                model.setShowTip(!userInfo.bindBankFlag);
            }
            list.add(model);
        }
        return list;
    }

    /**
     * Boss mode returns the four common tools and ignores unreadCount. Driver mode walks toolNames
     * and drops entries by index. Example: userType 1 with bossMenuType TYPE_SECOND drops 4, 6, 7
     * and the last entry, leaving 异常管理, 投诉与反馈, 我的收款, 结款记录, 新手指引 and 设置.
     */
    private List<MenuModel> buildToolModels(int unreadCount) {
        List<MenuModel> list = new ArrayList<>();
        if (isBossMode()) {
            for (int i = 0; i < commonToolNames.length; i++) {
                MenuModel model = new MenuModel();
                model.setName(commonToolNames[i]);
                model.setPicture(commonToolIcons[i]);
                list.add(model);
            }
            return list;
        }

        for (int i = 0; i < toolNames.length; i++) {
            // 司机服务 is never added to the list.
            if (i == toolNames.length - 1) {
                continue;
            }
            // Each model is built before the filters run; a skipped model is simply not added.
            MenuModel model = new MenuModel();
            model.setName(toolNames[i]);
            model.setPicture(toolIcons[i]);
            // 仅在 shouldShowAllTools() 时显示“我的企业”
            if (!shouldShowAllTools() && i == 4) {
                continue;
            }
            // 菜单类型为 TYPE_SECOND 时不显示“成为车老板”，“雇佣关系”
            if (bossMenuType == AppConstants.TYPE_SECOND && (i == 6 || i == 7)) {
                continue;
            }
            // 菜单类型为 DEFAULT_INDEX 时不显示“雇佣关系”
            if (bossMenuType == AppConstants.DEFAULT_INDEX && i == 7) {
                continue;
            }
            list.add(model);
        }
        return list;
    }

    /**
     * Runs from onViewCreated, after ButterKnife has bound the views. The menu grid is first
     * filled from the cached userType and the empty userInfo; the tools grid stays empty until
     * onUserInfoLoaded fills it.
     */
    private void initViews() {
        // fetchData has an empty body in this class.
        fetchData();
        menuAdapter = new MyMenuAdapter(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns, with a spacing of 10 dp converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dip2px(getActivity(), 10), true));
        recyclerView.setAdapter(menuAdapter);
        // Placeholder content shown until the first user-info response rebuilds the list with real
        // unread data.
        menuAdapter.setData(buildMenuModels(0));
        menuAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                onMenuItemClick((MenuModel) data);
            }
        });

        toolsAdapter = new MyCommonToolsAdapter(getContext());
        recyclerViewTools.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerViewTools.setAdapter(toolsAdapter);
        // A 1 dp divider in grayColor, drawn for a 4-column grid to match the layout manager
        // above.
        recyclerViewTools.addItemDecoration(new GridDividerItemDecoration(getActivity(), DensityUtils.dip2px(getActivity(), 1), R.color.grayColor, 4));
        toolsAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                onToolItemClick((MenuModel) data);
            }
        });
        // All three text buttons share one listener, which dispatches by view id.
        tvBtnIdentification.setOnClickListener(clickListener);
        tvBtnAddOrg.setOnClickListener(clickListener);
        tvBtnJumpOrg.setOnClickListener(clickListener);
        // Underline is added to the paint's existing flag set.
        tvBtnAddOrg.getPaint().setFlags(tvBtnAddOrg.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvBtnIdentification.getPaint().setFlags(tvBtnIdentification.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Handles message 1 from CountdownTask. While the countdown is positive it rewrites the
        // tip text; at zero it stops the timer, hides the tip and calls onResume so fresh user
        // info is loaded. Example: a countdown of 2 gives two ticks, and the second tick reaches 0
        // and ends it.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && userInfo != null) {
                    if (userInfo.getDisableCountdown() > 0) {
                        tipFaceTv.setText("禁用中，还剩" + StringUtils.formatDurationDhms((int) userInfo.getDisableCountdown()) + "解禁");
                    } else {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        handler.removeCallbacks(countdownTask);
                        // Clearing the task lets a later onUserInfoLoaded start a new countdown if
                        // the server still reports one.
                        countdownTask = null;
                        tipFaceTv.setVisibility(View.GONE);
                        // Called directly to re-run the user-info and certificate requests.
                        onResume();
                    }
                }
            }
        };
    }

    @Override
    public void fetchData() {
    }

    private boolean isBossMode() {
        return userType == 3;
    }

    /**
     * Only these user types see 我的企业 in the driver tools list.
     */
    private boolean shouldShowAllTools() {
        return userType == 2 || userType == 0;
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                // Both actions below pass fixed step, type and source values to
                // UserDetailsActivity.
                case R.id.tvBtnIdentification: {
                    UserDetailsActivity.startToStep(5);
                    break;
                }
                case R.id.tvBtnAddOrg: {
                    UserDetailModel userDetailModel = new UserDetailModel();
                    userDetailModel.setType(5);
                    UserDetailsActivity.startWithUserAndSource(userDetailModel, 2);
                    break;
                }
                case R.id.tvBtnJumpOrg: {
                    // Opens the detail page for the org stored in userInfo's current org info.
                    OrganizationDetailActivity.start(userInfo.getCurrentOrgInfo().getOrgId());
                    break;
                }

            }
        }
    };

    /**
     * Matches by display name with a running index. The boss entries sit two positions later than
     * the identical driver entries, so one branch serves both grids. Each evaluated condition
     * bumps index with ++ before the right-hand check runs. Example: for 提现 the first two
     * conditions raise index to 1, the third raises it to 2, and driverMenuNames[2] and
     * bossMenuNames[4] both equal 提现.
     */
    private void onMenuItemClick(MenuModel model) {
        int index = 0;
        if (model.getName().equals(driverMenuNames[index]) || model.getName().equals(bossMenuNames[index + 2])) {// 我的合同
            if (userInfo == null) return;
            // 车老板跳转到合同列表 需要判断是否选中企业
            if (userInfo.getUserType() == 3 && userInfo.getCurrentOrgInfo() == null) {
                AppUtils.showToast("请您先添加企业");
                return;
            }
            ContractListActivity.start();
        } else if (model.getName().equals(driverMenuNames[++index]) || model.getName().equals(bossMenuNames[index + 2])) {// 银行卡
            DebitCardManagerActivity.launch();
        } else if (model.getName().equals(driverMenuNames[++index]) || model.getName().equals(bossMenuNames[index + 2])) {// 提现
            if (userInfo == null) return;
            //判断是车老板需要先资质审核后，和判断当前企业状态
            if (userInfo.getUserType() == 3) {
                if (userInfo.getIdCardStatus() != 3) {
                    AppUtils.showToast("请先完成实名认证");
                    return;
                }
                if (userInfo.getCurrentOrgInfo().getOrgState() != 3) {
                    AppUtils.showToast("当前企业未审核通过");
                    return;
                }
            }
            // 未完成认证时先进入认证确认页
            if (!userInfo.hasCertified) {
                WithdrawCashAcceptActivity.start(AppConstants.PAY_AUTH_KEYS[2]);
            } else {
                WithdrawCashActivity.start();
            }
            EventTracker.logPageView(getActivity(), "我的-提现");
        } else if (model.getName().equals(driverMenuNames[++index])) {// 常用车辆
            if (userInfo == null) return;
            if (userInfo.getIdCardStatus() != 0) {
                MyCarListActivity.start(1);
            } else {
                AppUtils.showToast("请先认证身份证");
            }
        } else if (model.getName().equals(driverMenuNames[++index])) {//我的工单
            WorkListActivity.start();
        } else if (model.getName().equals(bossMenuNames[1])) {//司机管理
            if (userInfo != null && userInfo.getCurrentOrgInfo() != null) {
                OrgDriverManageActivity.start(userInfo.getCurrentOrgInfo().isAdminFlag(), 0);
            }

        } else if (model.getName().equals(bossMenuNames[0])) {//成员管理
            if (userInfo == null) return;
            if (userInfo.getCurrentOrgInfo() != null) {
                MemberManagementActivity.open(userInfo.getCurrentOrgInfo().isAdminFlag());
            } else {
                ToastUtils.showToast(getActivity(), "未添加企业");
            }
        }
    }

    /**
     * Same running-index scheme as onMenuItemClick, with boss entries checked alongside. Trace:
     * branch 1 uses index 0; branch 2 raises it to 1 and checks commonToolNames[0]; the 工单 branch
     * leaves it alone; each later branch adds one, so 我的收款 is checked at 2 and 设置 at 8 together
     * with commonToolNames[3].
     */
    private void onToolItemClick(MenuModel model) {
        int index = 0;
        if (model.getName().equals(toolNames[index]) || model.getName().equals(commonToolNames[index + 1])) {
            //异常管理
            ExceptionListActivity.start();
            EventTracker.logPageView(getActivity(), "我的-我的异常");
        } else if (model.getName().equals(toolNames[++index]) || model.getName().equals(commonToolNames[index - 1])) {
            // 投诉与反馈
            if (userInfo == null) return;

            // Skipped when no user info is held; otherwise opens the hotline page and logs two
            // analytics events.
            CustomerHotlineActivity.start();
            AnalyticsHelper.logEvent("我的", "意见反馈");
            EventTracker.logPageView(getActivity(), "我的-意见反馈");
        } else if (model.getName().equals(commonToolNames[2])) {
            // 公共工单列表
            WorkListActivity.start();
        } else if (model.getName().equals(toolNames[++index])) {// 我的收款
            CollectionListActivity.launch();
            AnalyticsHelper.logEvent("我的", "收款管理");
            EventTracker.logPageView(getActivity(), "我的-收款管理");
        } else if (model.getName().equals(toolNames[++index])) {// 结款记录
            ReceiptListActivity.launch();
        } else if (model.getName().equals(toolNames[++index])) {// 我的企业
            // An idCardStatus of 0 shows a dialog instead; its right button opens the identity
            // step and dismisses the dialog.
            if (userInfo.getIdCardStatus() != 0) {
                MyOrgListActivity.start(0);
            } else {
                SystemDialog systemDialog = new SystemDialog(getActivity());
                systemDialog.setTitleText("提示")
                        .setContentText("请先进行实名认证")
                        .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setRightButton("去认证", new SystemDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(SystemDialog dialog) {
                                UserDetailsActivity.startToStep(5);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else if (model.getName().equals(toolNames[++index])) {// 新手指引
            // Opens a fixed guide page in the in-app web activity with its title.
            ContractWebActivity.startWithTitle("https://guide.example/admin/home/noviceGuide", "新手指引");
        } else if (model.getName().equals(toolNames[++index])) {// 成为车老板
            UploadPhoneModel uploadPhoneModel = new UploadPhoneModel();
            // The certification flow is started with an upload model of type 1.
            uploadPhoneModel.setType(1);
            CarBossCertificationActivity.launch(uploadPhoneModel);
        } else if (model.getName().equals(toolNames[++index])) {// 雇佣关系
            MyEmployActivity.start(0);
        } else if (model.getName().equals(toolNames[++index]) || model.getName().equals(commonToolNames[3])) {// 设置
            SetActivity.start();
        } else if (model.getName().equals(toolNames[toolNames.length - 1])) {// 司机服务：暂无操作
        }
    }

    /**
     * Changes colour only in boss mode and never resets it; driver colours come from the layout.
     */
    private void updateHeaderColor() {
        if (isBossMode()) {
            tvTopView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blueColor2));
            rlInfo.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blueColor2));
        }
    }

    /**
     * Runs on the Timer's own thread once a second. It copies userInfo into a local so the null
     * check and the decrement act on the same object even if the field is replaced meanwhile.
     */
    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            CurrentUserInfoResModel info = userInfo;
            if (info == null) {
                return;
            }
            info.setDisableCountdown(info.getDisableCountdown() - 1);
            // Views must not be touched off the main thread, so the redraw goes through the
            // main-looper handler as message 1.
            handler.sendMessage(handler.obtainMessage(1)); // 用传值得方式来更改UI
        }
    }

    @Override
    public void onUserInfoLoaded(CurrentUserInfoResModel model) {
        dismissWaiting();
        this.userInfo = model;
        if (model == null) {
            return;
        }
        if (model.getDisableCountdown() > 0) {
            tipFaceTv.setVisibility(View.VISIBLE);
            tipFaceTv.setText("禁用中，还剩" + StringUtils.formatDurationDhms((int) model.getDisableCountdown()) + "解禁");
            //开始定时倒计时
            if (countdownTask == null) {
                countdownTask = new CountdownTask();
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(countdownTask, 0, 1000);
                }
            }
        } else if (!TextUtils.isEmpty(model.getCreditRemind())) {
            tipFaceTv.setVisibility(View.VISIBLE);
            tipFaceTv.setText(model.getCreditRemind());
        } else if (model.isNeedFaceFlag()) {
            tipFaceTv.setVisibility(View.VISIBLE);
        } else {
            tipFaceTv.setVisibility(View.GONE);
        }
        // The unread badge reflects getNumberOfUnread, separate from the work-order unread count
        // used by the menu grid.
        if (model.getNumberOfUnread() > 0) {
            tvMessageNew.setVisibility(View.VISIBLE);
        } else {
            tvMessageNew.setVisibility(View.GONE);
        }
        // 并将修改后的值保存到缓存里面
        UserModel userModel = AppPreferences.getInstance().getUserInfo();
        if (userModel != null) {
            userModel.userName = model.userName;
            userModel.phone = model.phone;
            userModel.idCard = model.idCardNum;
            userModel.hasCertified = model.hasCertified;
            userModel.setUserType(model.getUserType());
            userModel.setHasPassword(model.isHasPassword());
            userModel.setBossDriverMenuType(model.getBossDriverMenuType());
            //保存当前所在的企业信息
            if (userInfo.getCurrentOrgInfo() != null) {
                userModel.setCurrentOrgInfo(userInfo.getCurrentOrgInfo());
            }
            AppPreferences.getInstance().saveUserInfo(userModel);
            // Set before updateHeaderColor and the menu rebuild below, so both use the new mode.
            userType = userModel.getUserType();
        }
        updateHeaderColor();
        menuAdapter.setData(buildMenuModels(model.getWorkOrderUnread()));

        // Hidden first, and shown again only for a driver whose menu type is TYPE_SECOND.
        bossLl.setVisibility(View.GONE);
        // Counts are turned into text by string concatenation, not passed as ints, which setText
        // would read as resource ids.
        tvDriverNum.setText(model.getDriverCount() + "");
        tvCarNum.setText(model.getCarCount() + "");
        if (!isBossMode()) {// 司机模式，页面显示是另外一套
            // Recorded only in driver mode; buildToolModels reads it at the end of this method.
            bossMenuType = model.getBossDriverMenuType();
            if (model.getBossDriverMenuType() == AppConstants.TYPE_SECOND) {// 显示车老板相关入口
                bossLl.setVisibility(View.VISIBLE);
            }
            personRl.setVisibility(View.VISIBLE);
            orgRl.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            orgRl.setVisibility(View.VISIBLE);
            personRl.setVisibility(View.GONE);
            levelTv.setVisibility(View.GONE);
            // A boss with no current org sees neither the org name nor the menu grid.
            if (userInfo.getCurrentOrgInfo() == null) {
                llOrgName.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                //若企业实名认证后，展示菜单栏
                if (userInfo.getIdCardStatus() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                llOrgName.setVisibility(View.VISIBLE);
                tvOrgName.setText(userInfo.getCurrentOrgInfo().getName());
            }
            // The status tag's look comes from idCardStatus; case 0 below hides the tag again.
            StringUtils.applyStatusView(getActivity(), tvStateTag, userInfo.getIdCardStatus());
            tvStateTag.setVisibility(View.VISIBLE);
            tvTitle.setText("身份认证");
            // Status 2 and 4 show the ID and the identification button; 3 shows the add-org prompt
            // only when there is no org; 1 shows the ID alone; 0 replaces the ID with a prompt and
            // hides the org row, tag and menu. Any other value leaves these views as they were.
            switch (userInfo.getIdCardStatus()) {
                case 2:
                    llAddOrg.setVisibility(View.GONE);
                    tvIDCode.setText(userInfo.idCardNum);
                    tvBtnIdentification.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    llAddOrg.setVisibility(View.GONE);
                    tvIDCode.setText(userInfo.idCardNum);
                    tvBtnIdentification.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (userInfo.getCurrentOrgInfo() == null) {
                        llAddOrg.setVisibility(View.VISIBLE);
                    } else {
                        llAddOrg.setVisibility(View.GONE);
                    }
                    tvIDCode.setText(userInfo.idCardNum);
                    tvBtnIdentification.setVisibility(View.GONE);
                    break;
                case 1:
                    llAddOrg.setVisibility(View.GONE);
                    tvIDCode.setText(userInfo.idCardNum);
                    tvBtnIdentification.setVisibility(View.GONE);
                    break;
                case 0:
                    llAddOrg.setVisibility(View.GONE);
                    llOrgName.setVisibility(View.GONE);
                    tvStateTag.setVisibility(View.GONE);
                    tvIDCode.setText("完善资料，可添加企业");
                    tvBtnIdentification.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    break;
            }
        }

        // An empty or null name shows "--".
        if (TextUtils.isEmpty(model.userName)) {
            nameTv.setText("--");
        } else {
            nameTv.setText(model.userName);
        }
        // The phone number is shown only in masked form.
        phoneNumberTv.setText(StringUtils.maskMobile(model.phone));
        // With no avatar URL nothing is loaded, so the current image stays in place.
        if (!TextUtils.isEmpty(model.getHeadImgUrl())) {
            Picasso.with(getContext())
                    .load(model.getHeadImgUrl())
                    .transform(new CircleBitmapTransformation())
                    .into(headPicIv);
        }
        // Built last, after userType and bossMenuType are updated; the argument is not used by
        // buildToolModels.
        toolsAdapter.setData(buildToolModels(0));

    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);

    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countdownTask = null;
        if (handler != null) {
            handler.removeMessages(1);
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_my, container, false);
        ButterKnife.bind(this, view);
        UserModel userModel = AppPreferences.getInstance().getUserInfo();
        if (userModel != null) {
            userType = userModel.getUserType();
        }
        userInfo = new CurrentUserInfoResModel();
        if (presenter == null) {
            presenter = new MyPresenterImpl(this);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isBossMode()) {
            presenter.loadUserInfo(1);
        } else {
            presenter.loadUserInfo(0);
        }
        showWaiting();
        //如果是车老板则不进行认证查询
        if (!isBossMode()) {
            UserCertificateStateReqModel userCertificateStateReqModel = new UserCertificateStateReqModel();
            userCertificateStateReqModel.setCertificateShowType(5);
            presenter.queryCertificateState(userCertificateStateReqModel);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * The message icon and the info area open the same message list. The personal row opens step
     * 21 of user details when no ID number is held, and otherwise the certification page; with
     * userInfo null it also opens the certification page.
     */
    @OnClick({R.id.fragment_info, R.id.fragment_first_myRl, R.id.ivMessage, R.id.view_my_boss_driverLl, R.id.view_my_boss_carLl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_my_boss_driverLl:
                BossDriverManageActivity.start(0);
                break;
            case R.id.view_my_boss_carLl:
                BossCarManageActivity.start();
                break;
            case R.id.fragment_info:
            case R.id.ivMessage:
                MyMessageActivity.start(0);
                break;
            case R.id.fragment_first_myRl:// 完善资料
                if (userInfo != null && TextUtils.isEmpty(userInfo.idCardNum)) {
                    UserDetailsActivity.startToStep(21);
                } else {
                    MyCertificationActivity.start();
                }
                break;
        }
    }

    @Override
    public void onCertificateStateLoaded(UserCertificateStateVoModel model) {
        dismissWaiting();
        if (model == null) {
            return;
        }
        tipTv.setVisibility(View.GONE);
        if (model.getCertifyLevel() == 0) {
            gradeTv.setTextColor(getActivity().getResources().getColor(R.color.textGray1));

            personRl.setBackgroundResource(R.drawable.bg_gray_radius_my_no_star);

            startIv.setVisibility(View.GONE);
            tipTv.setVisibility(View.VISIBLE);
            levelTv.setText("暂无星级");
            levelTv.setTextColor(getActivity().getResources().getColor(R.color.textGray1));
            levelTv.setBackgroundResource(R.drawable.bg_gray_radius_my_no_star);
        } else if (model.getCertifyLevel() == 1) {
            gradeTv.setTextColor(getActivity().getResources().getColor(R.color.goldColor));

            startIv.setImageResource(R.drawable.iv_start_three);
            startIv.setVisibility(View.VISIBLE);
            personRl.setBackgroundResource(R.drawable.bg_gray_radius_my_three_star);

            levelTv.setText("三星司机");
            levelTv.setTextColor(getActivity().getResources().getColor(R.color.goldColor));
            levelTv.setBackgroundResource(R.drawable.bg_gray_radius_my_three_star);
        } else if (model.getCertifyLevel() == 2) {
            gradeTv.setTextColor(getActivity().getResources().getColor(R.color.goldColor1));

            startIv.setImageResource(R.drawable.iv_star_five);
            startIv.setVisibility(View.VISIBLE);
            personRl.setBackgroundResource(R.drawable.bg_gray_radius_my_five_star);

            levelTv.setText("五星司机");
            levelTv.setTextColor(getActivity().getResources().getColor(R.color.goldColor1));
            levelTv.setBackgroundResource(R.drawable.bg_gray_radius_my_five_star);
        }
        // A null list stops after the level styling; an empty list clears the tags.
        if (model.getCertificateStatusList() == null) {
            return;
        }
        certificationFlex.removeAllViews();
        for (UserCertificateStateResModel certificate : model.getCertificateStatusList()
        ) {
            // Each certificate inflates its own tag view, and only its TextView is added to the
            // flex layout.
            View certilayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_certication_type, null, false);
            TextView certiTv = certilayout.findViewById(R.id.item_my_certification_name);

            // Tag colours follow the same level rules as the header: 2 for five-star, 1 for
            // three-star, anything else for no star.
            if (model.getCertifyLevel() == 2) {
                certiTv.setTextColor(getContext().getResources().getColor(R.color.colorOrange15));
                certiTv.setBackgroundResource(R.drawable.stroke_glod_solid_transparent_white_five);
            } else if (model.getCertifyLevel() == 1) {
                certiTv.setBackgroundResource(R.drawable.stroke_glod_solid_transparent_white_three);
                certiTv.setTextColor(getContext().getResources().getColor(R.color.colorGolden1));
            } else {
                certiTv.setBackgroundResource(R.drawable.stroke_glod_solid_transparent_white_no);
                certiTv.setTextColor(getContext().getResources().getColor(R.color.colorGolden2));
            }
            // Status 3 puts a check mark before the category name.
            if (certificate.getStatus() == 3) {
                certiTv.setText("√ " + certificate.getDocCategoryName());
            } else {
                certiTv.setText(certificate.getDocCategoryName());
            }
            // The margins are raw pixels: 10 on the right, 15 at the bottom.
            ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 10, 15);
            certiTv.setLayoutParams(params);
            // Tags are added in list order, and FlexboxLayout wraps them onto new lines as needed.
            certificationFlex.addView(certiTv);
        }
    }
}
