/*
 * Drives the home tab shown inside MainActivity. onCreateView binds the views, builds the
 * presenter and both list adapters and wires the organisation switch; fetchData then fires the
 * home requests, and the presenter answers through the FirstView callbacks below, each filling one
 * part of the screen. Most requests open the waiting indicator first and their callbacks close it,
 * while showRefreshComplete starts fetchData again. A scan started here returns through
 * onActivityResult, which chooses a presenter call by keywords found in the scanned text.
 */
package com.ixvoro.android.olddriver.view.first;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.event.BidMessageEvent;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.response.AdvertisementImageResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.ConfigItemResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskOverviewResModel;
import com.ixvoro.android.olddriver.model.response.NotifyForAppIndexResModel;
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel;
import com.ixvoro.android.olddriver.model.response.QuotedOrUnQuotedResModel;
import com.ixvoro.android.olddriver.model.response.SceneModel;
import com.ixvoro.android.olddriver.model.response.UpperAdvertisementResModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateStateVoModel;
import com.ixvoro.android.olddriver.model.response.VcanQrCodeOperationResModel;
import com.ixvoro.android.olddriver.model.response.WxBindingStateResModel;
import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel;
import com.ixvoro.android.olddriver.model.request.OrganizationListQueryReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationReqModel;
import com.ixvoro.android.olddriver.model.request.ScanQrCodeOperationTransferReqModel;
import com.ixvoro.android.olddriver.model.request.UnQuoteOrdersReqModel;
import com.ixvoro.android.olddriver.model.request.UpperAdvertisementReqModel;
import com.ixvoro.android.olddriver.model.request.UserCertificateStateReqModel;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;
import com.ixvoro.android.olddriver.view.bid.goods.FirstBidGoodsAdapter;
import com.ixvoro.android.olddriver.view.driverService.DriverServiceListActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.my.certification.list.LinkCertificationActivity;
import com.ixvoro.android.olddriver.view.my.message.MyMessageActivity;
import com.ixvoro.android.olddriver.view.my.quickCertificate.QuickCertifyActivity;
import com.ixvoro.android.olddriver.view.my.routesubscription.RouteSubscriptionActivity;
import com.ixvoro.android.olddriver.view.scan.ScanActivity;
import com.ixvoro.android.youhuodriver.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.base.ui.BaseFragment;
import app.config.AppPreferences;
import app.ui.popup.OrgSelectPopup;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.JsonUtils;

/**
 * The home tab: greeting and certification level, task overview with the executing tasks,
 * certification tip, notice, banner, service shortcuts and a preview of the goods to bid on.
 * Views are bound by FirstFragment_ViewBinding; data comes from FirstPagePresenter.
 */
public class FirstFragment extends BaseFragment implements FirstView {

    /** request code of the scan started here; MainActivity hands its result back */
    private static final int REQUEST_SCAN = 50;

    /**
     * Bound views: ButterKnife.bind fills these in onCreateView, so they are null before that call
     * and must not be touched until then.
     */
    TextView tipTv;
    TextView quickBtn;
    TextView nameTimeTv;
    RecyclerView taskRecycleView;
    RecyclerView bidRecycleView;
    LinearLayout llService;
    TextView taskNumberTv;
    TextView planTaskNumberTv;
    TextView certificationNumberTv;
    RelativeLayout messageRl;
    RelativeLayout readyTaskRl;
    TextView messageNumberTv;
    TextView messageTypeTv;
    TextView messageContentTv;
    Banner banner;
    TextView levelTv;
    /**
     * ftFirstTitle and ftFirstTitleOrg are alternatives; showUserInfo keeps exactly one of them
     * visible.
     */
    LinearLayout ftFirstTitle;
    LinearLayout ftFirstTitleOrg;
    TextView timeTv;
    TextView tvSwitchUp;
    TextView tvSwitchDown;
    /**
     * Written both by showUserInfo and by showOrgCertificates; whichever callback runs last
     * decides the name shown.
     */
    TextView tvOrgName;
    LinearLayout cerTipLl;
    Button certificaBtn;
    TextView tipContentTv;
    ImageView imEnergy;
    ImageView imRepair;
    LinearLayout llTaskExecuting;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to release the views and then
     * drops it.
     */
    private Unbinder unbinder;
    /**
     * Declared as the FirstPresenter interface but built as FirstPagePresenter with this fragment
     * as its view, so results come back through the FirstView methods below.
     */
    private FirstPresenter presenter;
    /**
     * Receives the executing tasks from showTaskOverview.
     */
    private FirstTaskAdapter taskAdapter;
    /**
     * Receives the bid goods preview from showQuotedOrders.
     */
    private FirstBidGoodsAdapter goodsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // Binding must come before any view field is used below; the adapter and listener setup
        // would otherwise hit null fields.
        unbinder = ButterKnife.bind(this, view);
        // Built before the listeners so the switch lambda always has a presenter to call.
        presenter = new FirstPagePresenter(this);
        taskAdapter = new FirstTaskAdapter(getActivity());
        // Each list gets a vertical LinearLayoutManager; a RecyclerView without a layout manager
        // lays out no items.
        taskRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskRecycleView.setAdapter(taskAdapter);
        goodsAdapter = new FirstBidGoodsAdapter(getActivity());
        bidRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bidRecycleView.setAdapter(goodsAdapter);
        // either switch lists the user's organisations; choosing one makes it current (showOrgCertificates)
        View.OnClickListener switchOrg = v -> {
            OrganizationListQueryReqModel req = new OrganizationListQueryReqModel();
            req.setJustMyOrg(true);
            // showOrgCertificates calls dismissWaiting when the organisation list arrives.
            showWaiting();
            presenter.queryOrganizationList(req);
        };
        tvSwitchUp.setOnClickListener(switchOrg);
        tvSwitchDown.setOnClickListener(switchOrg);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs only once the view hierarchy exists, since every callback writes
        // into bound views.
        fetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // showing the tab again reloads it
        if (!hidden) {
            // onHiddenChanged fires when a transaction hides or shows the fragment, not on first
            // creation, so onViewCreated covers the first load.
            fetchData();
        }
    }

    @Override
    public void fetchData() {
        // Opens the waiting indicator before the seven presenter requests below; the callbacks
        // that answer them call dismissWaiting.
        showWaiting();
        presenter.loadTaskOverview();
        presenter.refreshHomeData();
        presenter.loadHomeData();
        // Fresh request objects are built on every fetch, so nothing from an earlier load is
        // reused.
        UserCertificateStateReqModel certificateReq = new UserCertificateStateReqModel();
        certificateReq.setCertificateShowType(1);
        presenter.queryCertificateState(certificateReq);
        UpperAdvertisementReqModel bannerReq = new UpperAdvertisementReqModel();
        // Position 0 is the slot whose images the banner shows; position 2, requested next with
        // its own object, is the slot whose first advert showAdvertisements stores.
        bannerReq.position = 0;
        presenter.queryAdvertisements(bannerReq);
        UpperAdvertisementReqModel advertReq = new UpperAdvertisementReqModel();
        advertReq.position = 2;
        presenter.queryAdvertisements(advertReq);
        UnQuoteOrdersReqModel ordersReq = new UnQuoteOrdersReqModel();
        // Page 1 with page size 3 asks for just the first three unquoted orders, the preview
        // handed to showQuotedOrders.
        ordersReq.setPage(1);
        ordersReq.setPageSize(3);
        presenter.queryUnQuotedOrders(ordersReq);
    }

    /**
     * Dispatches clicks by view id and ignores any other id. The task and bid branches cast the
     * host to MainActivity to switch its tab, so this fragment must be hosted by MainActivity or
     * those clicks throw ClassCastException.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fragment_first_quick_certification) {
            QuickCertifyActivity.start();
        } else if (id == R.id.fragment_first_messageLl) {
            MyMessageActivity.start(0);
        } else if (id == R.id.fragment_first_ready_task || id == R.id.fragment_first_task_order_list) {
            ((MainActivity) getActivity()).selectTab(1);
        } else if (id == R.id.fragment_todo_certification) {
            MyCertificationActivity.start();
        } else if (id == R.id.imEnergy) {
            // The service list opens with argument 1 for the energy icon and 2 for the repair
            // icon.
            DriverServiceListActivity.start(1);
        } else if (id == R.id.imRepair) {
            DriverServiceListActivity.start(2);
        } else if (id == R.id.fragment_first_bid || id == R.id.fragment_first_bid_list) {
            ((MainActivity) getActivity()).selectTab(2);
            // After switching to tab 2, an event of type 1 is posted on the default EventBus for
            // its subscribers.
            BidMessageEvent toHall = new BidMessageEvent();
            toHall.type = 1;
            EventBus.getDefault().post(toHall);
        } else if (id == R.id.fragment_first_route) {
            RouteSubscriptionActivity.launch();
        } else if (id == R.id.fragment_first_scan || id == R.id.fragment_first_scan_org) {
            // Both scan entry points share REQUEST_SCAN, so onActivityResult handles them alike;
            // the activity, not this fragment, starts the scan.
            ScanActivity.startScan(REQUEST_SCAN, getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and a missing intent are all ignored here.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // the same dispatch as the task tab's scan (WaitTaskFragment.handleScanResult)
            String code = data.getStringExtra("result");
            // An empty or missing result extra ends the handling without any request.
            if (TextUtils.isEmpty(code)) {
                return;
            }
            // Keywords are tested in order, so a text containing both TransferTask and PickCargo
            // takes the transfer branch; text with none of the three keywords falls through to
            // queryVcanQrCode.
            if (code.contains("TransferTask")) {
                ScanQrCodeOperationTransferReqModel transfer = JsonUtils.fromJson(code, ScanQrCodeOperationTransferReqModel.class);
                // A payload that fails to parse or lacks its data part is dropped without a
                // message, before any indicator is shown.
                if (transfer == null || transfer.data == null) {
                    return;
                }
                LocationModel location = LocationServiceManager.getInstance().getLastLocation();
                // Coordinates are copied only from a successful last fix; otherwise the request
                // keeps whatever latitude and longitude it was parsed with.
                if (location.isSuccess()) {
                    transfer.data.latitude = location.getLatitude();
                    transfer.data.longitude = location.getLongitude();
                }
                showWaiting();
                presenter.transferScanQrCode(transfer);
            } else if (code.contains("PickCargo")) {
                showWaiting();
                presenter.operateScanQrCode(JsonUtils.fromJson(code, ScanQrCodeOperationReqModel.class));
            } else if (code.contains("SceneSertify")) {
                SceneModel scene = JsonUtils.fromJson(code, SceneModel.class);
                // Opens the linked certification only when both the scene and its data parsed; no
                // presenter request or indicator is involved.
                if (scene != null && scene.getData() != null) {
                    LinkCertificationActivity.start(scene.getData().getSceneId());
                }
            } else {
                showWaiting();
                // Any other text is passed to the presenter unparsed.
                presenter.queryVcanQrCode(code);
            }
        }
    }

    @Override
    public void showTaskOverview(MyTaskOverviewResModel res) {
        // Dismisses first so that a null result still closes the indicator.
        dismissWaiting();
        if (res == null) {
            return;
        }
        // The ready and executing parts are checked separately, so a missing part leaves its own
        // counters as they were while the other updates.
        if (res.getMyReadyTaskInfo() != null) {
            planTaskNumberTv.setText(String.valueOf(res.getMyReadyTaskInfo().getTaskCount()));
            certificationNumberTv.setText(String.valueOf(res.getMyReadyTaskInfo().getCertifyTaskCount()));
        }
        if (res.getMyExecutingTaskInfo() != null) {
            taskNumberTv.setText(String.valueOf(res.getMyExecutingTaskInfo().getTaskCount()));
            if (res.getMyExecutingTaskInfo().getTaskList() != null) {
                // A null task list leaves the adapter's earlier rows in place, while the count
                // above still updates.
                taskAdapter.setData(res.getMyExecutingTaskInfo().getTaskList());
            }
        }
    }

    @Override
    public void showCertificateState(UserCertificateStateVoModel res) {
        dismissWaiting();
        if (res == null) {
            return;
        }
        // 0 not certified, 1 in review, 2 failed, 3 certified
        String[] levels = {"未实名认证", "实名认证中", "实名认证失败", "已实名认证"};
        int level = res.getCertifyLevel();
        // The bounds check turns any level outside 0 to 3 into empty text instead of an
        // ArrayIndexOutOfBoundsException; for example, level 2 shows levels[2] and level 4 shows
        // nothing.
        levelTv.setText(level >= 0 && level < levels.length ? levels[level] : "");
        // The greeting keeps its previous text when the name is empty.
        if (!TextUtils.isEmpty(res.getName())) {
            nameTimeTv.setText(res.getName() + "，您好");
        }
        // The tip row hides only at level 3, while the quick button follows the separate
        // hasCertified flag; with level 1 and hasCertified true, the tip shows and the button
        // hides.
        cerTipLl.setVisibility(level == 3 ? View.GONE : View.VISIBLE);
        quickBtn.setVisibility(res.isHasCertified() ? View.GONE : View.VISIBLE);
        imEnergy.setVisibility(res.isShowFuelMenu() ? View.VISIBLE : View.GONE);
        // The notice arrives with the certificate state, so it refreshes on every certificate
        // query.
        showNotice(res.getNotifyForAppIndexDto());
    }

    private void showNotice(NotifyForAppIndexResModel notice) {
        // A null notice or an empty detail hides the whole notice row and leaves its texts
        // unchanged.
        if (notice == null || TextUtils.isEmpty(notice.getNotifyDetail())) {
            messageRl.setVisibility(View.GONE);
            return;
        }
        messageRl.setVisibility(View.VISIBLE);
        messageContentTv.setText(notice.getNotifyDetail());
        // The same detail text also fills the certification tip's content view.
        tipContentTv.setText(notice.getNotifyDetail());
        messageNumberTv.setText(String.valueOf(notice.getNumberOfUnread()));
        // The count is written even when it is zero, but the badge shows only for positive counts,
        // so 0 hides it and 4 shows 4.
        messageNumberTv.setVisibility(notice.getNumberOfUnread() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBanners(List<UpperAdvertisementResModel> res) {
        // Flattens every image of every advert into a single URL list.
        List<String> urls = new ArrayList<>();
        if (res != null) {
            for (UpperAdvertisementResModel ad : res) {
                // Adverts without images, images without a file and empty file names are skipped,
                // so two adverts holding three and zero images, one of them with an empty file,
                // yield two URLs.
                if (ad.imageList == null) {
                    continue;
                }
                for (AdvertisementImageResModel image : ad.imageList) {
                    if (image.image != null && !TextUtils.isEmpty(image.image.originalFile)) {
                        urls.add(image.image.originalFile);
                    }
                }
            }
        }
        // With no URLs the banner hides but still gets a new adapter over the empty list,
        // replacing any earlier images.
        banner.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setAdapter(new BannerImageAdapter(urls, getActivity()));
    }

    @Override
    public void showResult(BaseResModel<Boolean> res) {
        dismissWaiting();
        // Shows a fixed toast on success and the server message otherwise; res must be non-null
        // because success is read directly.
        AppUtils.showToast(res.success ? "扫码成功" : res.message);
    }

    @Override
    public void showQrCodeResult(VcanQrCodeOperationResModel res) {
        dismissWaiting();
        // as the task tab's onScanQrCodeSuccess: the scanned order opens, else the platform's code says why
        if (res.isResult()) {
            QuotedDetailActivity.startWithOrder(res.getOrderId(), res.getOrderCode());
        } else if ("80006".equals(res.getCode())) {
            DialogHelper.showDuplicateOrderDialog(res.getOrderId(), res.getOrderCode(), getActivity());
        } else if ("80008".equals(res.getCode())) {
            DialogHelper.showUnsignedContractDialog(getActivity());
        } else if ("80005".equals(res.getCode())) {
            DialogHelper.showUncertifiedDialog(getActivity());
        } else if ("80007".equals(res.getCode())) {
            // The empty-string prefix turns a null message into the text null instead of throwing.
            AppUtils.showToast("" + res.getMessage());
        }
    }

    @Override
    public void showQuotedOrders(List<QuotedOrUnQuotedResModel> res) {
        // Passes 1 and the list straight to the adapter; this callback does not call
        // dismissWaiting.
        goodsAdapter.updateData(1, res);
    }

    /**
     * The first advert of slot 2 is kept for the splash screen's next launch.
     */
    @Override
    public void showAdvertisements(List<UpperAdvertisementResModel> res) {
        // Only the first element is stored; a null or empty list leaves the previously stored
        // advert in place.
        if (res != null && !res.isEmpty()) {
            AppPreferences.getInstance().saveAdvertisementList(res.get(0));
        }
    }

    @Override
    public void showOrgCertificates(List<OrgCertificateResModel> res) {
        dismissWaiting();
        if (res == null) {
            return;
        }
        // Every organisation flagged as current writes its name, so with several flagged the last
        // one wins.
        for (OrgCertificateResModel org : res) {
            if (org.isCurrentFlag()) {
                tvOrgName.setText(org.getName());
            }
        }
        // With an empty list no popup opens and the name is left as it was.
        if (res.isEmpty()) {
            return;
        }
        // operationType 2 sets the chosen organisation as the current one (as OrganizationDetailActivity does)
        OrgSelectPopup.create(getActivity(), "切换组织", res).setOnSelected(orgId -> {
            HandleOrgReqModel req = new HandleOrgReqModel();
            req.setOrgId(orgId);
            req.setOperationType(2);
            showWaiting();
            presenter.handleOrganization(req);
            // The selection listener is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void showConfigItems(List<ConfigItemResModel> res) {
        // The service row shows only for a non-empty list, while any non-null list, even an empty
        // one, is saved to preferences.
        llService.setVisibility(res == null || res.isEmpty() ? View.GONE : View.VISIBLE);
        if (res != null) {
            AppPreferences.getInstance().saveSysConfig(res);
        }
    }

    @Override
    public void showUserInfo(CurrentUserInfoResModel res) {
        // A null user leaves both title rows and the tip as they were.
        if (res == null) {
            return;
        }
        // enterprises (type 3) see the organisation title, drivers the personal one
        boolean org = res.getUserType() == 3;
        // Exactly one title row is visible: userType 3 shows the organisation row, and any other
        // value shows the personal one.
        ftFirstTitleOrg.setVisibility(org ? View.VISIBLE : View.GONE);
        ftFirstTitle.setVisibility(org ? View.GONE : View.VISIBLE);
        if (res.getCurrentOrgInfo() != null) {
            tvOrgName.setText(res.getCurrentOrgInfo().getName());
        }
        if (!TextUtils.isEmpty(res.userName)) {
            timeTv.setText(res.userName + "，您好");
        }
        // Certified users get an empty tip text rather than a hidden view.
        tipTv.setText(res.hasCertified ? "" : "完成实名认证后即可接单");
    }

    @Override
    public void showWxBindingState(WxBindingStateResModel res) {
        // A null state shows nothing; only an explicit unbound state raises the toast.
        if (res != null && !res.isBinding) {
            AppUtils.showToast("请绑定微信，及时接收任务通知");
        }
    }

    @Override
    public void hideLoading() {
        dismissWaiting();
    }

    @Override
    public void showRefreshComplete() {
        // Closes the indicator, then reloads every section through fetchData, which opens it
        // again.
        dismissWaiting();
        fetchData();
    }

    @Override
    public void onFail(String errorMessage) {
        dismissWaiting();
        AppUtils.showToast(errorMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind releases the bound views; clearing the handle keeps a repeated onDestroyView from
        // unbinding twice, which ButterKnife rejects.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
