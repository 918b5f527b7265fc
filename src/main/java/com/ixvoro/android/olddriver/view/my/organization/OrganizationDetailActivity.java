/*
 * Shows one organization's certification details. It lets the user make the organization current,
 * quit it, open upload screens for its documents, or send text from a popup through
 * orgInfoPresenter.quitOrg. The organization id comes from the launch bundle under "orgId".
 * onCreate binds views and builds both presenters and the adapter, and loadOrganizationInfo runs
 * from initData and again on every onResume. Results come back through the OrgInfoView and
 * HandleOrgView callbacks, and operationType records which action (2 or 3) was last sent so the
 * shared success and error callbacks can tell set-current from quit.
 */
package com.ixvoro.android.olddriver.view.my.organization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseActivity;
import app.base.ui.OnItemClickListener2;
import util.StringUtils;
import app.toast.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.HandleOrgReqModel;
import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrgCertificateResModel;
import com.ixvoro.android.olddriver.model.response.OrganizationInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.olddriver.view.organization.MemberManagementActivity;
import com.ixvoro.android.olddriver.view.widget.MyLinearLayoutManager;
import com.ixvoro.android.youhuodriver.R;

import router.Router;

public class OrganizationDetailActivity extends BaseActivity implements OrgInfoView, HandleOrgView {
    /**
     * Set only from the launch bundle in initData. It is used by every request and passed to every
     * upload screen started here, and it stays null when the bundle has no orgId.
     */
    private String orgId;
    /**
     * Lists the other documents from the latest load. Its click listener is set once in initView.
     */
    OtherCertifitionAdapter adapter;
    // 2: set as current organization, 3: quit organization
    private int operationType;
    @BindView(R.id.activity_org_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_org_detail_fail_reason)
    TextView failReasonTv;
    @BindView(R.id.activity_org_detail_name)
    TextView orgNameTv;
    @BindView(R.id.activity_org_detail_org_code)
    TextView orgCodeTv;
    @BindView(R.id.activity_org_detail_business_license_upload)
    TextView orgUploadBtn;
    @BindView(R.id.activity_org_detail_idCard_name)
    TextView idNameTv;
    @BindView(R.id.activity_org_detail_idCard_upload)
    TextView idCardUploadBtn;
    @BindView(R.id.activity_org_detail_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_org_detail_business_license_status)
    TextView businessStatusTv;
    @BindView(R.id.activity_org_detail_idCard_status)
    TextView idCardStatusTv;

    @BindView(R.id.activity_org_detail_currentLl)
    LinearLayout currentLl;
    @BindView(R.id.activity_org_detail_currentBtn)
    ImageView currentBtn;

    /**
     * Holds the popup from the latest showUploadPopup call so that its cancel button and
     * onQuitSuccess can dismiss it. Each call replaces it.
     */
    PopupWindow popupWindow;
    /**
     * Starts as an empty model in initView and is replaced by each non-null load result.
     * showQuitConfirmDialog reads the business license info from it to name the organization.
     */
    private OrganizationInfoResModel orgInfo;
    /**
     * Loads the organization info and sends the popup text. It answers through showOrgInfo,
     * onQuitSuccess and onFail on this activity.
     */
    private OrgInfoPresenter orgInfoPresenter;
    /**
     * Sends the set-current and quit requests. It answers through onHandleSuccess and
     * onHandleError.
     */
    private HandleOrgPresenter presenter;


    /**
     * Only the right button sends anything. It records operationType 3 before the request so that
     * the later callback knows the result belongs to a quit, and it shows the waiting indicator
     * that those callbacks dismiss.
     */
    private void showQuitConfirmDialog() {
        OrgCertificateResModel businessLicenseInfo = orgInfo.getBusinessLicenseInfo();
        new SystemDialog(this).setTitleText("退出企业").setContentText("退出" + businessLicenseInfo.getName() + "后将无法收到任何有关该企业的信息，也无法对该企业进行操作。")
                .setLeftButton("取消", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        systemDialog.dismiss();
                    }
                }).setRightButton("确认退出", new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog systemDialog) {
                showWaiting();
                HandleOrgReqModel handleOrgReqModel = new HandleOrgReqModel();
                handleOrgReqModel.setOrgId(orgId);
                handleOrgReqModel.setOperationType(3);
                operationType = 3;
                presenter.handleOrg(handleOrgReqModel);
                systemDialog.dismiss();
            }
        }).show();
    }

    /**
     * Used when a quit is refused with code 80011. The left button is hidden, and the remaining
     * button opens member management with true and closes the dialog.
     */
    private void showQuitFailDialog() {
        new SystemDialog(this).setTitleText("退出失败").setContentText("您是该企业的管理员，请先将其他企业成员升级为管理员后再尝试退出。")
                .setLeftVisibility(View.GONE)
                .setRightButton("前往查看", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        MemberManagementActivity.open(true);
                        systemDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Puts the id under the same key that initData reads and navigates through Router.
     * startForResult does the same with a request code, so a caller can receive the 200 result set
     * after a successful quit.
     */
    public static void start(String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        Router.getInstance().setTarget(OrganizationDetailActivity.class).setExtras(bundle).navigate();


    }

    public static void startForResult(String orgId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        Router.getInstance().setTarget(OrganizationDetailActivity.class).setExtras(bundle).navigateForResult(requestCode);


    }


    /**
     * Needs the views already bound, since it uses the toolbar and RecyclerView. It creates the
     * presenters and adapter that loading and every click handler depend on.
     */
    private void initView() {
        setupToolbar(toolbar);
        orgInfo = new OrganizationInfoResModel();
        orgInfoPresenter = new OrgInfoPresenter(this);

        presenter = new HandleOrgPresenter(this);
        adapter = new OtherCertifitionAdapter(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, Object data) {
                // A click on an item's upload button opens the details screen in mode 20 with that
                // item's orgId and the adapter's whole current list. A click on its file button
                // opens the popup instead.
                if (view.getId() == R.id.item_my_upload_driving_upload) {
                    OrgCertificateResModel res = (OrgCertificateResModel) data;

                    UserDetailModel model = new UserDetailModel();
                    // showOrgInfo copies this screen's orgId into every item, so the id passed
                    // here is the same one.
                    model.setId(res.getOrgId());
                    model.setOtherDocumentsInfo(adapter.getData());
                    UserDetailsActivity.startWithUser(20, model);
                } else if (view.getId() == R.id.item_my_upload_driving_get_file) {
                    showUploadPopup();
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Without an orgId key nothing loads from here, but onResume still calls
        // loadOrganizationInfo, and then with a null id.
        if (bundle.containsKey("orgId")) {
            orgId = bundle.getString("orgId");

            loadOrganizationInfo();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after coming back from any screen started
        // here, such as the upload screens.
        loadOrganizationInfo();
    }

    @Override
    public void showOrgInfo(OrganizationInfoResModel res) {
        // The waiting indicator is dismissed before the null check, so a null result still ends
        // the loading state that loadOrganizationInfo started.
        dismissWaiting();
        if (res == null) {
            return;
        }
        orgInfo = res;
        if (!TextUtils.isEmpty(res.getFailReason())) {
            failReasonTv.setVisibility(View.VISIBLE);
            failReasonTv.setText(res.getFailReason());
        } else {
            failReasonTv.setVisibility(View.GONE);
        }
        // Each section is skipped when its info is null, which leaves its views as they were after
        // the previous load.
        if (res.getBusinessLicenseInfo() != null) {
            orgNameTv.setText("" + res.getBusinessLicenseInfo().getName());
            orgCodeTv.setText("" + res.getBusinessLicenseInfo().getCreditCode());
            if (res.getBusinessLicenseInfo().isCanCertify()) {
                orgUploadBtn.setVisibility(View.VISIBLE);
            } else {
                orgUploadBtn.setVisibility(View.GONE);
            }
            // applyStatusView styles the status TextView from the state value; the same helper is
            // used for the ID card status and for each adapter row.
            StringUtils.applyStatusView(this, businessStatusTv, res.getBusinessLicenseInfo().getState());
        }
        if (res.getLegalInfo() != null) {
            if (TextUtils.isEmpty(res.getLegalInfo().getDocDes())) {
                idNameTv.setVisibility(View.GONE);
            } else {
                idNameTv.setVisibility(View.VISIBLE);
                idNameTv.setText(res.getLegalInfo().getDocDes());
            }
            if (res.getLegalInfo().isCanCertify()) {
                idCardUploadBtn.setVisibility(View.VISIBLE);
            } else {
                idCardUploadBtn.setVisibility(View.GONE);
            }
            StringUtils.applyStatusView(this, idCardStatusTv, res.getLegalInfo().getState());
        }
        // The set-current row is hidden when this organization is already the current one.
        if (res.isCurrentFlag()) {
            currentLl.setVisibility(View.GONE);
        } else {
            currentLl.setVisibility(View.VISIBLE);
        }
        // Each item is stamped with this screen's orgId before it reaches the adapter, because the
        // item click handler reads the id back from the item.
        for (OrgCertificateResModel item : res.getOtherDocumentsInfo()) {
            item.setOrgId(orgId);
        }
        adapter.setData(res.getOtherDocumentsInfo());
    }

    /**
     * Branches on the last recorded operationType. With 2 it shows a toast and hides the
     * set-current row, and with 3 it sets result code 200 and finishes. Any other value only
     * dismisses the waiting indicator.
     */
    @Override
    public void onHandleSuccess(Boolean res) {
        dismissWaiting();
        if (operationType == 2) {
            ToastUtils.showToast("设置成功");
            currentLl.setVisibility(View.GONE);
        } else if (operationType == 3) {
            setResult(200);
            finish();
        }
    }

    /**
     * Pairs showWaiting with a load. showOrgInfo or onFail then dismisses the indicator.
     */
    public void loadOrganizationInfo() {
        showWaiting();
        orgInfoPresenter.loadOrgInfo(orgId);
    }

    /**
     * Builds a new full-screen popup from popup_firm_file_dialog on each call. Empty text is
     * refused with a toast. Otherwise the text goes to orgInfoPresenter.quitOrg, and the popup
     * stays open until onQuitSuccess dismisses it.
     */
    public void showUploadPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_firm_file_dialog, null, false);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        EditText editText = view.findViewById(R.id.popup_system_dialog_editView);
        LinearLayout linearLayout = view.findViewById(R.id.popup_system_dialogLL);
        TextView rightBtn = view.findViewById(R.id.popup_system_dialog_rightBtn);
        TextView leftBtn = view.findViewById(R.id.popup_system_dialog_leftBtn);

        // consume clicks on the dialog body so they do not fall through
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showToast("请先填写邮箱");
                    return;
                }
                showWaiting();
                orgInfoPresenter.quitOrg(editText.getText().toString());
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
            }
        });
        // Focusable so the EditText can take input. The popup is shown centered in the window that
        // holds businessStatusTv.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(businessStatusTv, Gravity.CENTER, 0, 0);

    }

    /**
     * For a failed set-current, clears the selection that onClick made before the request was
     * sent. Then code 80011 leads to the admin dialog, and any other code to a toast of the server
     * message.
     */
    @Override
    public void onHandleError(BaseResModel model) {
        dismissWaiting();
        if (operationType == 2) {
            currentBtn.setSelected(false);
        }
        // 80011: the user is the organization's admin and cannot quit yet
        if (80011 == model.code) {
            showQuitFailDialog();
        } else {
            ToastUtils.showToast(model.message);
        }
    }

    /**
     * Ends whatever waiting state is showing and shows msg as a toast.
     */
    @Override
    public void onFail(String msg) {
        dismissWaiting();
        ToastUtils.showToast(msg);
    }

    /**
     * Dismisses the popup that showUploadPopup stored, after ending the waiting state it started.
     */
    @Override
    public void onQuitSuccess() {
        dismissWaiting();
        ToastUtils.showToast("发送成功，请查收！");
        popupWindow.dismiss();
    }

    /**
     * Both upload buttons open the details screen with orgId and quick set to false, using mode 10
     * for the business license and 5 for the ID card. Set-current selects the button at once,
     * records operationType 2 and sends the request. Quit only opens the confirmation dialog.
     */
    @OnClick({R.id.activity_org_detail_business_license_upload, R.id.activity_org_detail_idCard_upload, R.id.activity_org_detail_currentBtn, R.id.activity_org_detail_quitBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_org_detail_business_license_upload:
                UserDetailModel model = new UserDetailModel();
                model.setId(orgId);
                model.setQuick(false);
                UserDetailsActivity.startWithUser(10, model);
                break;
            case R.id.activity_org_detail_idCard_upload:
                UserDetailModel idCardModel = new UserDetailModel();
                idCardModel.setQuick(false);
                idCardModel.setId(orgId);
                UserDetailsActivity.startWithUser(5, idCardModel);
                break;
            case R.id.activity_org_detail_currentBtn:
                currentBtn.setSelected(true);
                showWaiting();
                HandleOrgReqModel handleOrgReqModel = new HandleOrgReqModel();
                handleOrgReqModel.setOperationType(2);
                handleOrgReqModel.setOrgId(orgId);
                operationType = 2;
                presenter.handleOrg(handleOrgReqModel);
                break;
            case R.id.activity_org_detail_quitBtn:
                showQuitConfirmDialog();
                break;
        }
    }

    /**
     * Binding has to come before initView, which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_detail);
        ButterKnife.bind(this);
        initView();
    }
}
