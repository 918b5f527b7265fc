/*
 * Screen that shows the states of the identity card, driver license, employment certificate and
 * vehicles, and routes each upload button to a step of UserDetailsActivity. Every onResume calls
 * refresh, which shows a waiting indicator and asks the presenter for data. The presenter answers
 * with showCertificateInfo or onFail, and both dismiss the indicator. showCertificateInfo stores
 * whether the user is certified. That flag then gates the driver and employment buttons, the
 * vehicle entries and the add-vehicle button.
 */
package com.ixvoro.android.olddriver.view.my.certification;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import app.util.AppUtils;
import util.StringUtils;
import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.UserCertificateInfoResModel;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.olddriver.view.widget.MyLinearLayoutManager;
import com.ixvoro.android.youhuodriver.R;
import router.Router;

public class MyCertificationActivity extends BaseActivity implements CertificationView {

    /**
     * Opens this screen through Router without extras; all content is loaded from the network in
     * onResume.
     */
    public static void start() {
        Router.getInstance().target(MyCertificationActivity.class).start();
    }

    @BindView(R.id.activity_my_upload_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_my_upload_status)
    TextView stausIdCardTv;
    @BindView(R.id.activity_my_upload_idCard_tip)
    TextView idCardTipTv;
    @BindView(R.id.activity_my_upload_idCard_upload)
    TextView upLoadIdCardTv;

    @BindView(R.id.activity_my_upload_driver_status)
    TextView driverStausTv;
    @BindView(R.id.activity_my_upload_driver_tip)
    TextView driverTipTv;
    @BindView(R.id.activity_my_upload_driver_upload)
    TextView driverUupLoadTv;

    @BindView(R.id.activity_my_upload_work_status)
    TextView workStausTv;
    @BindView(R.id.activity_my_upload_work_tip)
    TextView workTipTv;
    @BindView(R.id.activity_my_upload_work_upload)
    TextView workUupLoadTv;


    @BindView(R.id.activity_my_upload_car_list)
    RecyclerView myRecyclerView;

    @BindView(R.id.activity_my_upload_carnameLl)
    LinearLayout carNameTv;

    @BindView(R.id.activity_my_upload_add)
    TextView addCarTv;


    private CertificationPresenter presenter;

    @Override
    public void initData(Bundle savedInstanceState) { }

    /**
     * Set from each response and false until the first one arrives, so tapping add-vehicle before
     * data loads shows the toast.
     */
    private boolean certified;

    /**
     * Needs the views bound, so it runs after ButterKnife.bind in onCreate; the presenter it
     * creates must exist before onResume calls refresh.
     */
    private void initView() {


        presenter = new CertificationPresenterImpl(this);
        carAdapter = new CarCertifitionAdapter(this);
        myRecyclerView.setAdapter(carAdapter);
        LinearLayoutManager mLinearLayoutManager = new MyLinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Runs on every resume, so returning from an upload step reloads all states.
     */
    public void refresh() {
        showWaiting();
        presenter.requestCertificateInfo();
    }


    @Override
    public void showCertificateInfo(UserCertificateInfoResModel info) {
        // Dismissed before the null check so a null result still hides the indicator.
        dismissWaiting();
        if (info == null) {
            return;
        }
        // Stored before the sections below, which read it.
        certified = info.isHasCertified();
        if (info.getIdCardInfo() != null) {
            int status = info.getIdCardInfo().getStatus();
            // applyStatusView renders the status label for this code; the branches below set only
            // the button and tip.
            StringUtils.applyStatusView(this, stausIdCardTv, status);

            // Made visible up front because status 1 and the non-certifiable else case hide it,
            // and the views keep that state across refreshes.
            upLoadIdCardTv.setVisibility(View.VISIBLE);
            // Statuses 0 and 2 keep the button with different labels, and 2 also shows the
            // server's fail reason in red. Status 1 hides the button and shows name and number.
            // Any other value, 3 included, shows name and number and keeps the button only when
            // isCanCertify is true.
            if (status == 0) {
                upLoadIdCardTv.setText("去上传");
                idCardTipTv.setText("请上传本人身份证正反面照片");
                idCardTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
            } else if (status == 2) {
                upLoadIdCardTv.setText("重新上传");
                idCardTipTv.setText(info.getIdCardInfo().getFailReason());
                idCardTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
            } else if (status == 1) {
                upLoadIdCardTv.setVisibility(View.GONE);
                idCardTipTv.setText(info.getIdCardInfo().getName() + " " + info.getIdCardInfo().getNumber());
                idCardTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
            } else {
                if (info.getIdCardInfo().isCanCertify()) {
                    upLoadIdCardTv.setText("重新上传");
                } else {
                    upLoadIdCardTv.setVisibility(View.GONE);
                }

                idCardTipTv.setText(info.getIdCardInfo().getName() + " " + info.getIdCardInfo().getNumber());
                idCardTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
            }
        }

        if (info.getDriverLicenseInfo() != null) {
            int driverStatus = info.getDriverLicenseInfo().getStatus();
            StringUtils.applyStatusView(this, driverStausTv, driverStatus);
            driverUupLoadTv.setVisibility(View.VISIBLE);
            // Re-enabled before the check, so a later certified response undoes an earlier
            // disable.
            driverUupLoadTv.setEnabled(true);
            if (!certified) {
                driverUupLoadTv.setEnabled(false);
            }
            // Only statuses 0 to 3 are handled here; any other value leaves the label and tip from
            // the last refresh.
            if (driverStatus == 2) {
                driverUupLoadTv.setText("重新上传");
                driverTipTv.setText(info.getDriverLicenseInfo().getFailReason());
                driverTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
            } else if (driverStatus == 0) {
                driverUupLoadTv.setText("去上传");
                // For status 0 without certification, the shared identity-card hint is shown in
                // red instead of the upload prompt, alongside the disabled button.
                if (!certified) {
                    driverTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                    driverTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                } else {
                    driverTipTv.setText("请上传驾驶证照片");
                    driverTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                }
            } else if (driverStatus == 3) {
                // Status 3 keeps a re-upload button only if isCanCertify is true, while status 1
                // always hides it.
                if (info.getDriverLicenseInfo().isCanCertify()) {
                    driverUupLoadTv.setText("重新上传");
                } else {
                    driverUupLoadTv.setVisibility(View.GONE);
                }

                driverTipTv.setText("驾驶证 " + info.getDriverLicenseInfo().getNumber());
                driverTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
            } else if (driverStatus == 1) {
                driverUupLoadTv.setVisibility(View.GONE);
                driverTipTv.setText("驾驶证 " + info.getDriverLicenseInfo().getNumber());
                driverTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
            }
        }
        if (info.getEmploymentCertificateInfo() != null) {
            int workStatus = info.getEmploymentCertificateInfo().getStatus();

            StringUtils.applyStatusView(this, workStausTv, workStatus);
            workUupLoadTv.setVisibility(View.VISIBLE);
            // Same enable-then-disable reset as the driver section.
            workUupLoadTv.setEnabled(true);
            if (!certified) {
                workUupLoadTv.setEnabled(false);
            }
            // Same status handling as the driver license, except that the tip shows the number
            // without a prefix.
            if (workStatus == 2) {
                workUupLoadTv.setText("重新上传");
                workTipTv.setText(info.getEmploymentCertificateInfo().getFailReason());
                workTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
            } else if (workStatus == 0) {
                if (!certified) {
                    workTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                    workTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                } else {
                    workTipTv.setText("请上传从业资格证照片");
                    workTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                }
                workUupLoadTv.setText("去上传");
            } else if (workStatus == 3) {
                if (info.getEmploymentCertificateInfo().isCanCertify()) {
                    workUupLoadTv.setText("重新上传");
                } else {
                    workUupLoadTv.setVisibility(View.GONE);
                }

                workTipTv.setText(info.getEmploymentCertificateInfo().getNumber());
                workTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
            } else if (workStatus == 1) {
                workUupLoadTv.setVisibility(View.GONE);
                workTipTv.setText(info.getEmploymentCertificateInfo().getNumber());
                workTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
            }
        }
        // Each entry gets a 1-based position and the current certified flag before being handed to
        // the adapter; for example, three vehicles get positions 1, 2 and 3.
        if (info.getVehicleLicenseInfo() != null && info.getVehicleLicenseInfo().size() > 0) {
            for (int i = 0; i < info.getVehicleLicenseInfo().size(); i++) {
                info.getVehicleLicenseInfo().get(i).setPosition(i + 1);
                info.getVehicleLicenseInfo().get(i).setHasCertified(certified);
            }
        }
        // Called even for a null or empty list.
        carAdapter.setData(info.getVehicleLicenseInfo());

        // The vehicle header row is hidden when there are no vehicles.
        if (info.getVehicleLicenseInfo() == null || info.getVehicleLicenseInfo().size() == 0) {
            carNameTv.setVisibility(View.GONE);
        } else {
            carNameTv.setVisibility(View.VISIBLE);
        }

        // The add button hides only when exactly three vehicles are listed; a null list or 0, 1 or
        // 2 vehicles shows it.
        if (info.getVehicleLicenseInfo() != null && info.getVehicleLicenseInfo().size() == 3) {
            addCarTv.setVisibility(View.GONE);
        } else {
            addCarTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created in initView; showCertificateInfo feeds it the vehicle list.
     */
    private CarCertifitionAdapter carAdapter;

    @OnClick({R.id.activity_my_upload_idCard_upload, R.id.activity_my_upload_driver_upload, R.id.activity_my_upload_work_upload, R.id.activity_my_upload_add, R.id.activity_my_upload_quick})
    void onClick(View v) {
        // Built on every click but used only by the quick case.
        UserDetailModel model = new UserDetailModel();
        // Each upload button opens UserDetailsActivity at a fixed step number.
        switch (v.getId()) {
            // 上传身份证
            case R.id.activity_my_upload_idCard_upload:
                UserDetailsActivity.startToStep(5);
                break;
            // 上传驾照
            case R.id.activity_my_upload_driver_upload:
                UserDetailsActivity.startToStep(7);
                break;
            // 上传从业资格证
            case R.id.activity_my_upload_work_upload:
                UserDetailsActivity.startToStep(1);
                break;
            case R.id.activity_my_upload_add:
                //添加车辆
                if (certified) {
                    UserDetailsActivity.startWithCarNumber(22, 0, 0);
                } else {
                    AppUtils.showToast("请先上传身份证");
                }
                break;
            case R.id.activity_my_upload_quick:
                // The quick entry passes a model flagged quick with show type 3 instead of a step
                // number.
                model.setQuick(true);
                model.setCertificateShowType(3);
                UserDetailsActivity.startWithUserOnly(model);
                break;
            default:
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind can find the views, and initView needs
        // them bound.
        setContentView(R.layout.activity_my_upload);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        initView();
    }


    /**
     * Also dismisses the indicator shown by refresh, covering offline, network-error and
     * unsuccessful responses.
     */
    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }


    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight so its callbacks no longer reach this screen.
        presenter.onDestroy();
    }
}
