/*
 * Shows a vehicle owner's certification progress: an identity card row, a list of four vehicle
 * documents and an add-driver row, each with a status and a hint, plus buttons that open upload
 * steps in UserDetailsActivity or MyEmployActivity. The page mode arrives as a JSON
 * UploadPhoneModel in the launch bundle, and initData reads it and hides rows in mode 2. Each
 * onResume asks the presenter for data. The answer comes back through showCertifyInfo,
 * showCertifyFailed or onFail, and showCertifyInfo rebuilds every row from the response.
 */
package com.ixvoro.android.olddriver.view.my.boss;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.BossVehicleCertifyInfoReqModel;
import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.BossCertifyInfoVoResModel;
import com.ixvoro.android.olddriver.model.response.LicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.UploadPhoneModel;
import com.ixvoro.android.olddriver.view.my.boss.employ.MyEmployActivity;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import router.Router;
import util.StringUtils;
import app.util.JsonUtils;
import app.toast.ToastUtils;
import app.carplate.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Implements BossCertifyView so the presenter built in initView can deliver results and errors
 * back to this screen.
 */
public class CarBossCertificationActivity extends BaseActivity implements BossCertifyView {

    @BindView(R.id.activity_car_boss_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_car_boss_save)
    Button saveBtn;
    @BindView(R.id.activity_car_boss_status)
    TextView statusTv;
    @BindView(R.id.activity_car_boss_tip)
    TextView tipTitleTv;
    @BindView(R.id.activity_car_boss_idCard_tip)
    TextView tipTv;
    @BindView(R.id.activity_car_boss_idCard_upload)
    TextView upLoadBtn;
    @BindView(R.id.activity_car_boss_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_car_boss_add_status)
    TextView statusAddTv;
    @BindView(R.id.activity_car_boss_add_tip)
    TextView tipAddTv;
    @BindView(R.id.activity_car_boss_add_upload)
    TextView addUploadBtn;
    @BindView(R.id.activity_car_boss_quick)
    TextView carQuickBtn;
    @BindView(R.id.activity_car_boss_idCardLl)
    RelativeLayout idCardRl;
    @BindView(R.id.activity_car_boss_add_driverRl)
    RelativeLayout addDriverRl; //添加司机布局
    @BindView(R.id.activity_car_boss_error_show)
    LinearLayout errorlL;
    @BindView(R.id.activity_car_boss_fail_tip)
    TextView failTipTv;

    /**
     * Shows the four document rows in the order they are added to the licenses list.
     */
    private CarBossCertificationAdapter adapter;
    private BossCertifyPresenter presenter;
    /**
     * Rebuilt on each showCertifyInfo call with four entries, in this order: the results of
     * getDrivingLicenseInfo, getBelongingCertifyInfo, getTransportLicenseInfo and
     * getRoadTransportBusinessInfo.
     */
    private ArrayList<LicenseInfoResModel> licenses = new ArrayList<>();
    /**
     * Replaced by the model parsed from the launch bundle; its id is sent with mode 2 loads and
     * with mode 2 save clicks.
     */
    private UploadPhoneModel uploadPhone;
    /**
     * Stays 0 when the bundle has no EXTRA_TYPE key, so the screen then takes the non-2 branches
     * everywhere.
     */
    private int mode;   //页面类型，取自UploadPhoneModel.getType()，2：查看已有车老板资证

    /**
     * Serializes the model to JSON under EXTRA_TYPE; initData parses the same key back into an
     * UploadPhoneModel.
     */
    public static void launch(UploadPhoneModel uploadPhoneModel) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TYPE", JsonUtils.toJson(uploadPhoneModel));
        Router.getInstance().to(CarBossCertificationActivity.class).with(bundle).start();
    }


    /**
     * Handles all five clickable views. Save and quick both open UserDetailsActivity with type 4,
     * but save sends bossType 2 plus the owner id in mode 2 and 0 otherwise, while quick always
     * sends bossType 1.
     */
    @OnClick({R.id.activity_car_boss_save, R.id.activity_car_boss_dealTv, R.id.activity_car_boss_idCard_upload, R.id.activity_car_boss_add_upload, R.id.activity_car_boss_quick})
    void onClick(View view) {
        UserDetailModel userDetailModel;
        switch (view.getId()) {
            case R.id.activity_car_boss_save:
                userDetailModel = new UserDetailModel();
                // In mode 2 the owner id from the launch model is passed on, so the details screen
                // works on the owner being viewed.
                if (mode == 2) {
                    userDetailModel.setBossType(2);
                    //设置对应车老板id
                    userDetailModel.setId(uploadPhone.getId());
                } else {
                    userDetailModel.setBossType(0);
                }
                userDetailModel.setType(4);
                UserDetailsActivity.startWithUserOnly(userDetailModel);
                break;
            case R.id.activity_car_boss_dealTv:
                MyEmployActivity.start(1);
                break;
            case R.id.activity_car_boss_idCard_upload:
                UserDetailsActivity.startToStep(5);
                break;
            case R.id.activity_car_boss_add_upload:
                UserDetailsActivity.startToStep(9);
                break;
            case R.id.activity_car_boss_quick:
                userDetailModel = new UserDetailModel();
                userDetailModel.setType(4);
                userDetailModel.setBossType(1);
                UserDetailsActivity.startWithUserOnly(userDetailModel);
                break;
            default:
        }
    }

    /**
     * ButterKnife.bind must run before setupToolbar and initView, because both read bound fields
     * that are null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_boss_certification);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        initView();
    }

    /**
     * The save button starts disabled and is enabled only when showCertifyInfo finds that the
     * response allows it.
     */
    private void initView() {
        uploadPhone = new UploadPhoneModel();
        presenter = new BossCertifyPresenterImpl(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new CarBossCertificationAdapter(this);
        recyclerView.setAdapter(adapter);
        saveBtn.setEnabled(false);
    }

    /**
     * If the key is missing nothing changes here: mode keeps its value and the rows keep the
     * visibility the layout gives them.
     */
    @Override
    public void initData(Bundle bundle) {
        if (bundle.containsKey("EXTRA_TYPE")) {
            uploadPhone = JsonUtils.fromJson(bundle.getString("EXTRA_TYPE"), UploadPhoneModel.class);
            mode = uploadPhone.getType();
            if (mode == 2) { //查看资证
                toolbar.setTitle("查看资证");
                setupToolbar(toolbar);
                // Mode 2 hides the tip title, the ID card row and the add-driver row, leaving only
                // the document list and the save button.
                tipTitleTv.setVisibility(View.GONE);
                idCardRl.setVisibility(View.GONE);
                addDriverRl.setVisibility(View.GONE);
            } else {
                tipTitleTv.setVisibility(View.VISIBLE);
                idCardRl.setVisibility(View.VISIBLE);
                addDriverRl.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reloads each time the screen comes to the foreground, so statuses refresh after returning
     * from an upload step.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCertifyInfo();
    }

    /**
     * showWaiting here is paired with dismissWaiting in each presenter callback. Mode 2 queries by
     * the viewed owner's id through submitCertify; other modes use the presenter's default load.
     */
    public void loadCertifyInfo() {
        showWaiting();
        if (mode == 2) { //按车老板id查询
            BossVehicleCertifyInfoReqModel certifyInfoReq = new BossVehicleCertifyInfoReqModel();
            certifyInfoReq.setId(uploadPhone.getId());
            presenter.submitCertify(certifyInfoReq);
        } else {
            presenter.loadCertifyInfo();
        }
    }

    /**
     * Hides the spinner and shows the message as a toast; the screen content is left as it was.
     */
    @Override
    public void onFail(String message) {
        dismissWaiting();
        ToastUtils.showToast(message);
    }

    /**
     * Fills one status, button and tip trio from a licence. The button is made visible first, so a
     * GONE left by an earlier call is undone. Example: status 1 hides the button and shows name
     * and number; status 3 with isCanCertify false also hides it; status 2 shows the failure
     * reason in red.
     */
    public void bindLicenseStatus(LicenseInfoResModel license, TextView statusTv, TextView upLoadBtn, TextView tipTv) {
        int status = license.getStatus();
        StringUtils.applyStatusView(this, statusTv, status);
        upLoadBtn.setVisibility(View.VISIBLE);
        if (status == 0) {
            upLoadBtn.setText("去上传");
            tipTv.setText("请上传本人身份证正反面照片");
            tipTv.setTextColor(getResources().getColor(R.color.colorGray8));
        } else if (status == 2) {
            upLoadBtn.setText("重新上传");
            tipTv.setText(license.getFailReason());
            tipTv.setTextColor(getResources().getColor(R.color.colorRed5));
        } else if (status == 1) {
            upLoadBtn.setVisibility(View.GONE);
            tipTv.setText(license.getName() + " " + license.getNumber());
            tipTv.setTextColor(getResources().getColor(R.color.colorGray8));

        } else {
            if (license.isCanCertify()) {
                upLoadBtn.setText("重新上传");
            } else {
                upLoadBtn.setVisibility(View.GONE);
            }
            tipTv.setText(license.getName() + " " + license.getNumber());
            tipTv.setTextColor(getResources().getColor(R.color.colorGray8));
        }
    }


    /**
     * A null response only dismisses the spinner and leaves the previous screen content in place.
     */
    @Override
    public void showCertifyInfo(BossCertifyInfoVoResModel certifyInfoRes) {
        dismissWaiting();
        if(certifyInfoRes == null) return;
        //先清空再添加，避免重复
        licenses.clear();
        //是否已完成认证
        boolean hasCertified = certifyInfoRes.isHasCertified();
        // Mode 2 forces hasCertified to true, so the ID card hint branches and the disabled
        // add-driver state never apply while viewing.
        if (mode == 2) {
            hasCertified = true;
        }
        LicenseInfoResModel idCardInfo = certifyInfoRes.getIdCardInfo();
        // With no ID card info, the ID card row keeps whatever it showed before.
        if (idCardInfo != null) {
            bindLicenseStatus(idCardInfo, statusTv, upLoadBtn, tipTv);
        }
        //行驶证
        LicenseInfoResModel drivingLicense = certifyInfoRes.getDrivingLicenseInfo();
        // A missing document is replaced by an empty model, so its row still appears, with the
        // model's default status.
        if (drivingLicense == null) {
            drivingLicense = new LicenseInfoResModel();
        }
        drivingLicense.setCertifyType("行驶证");
        drivingLicense.setCertifyBossType(6);

        // The tip is chosen by the first matching test: status 3 or 1 shows the plate, 2 the
        // failure reason, then an uncertified user gets the ID card hint, and status 0 gets the
        // driving licence hint. Any other status keeps the model's tip.
        if ((drivingLicense.getStatus() == 3)||(drivingLicense.getStatus() == 1)) {
            drivingLicense.setTipStr(drivingLicense.getLicensePlate());
        } else if ((drivingLicense.getStatus() == 2)) {
            drivingLicense.setTipStr(drivingLicense.getFailReason());
        } else if (!hasCertified) {
            drivingLicense.setTipStr(AppConstants.UPLOAD_ID_CARD_HINT);
        } else if (drivingLicense.getStatus() == 0) {
            drivingLicense.setTipStr(AppConstants.UPLOAD_DRIVING_LICENSE_HINT);
        }
        licenses.add(drivingLicense);

        //车辆从属证明
        LicenseInfoResModel carAscription = certifyInfoRes.getBelongingCertifyInfo();
        if (carAscription == null) {
            carAscription = new LicenseInfoResModel();
        }
        carAscription.setCertifyType("车辆从属证明");
        carAscription.setCertifyBossType(8);

        if ((carAscription.getStatus() == 3)||(carAscription.getStatus() == 1)) {
            carAscription.setTipStr(carAscription.getBelongingType());
        } else if ((carAscription.getStatus() == 2)) {
            carAscription.setTipStr(carAscription.getFailReason());
        } else if (!hasCertified) {
            carAscription.setTipStr(AppConstants.UPLOAD_ID_CARD_HINT);
        } else if (drivingLicense.getStatus() == 0) {
            carAscription.setTipStr(AppConstants.UPLOAD_DRIVING_HINT);
        } else if (carAscription.getStatus() == 0) {
            carAscription.setTipStr(AppConstants.VEHICLE_DOC_HINT);
        }
        licenses.add(carAscription);

        //道路运输证
        LicenseInfoResModel roadTransport = certifyInfoRes.getTransportLicenseInfo();
        if (roadTransport == null) {
            roadTransport = new LicenseInfoResModel();
        }
        roadTransport.setCertifyType("道路运输证");
        roadTransport.setCertifyBossType(2);

        if ((roadTransport.getStatus() == 3)||(roadTransport.getStatus() == 1)) {
            roadTransport.setTipStr(roadTransport.getNumber());
        } else if ((roadTransport.getStatus() == 2)) {
            roadTransport.setTipStr(roadTransport.getFailReason());
        } else if (!hasCertified) {
            roadTransport.setTipStr(AppConstants.UPLOAD_ID_CARD_HINT);
        } else if (drivingLicense.getStatus() == 0) {
            roadTransport.setTipStr(AppConstants.UPLOAD_DRIVING_HINT);
        } else if (roadTransport.getStatus() == 0) {
            roadTransport.setTipStr(AppConstants.UPLOAD_TRANSPORT_HINT);
        }
        licenses.add(roadTransport);

        //道路运输经营许可证
        LicenseInfoResModel roadTransportBusiness = certifyInfoRes.getRoadTransportBusinessInfo();
        if (roadTransportBusiness == null) {
            roadTransportBusiness = new LicenseInfoResModel();
        }
        roadTransportBusiness.setCertifyType("道路运输经营许可证");
        roadTransportBusiness.setCertifyBossType(3);

        if ((roadTransportBusiness.getStatus() == 3)||(roadTransportBusiness.getStatus() == 1)) {
            roadTransportBusiness.setTipStr(roadTransportBusiness.getNumber());
        } else if ((roadTransportBusiness.getStatus() == 2)) {
            roadTransportBusiness.setTipStr(roadTransportBusiness.getFailReason());
        } else if (!hasCertified) {
            roadTransportBusiness.setTipStr(AppConstants.UPLOAD_ID_CARD_HINT);
        } else if (drivingLicense.getStatus() == 0) {
            roadTransportBusiness.setTipStr(AppConstants.UPLOAD_DRIVING_HINT);
        } else if (roadTransportBusiness.getStatus() == 0) {
            roadTransportBusiness.setTipStr(AppConstants.UPLOAD_ID_FRONT_HINT);
        }
        licenses.add(roadTransportBusiness);
        // The adapter receives the list only after all four entries are added.
        adapter.setData(licenses);

        // With no boss driver info, the add-driver row keeps its earlier content.
        LicenseInfoResModel licenseInfoRes = certifyInfoRes.getBossDriverInfo();
        if (licenseInfoRes != null) {
            if (licenseInfoRes.isCanCertify()) {
                // The add button is shown whenever certification is allowed, but it can be clicked
                // only once the user has certified.
                addUploadBtn.setEnabled(hasCertified);
                addUploadBtn.setVisibility(View.VISIBLE);
            } else {
                addUploadBtn.setVisibility(View.GONE);
            }
            // Statuses 1, 2 and 3 show the driver's name and phone; otherwise the hint is red for
            // an uncertified user and gray for a certified one.
            if ((licenseInfoRes.getStatus() == 3)||(licenseInfoRes.getStatus() == 1)||(licenseInfoRes.getStatus() == 2)) {
                tipAddTv.setText(licenseInfoRes.getName() + "  " + licenseInfoRes.getPhone());
            } else if (!hasCertified) {
                tipAddTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                tipAddTv.setTextColor(getResources().getColor(R.color.colorRed5));
            } else {
                tipAddTv.setText("请输入已认证司机手机号和身份证号");
                tipAddTv.setTextColor(getResources().getColor(R.color.colorGray8));
            }
            StringUtils.applyApprovalStatus(this, statusAddTv, licenseInfoRes.getStatus());
        }

        // Mode 1 uses isCanBatch and changes the label with it; every other mode keeps a fixed
        // label and uses isCanVehicleBatch.
        if (mode == 1) {
            if (certifyInfoRes.isCanBatch()) {
                saveBtn.setEnabled(true);
                saveBtn.setText("马上开启车老板模式");
            } else {
                saveBtn.setEnabled(false);
                saveBtn.setText("您已完成上传，请等待审核确认");
            }
        } else {
            saveBtn.setText("上传车辆认证信息");
            if (certifyInfoRes.isCanVehicleBatch()) {
                saveBtn.setEnabled(true);
            } else {
                saveBtn.setEnabled(false);
            }
        }
        //快速上传按钮显示
        if (certifyInfoRes.isCanVehicleBatch() && (uploadPhone.getType() != 2) && hasCertified) {
            carQuickBtn.setVisibility(View.VISIBLE);
        } else {
            carQuickBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Error code 80009 shows the message inside the page; any other code hides that area and shows
     * a toast instead.
     */
    @Override
    public void showCertifyFailed(BaseResModel baseResModel) {
        dismissWaiting();
        //80009时在页面内显示错误信息，否则提示
        if (baseResModel.code == 80009) {
            errorlL.setVisibility(View.VISIBLE);
            failTipTv.setText(baseResModel.message);
        } else {
            errorlL.setVisibility(View.GONE);
            ToastUtils.showToast(baseResModel.message);
        }
    }
}
