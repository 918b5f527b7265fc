/*
 * Shows a driver's review state for six documents (ID card, driver licence, driving licence,
 * employment certificate, road transport certificate and road transport business licence) and
 * sends the user to the matching upload step. Each onResume shows a waiting view and asks the
 * presenter for data. The presenter answers through showCertificateInfo or onFail, and both close
 * the waiting view. showCertificateInfo turns each status code into a status label, tip text and
 * colour, and upload button state, keeps the basic section in a field, and sets the bottom
 * button's mode. onClick later reads that stored state to start UserDetailsActivity with the step
 * and driving-licence data it needs.
 */
package com.ixvoro.android.olddriver.view.my.quickCertificate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.BasicCertificInfoResModel;
import com.ixvoro.android.olddriver.model.response.FastCertificInfoResModel;
import com.ixvoro.android.olddriver.model.response.HighLevelCertificInfoResModel;
import com.ixvoro.android.olddriver.view.my.userdetails.UserDetailsActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.config.AppConstants;
import router.Router;
import app.util.AppUtils;
import util.StringUtils;

/**
 * description:快速认证页面
 */
public class QuickCertifyActivity extends BaseActivity implements QuickCertifyView {

    /**
     * Bound by ButterKnife in onCreate and then passed to setupToolbar, so it is null until bind
     * has run.
     */
    @BindView(R.id.activity_quick_upload_toolbar)
    Toolbar mToolbar;

    /**
     * Each document row uses three views: a tip line, a status label set by
     * StringUtils.applyStatusView, and an upload button.
     */
    @BindView(R.id.activity_quick_upload_idCard_tip)
    TextView idCardTipTv;
    @BindView(R.id.activity_quick_upload_status)
    TextView stausIdCardTv;
    @BindView(R.id.activity_quick_upload_idCard_upload)
    TextView upLoadIdCardTv;

    @BindView(R.id.activity_quick_upload_driver_tip)
    TextView driverTipTv;
    @BindView(R.id.activity_quick_upload_driver_status)
    TextView driverStausTv;
    @BindView(R.id.activity_quick_upload_driver_upload)
    TextView driverUupLoadTv;

    @BindView(R.id.activity_quick_upload_driving_tip)
    TextView drivingTipTv;
    @BindView(R.id.activity_quick_upload_driving_status)
    TextView drivingStausTv;
    @BindView(R.id.activity_quick_upload_driving_upload)
    TextView drivingUupLoadTv;

    @BindView(R.id.activity_quick_upload_road_tip)
    TextView roadTipTv;
    @BindView(R.id.activity_quick_upload_road_status)
    TextView roadStausTv;
    @BindView(R.id.activity_quick_upload_road_upload)
    TextView roadUupLoadTv;

    @BindView(R.id.activity_quick_upload_transport_tip)
    TextView transportTipTv;
    @BindView(R.id.activity_quick_upload_transport_status)
    TextView transportStausTv;
    @BindView(R.id.activity_quick_upload_transport_upload)
    TextView transportUupLoadTv;

    @BindView(R.id.activity_quick_upload_work_tip)
    TextView workTipTv;
    @BindView(R.id.activity_quick_upload_work_status)
    TextView workStausTv;
    @BindView(R.id.activity_quick_upload_work_upload)
    TextView workUupLoadTv;

    /**
     * The bottom action button. Its text, enabled state and visibility come only from the end of
     * showCertificateInfo. Clicking it builds a UserDetailModel from certificateShowType and
     * needHighLevel.
     */
    @BindView(R.id.activity_quick_upload_save)
    Button saveBtn;

    /**
     * Rewritten on every showCertificateInfo call that gets a non-null model, and read only when
     * the bottom button is clicked. When both the basic and high-level sections need work, the
     * basic value 1 wins.
     */
    private int certificateShowType = 0; // 0：无需上传  1：基础证件  2：高级证件

    /**
     * Holds isNeedHighLevelCertific from the last load and is set separately from
     * certificateShowType. Both can therefore be set at once, for example type 1 with
     * needHighLevel true.
     */
    private boolean needHighLevel;

    /**
     * Navigates with no extras. The page loads everything it shows through loadCertifyInfo in
     * onResume.
     */
    public static void start() {
        Router.getInstance().build(QuickCertifyActivity.class).navigate();
    }

    /**
     * Created in onCreate through initView. It reports back through the QuickCertifyView callbacks
     * this activity implements.
     */
    QuickCertifyPresenter presenter;
    /**
     * The basic section from the last non-null response. It is null before the first successful
     * load or when the response has no basic section. onClick reads it to get the driving licence
     * id and plate.
     */
    BasicCertificInfoResModel basicCertificInfo;

    /**
     * Must run before loadCertifyInfo uses the presenter. onCreate calls it, and onCreate always
     * runs before onResume.
     */
    private void initView() {
        presenter = new QuickCertifyPresenterImpl(this);
    }

    // 这里主要处理页面的各种显示状态
    @Override
    public void showCertificateInfo(FastCertificInfoResModel model) {
        // Closes the waiting view before the null check, so it also closes when the model is null.
        dismissWaiting();
        // On a null model nothing is updated. Rows, the stored basic section and the button mode
        // keep their values from the previous load.
        if (model == null) return;

        // 用户信息是否已填写
        boolean hasCertified = model.isHasCertified();

        // 保存基础证件信息，点击上传时使用
        basicCertificInfo = model.getBasicCertificInfo();

        // 基础证件
        BasicCertificInfoResModel basicCertificInfoResModel = model.getBasicCertificInfo();
        // When the basic section is missing, the ID card, driver licence and driving licence rows
        // keep whatever state they had. The high-level rows below are still processed.
        if (basicCertificInfoResModel != null) {
            // 身份证
            if (basicCertificInfoResModel.getIdCardInfo() != null) {   //1-审核通过；2：审核不通过；3：未审核；0:未认证
                // Unlike the other five rows, the ID card row is never disabled by hasCertified.
                // Its status alone decides the button text and visibility.
                int status = basicCertificInfoResModel.getIdCardInfo().getStatus();
                StringUtils.applyStatusView(this, stausIdCardTv, status);
                // Visibility is reset on each load because an earlier load with status 1 may have
                // hidden the button.
                upLoadIdCardTv.setVisibility(View.VISIBLE);

                if (status == 0) {
                    upLoadIdCardTv.setText("去上传");
                    idCardTipTv.setText("请上传本人身份证正反面照片");
                    idCardTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 2) {
                    upLoadIdCardTv.setText("重新上传");
                    idCardTipTv.setText(basicCertificInfoResModel.getIdCardInfo().getFailReason());
                    idCardTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                } else if (status == 1) {
                    upLoadIdCardTv.setVisibility(View.GONE);
                    idCardTipTv.setText(basicCertificInfoResModel.getIdCardInfo().getName() + " " + basicCertificInfoResModel.getIdCardInfo().getNumber());
                    idCardTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else {    // 是否允许重新上传
                    if (basicCertificInfoResModel.getIdCardInfo().isCanCertify()) {
                        upLoadIdCardTv.setText("重新上传");
                    } else {
                        upLoadIdCardTv.setVisibility(View.GONE);
                    }
                    idCardTipTv.setText(basicCertificInfoResModel.getIdCardInfo().getName() + " " + basicCertificInfoResModel.getIdCardInfo().getNumber());
                    idCardTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                }
            }

            // 驾驶证
            if (basicCertificInfoResModel.getDriverLicenseInfo() != null) {   //1-审核通过；2：审核不通过；3：未审核；0:未认证
                int status = basicCertificInfoResModel.getDriverLicenseInfo().getStatus();
                StringUtils.applyStatusView(this, driverStausTv, status);
                driverUupLoadTv.setVisibility(View.VISIBLE);
                // Enabled state is reset before the hasCertified check. Otherwise a button
                // disabled on an earlier load would stay disabled after the profile is filled in.
                driverUupLoadTv.setEnabled(true);
                // 未填写个人资料时驾驶证不允许点击
                if (!hasCertified) {
                    driverUupLoadTv.setEnabled(false);
                }

                // Status 3 (submitted, not yet reviewed) hides the button unless isCanCertify
                // allows a re-upload. Statuses 2 and 1 behave like the ID card row.
                if (status == 3) {
                    // 是否允许重新上传
                    if (basicCertificInfoResModel.getDriverLicenseInfo().isCanCertify()) {
                        driverUupLoadTv.setText("重新上传");
                    } else {
                        driverUupLoadTv.setVisibility(View.GONE);
                    }
                    driverTipTv.setText("驾驶证 " + basicCertificInfoResModel.getDriverLicenseInfo().getNumber());
                    driverTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 2) {
                    driverUupLoadTv.setText("重新上传");
                    driverTipTv.setText(basicCertificInfoResModel.getDriverLicenseInfo().getFailReason());
                    driverTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                } else if (status == 1) {
                    driverUupLoadTv.setVisibility(View.GONE);
                    driverTipTv.setText("驾驶证 " + basicCertificInfoResModel.getDriverLicenseInfo().getNumber());
                    driverTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 0) {    // 未认证，未填写个人资料时给出提示
                    if (!hasCertified) {
                        driverTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        driverTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                    } else {
                        driverTipTv.setText("请上传驾驶证照片");
                        driverTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                    }
                    driverUupLoadTv.setText("去上传");
                }
            }

            // 行驶证
            if (basicCertificInfoResModel.getBasicDrivingLicenseInfo() != null) {    //1-审核通过；2：审核不通过；3：未审核；0:未认证
                // Uses the same state rules as the driver licence row. The tip shows the licence
                // plate instead of a number.
                int status = basicCertificInfoResModel.getBasicDrivingLicenseInfo().getStatus();
                StringUtils.applyStatusView(this, drivingStausTv, status);
                drivingUupLoadTv.setVisibility(View.VISIBLE);
                // Reset to enabled first, for the same reason as the driver licence button.
                drivingUupLoadTv.setEnabled(true);
                // 未填写个人资料时行驶证不允许点击
                if (!hasCertified) {
                    drivingUupLoadTv.setEnabled(false);
                }

                // For status 3 and status 1 the licence plate is shown as the tip, and re-upload
                // is only offered through isCanCertify.
                if (status == 3) {
                    // 是否允许重新上传
                    if (basicCertificInfoResModel.getBasicDrivingLicenseInfo().isCanCertify()) {
                        drivingUupLoadTv.setText("重新上传");
                    } else {
                        drivingUupLoadTv.setVisibility(View.GONE);
                    }
                    drivingTipTv.setText(basicCertificInfoResModel.getBasicDrivingLicenseInfo().getLicensePlate());
                    drivingTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 2) {
                    drivingUupLoadTv.setText("重新上传");
                    drivingTipTv.setText(basicCertificInfoResModel.getBasicDrivingLicenseInfo().getFailReason());
                    drivingTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                } else if (status == 1) {
                    drivingUupLoadTv.setVisibility(View.GONE);
                    drivingTipTv.setText(basicCertificInfoResModel.getBasicDrivingLicenseInfo().getLicensePlate());
                    drivingTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 0) {    // 未认证，未填写个人资料时给出提示
                    if (!hasCertified) {
                        drivingTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        drivingTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                    } else {
                        drivingTipTv.setText("请上传行驶证第一、二页照片");
                        drivingTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                    }
                    drivingUupLoadTv.setText("去上传");
                }
            }

        }

        // Read even when the basic section was null, so high-level rows update on their own.
        HighLevelCertificInfoResModel certificateInfoResModel = model.getHighLevelCertificInfo();

        // 高级证件
        if (certificateInfoResModel != null) {
            // 从业资格证
            if (certificateInfoResModel.getEmploymentCertificateInfo() != null) {
                // Follows the same status handling as the basic rows, showing the certificate
                // number as the tip.
                int status = certificateInfoResModel.getEmploymentCertificateInfo().getStatus();
                StringUtils.applyStatusView(this, workStausTv, status);
                workUupLoadTv.setVisibility(View.VISIBLE);
                workUupLoadTv.setEnabled(true);
                // 未填写个人资料时从业资格证不允许点击
                if (!hasCertified) {
                    workUupLoadTv.setEnabled(false);
                }

                // Status 3 shows the number and offers re-upload only when isCanCertify is true.
                // Otherwise the button is hidden.
                if (status == 3) {
                    // 是否允许重新上传
                    if (certificateInfoResModel.getEmploymentCertificateInfo().isCanCertify()) {
                        workUupLoadTv.setText("重新上传");
                    } else {
                        workUupLoadTv.setVisibility(View.GONE);
                    }
                    workTipTv.setText(certificateInfoResModel.getEmploymentCertificateInfo().getNumber());
                    workTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 2) {
                    workUupLoadTv.setText("重新上传");
                    workTipTv.setText(certificateInfoResModel.getEmploymentCertificateInfo().getFailReason());
                    workTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                } else if (status == 1) {
                    workUupLoadTv.setVisibility(View.GONE);
                    workTipTv.setText(certificateInfoResModel.getEmploymentCertificateInfo().getNumber());
                    workTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 0) {    // 未认证，未填写个人资料时给出提示
                    if (!hasCertified) {
                        workTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        workTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                    } else {
                        workTipTv.setText("请上传从业资格证照片");
                        workTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                    }
                    workUupLoadTv.setText("去上传");
                }
            }

            // 道路运输证
            if (certificateInfoResModel.getBasicTransportLicenseInfo() != null) {   //1-审核通过；2：审核不通过；3：未审核；0:未认证
                int status = certificateInfoResModel.getBasicTransportLicenseInfo().getStatus();
                StringUtils.applyStatusView(this, roadStausTv, status);

                // The driving licence status is read from the basic section so this row can be
                // gated on it. -1 cannot equal 0, so when there is no driving licence info the
                // gate branch below never matches.
                int drivingStatus = -1;  // -1 表示没有行驶证信息
                if (basicCertificInfoResModel != null && basicCertificInfoResModel.getBasicDrivingLicenseInfo() != null) {
                    drivingStatus = basicCertificInfoResModel.getBasicDrivingLicenseInfo().getStatus();
                }

                roadUupLoadTv.setVisibility(View.VISIBLE);
                // Enabled first, then possibly disabled by hasCertified here or by the
                // driving-licence gate further down.
                roadUupLoadTv.setEnabled(true);
                // 未填写个人资料时道路运输证不允许点击
                if (!hasCertified) {
                    roadUupLoadTv.setEnabled(false);
                }

                // Statuses 3, 2 and 1 are checked before the driving-licence gate, so a submitted,
                // rejected or approved road certificate keeps its normal display whatever the
                // driving licence state.
                if (status == 3) {
                    // 是否允许重新上传
                    if (certificateInfoResModel.getBasicTransportLicenseInfo().isCanCertify()) {
                        roadUupLoadTv.setText("重新上传");
                    } else {
                        roadUupLoadTv.setVisibility(View.GONE);
                    }
                    roadTipTv.setText(certificateInfoResModel.getBasicTransportLicenseInfo().getNumber());
                    roadTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 2) {
                    roadUupLoadTv.setText("重新上传");
                    roadTipTv.setText(certificateInfoResModel.getBasicTransportLicenseInfo().getFailReason());
                    roadTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                } else if (status == 1) {
                    roadUupLoadTv.setVisibility(View.GONE);
                    roadTipTv.setText(certificateInfoResModel.getBasicTransportLicenseInfo().getNumber());
                    roadTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (drivingStatus == 0) {    // 行驶证未认证时需先上传行驶证
                    if (!hasCertified) {
                        roadTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        roadTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                    } else {
                        roadTipTv.setText("请先上传行驶证");
                        roadTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                    }
                    roadUupLoadTv.setText("去上传");
                    // Disabled even when hasCertified is true. The row stays locked until the
                    // driving licence leaves status 0 on a later load.
                    roadUupLoadTv.setEnabled(false);
                } else if (status == 0) {    // 未认证，未填写个人资料时给出提示
                    if (!hasCertified) {
                        roadTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        roadTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                    } else {
                        roadTipTv.setText("请上传道路运输证正面照片，车重4.5吨及以上必传");
                        roadTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                    }
                    // Only reached when road status is 0 and the driving licence status is not 0,
                    // including the -1 case where driving info is missing.
                    roadUupLoadTv.setText("去上传");
                }
            }

            // 道路运输经营许可证
            if (certificateInfoResModel.getRoadTransportBusinessInfo() != null) {   //1-审核通过；2：审核不通过；3：未审核；0:未认证
                int status = certificateInfoResModel.getRoadTransportBusinessInfo().getStatus();
                StringUtils.applyStatusView(this, transportStausTv, status);

                // The same driving-licence gate as the road transport certificate row, with -1
                // again meaning no driving info.
                int drivingStatus = -1;  // -1 表示没有行驶证信息
                if (basicCertificInfoResModel != null && basicCertificInfoResModel.getBasicDrivingLicenseInfo() != null) {
                    drivingStatus = basicCertificInfoResModel.getBasicDrivingLicenseInfo().getStatus();
                }

                transportUupLoadTv.setVisibility(View.VISIBLE);
                transportUupLoadTv.setEnabled(true);
                // 未填写个人资料时道路运输经营许可证不允许点击
                if (!hasCertified) {
                    transportUupLoadTv.setEnabled(false);
                }

                // Statuses 3, 2 and 1 are handled before the gate, exactly as in the road
                // transport row.
                if (status == 3) {
                    // 是否允许重新上传
                    if (certificateInfoResModel.getRoadTransportBusinessInfo().isCanCertify()) {
                        transportUupLoadTv.setText("重新上传");
                    } else {
                        transportUupLoadTv.setVisibility(View.GONE);
                    }
                    transportTipTv.setText(certificateInfoResModel.getRoadTransportBusinessInfo().getNumber());
                    transportTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (status == 2) {
                    transportUupLoadTv.setText("重新上传");
                    transportTipTv.setText(certificateInfoResModel.getRoadTransportBusinessInfo().getFailReason());
                    transportTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                } else if (status == 1) {
                    transportUupLoadTv.setVisibility(View.GONE);
                    transportTipTv.setText(certificateInfoResModel.getRoadTransportBusinessInfo().getNumber());
                    transportTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                } else if (drivingStatus == 0) {    // 行驶证未认证时需先上传行驶证
                    if (!hasCertified) {
                        transportTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        transportTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                    } else {
                        transportTipTv.setText(AppConstants.UPLOAD_DRIVING_HINT);
                        transportTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                    }
                    transportUupLoadTv.setText("去上传");
                    transportUupLoadTv.setEnabled(false);
                } else if (status == 0) {    // 未认证，未填写个人资料时给出提示
                    if (!hasCertified) {
                        transportTipTv.setText(AppConstants.UPLOAD_ID_CARD_HINT);
                        transportTipTv.setTextColor(getResources().getColor(R.color.colorRed5));
                    } else {
                        transportTipTv.setText(AppConstants.UPLOAD_ID_FRONT_HINT);
                        transportTipTv.setTextColor(getResources().getColor(R.color.colorGray8));
                    }
                    transportUupLoadTv.setText("去上传");
                }
            }
        }

        // Basic needs take priority. If both isNeedBasicCertific and isNeedHighLevelCertific are
        // true, the mode is 1 and the next branch is skipped.
        if (basicCertificInfo != null && basicCertificInfo.isNeedBasicCertific()) {
            saveBtn.setVisibility(View.VISIBLE);
            certificateShowType = 1;
            saveBtn.setText("上传证件，成为星级司机");
            saveBtn.setEnabled(true);
        } else if (certificateInfoResModel != null && certificateInfoResModel.isNeedHighLevelCertific()) {
            certificateShowType = 2;
            saveBtn.setVisibility(View.VISIBLE);
            saveBtn.setText("上传证件，成为星级司机");
            saveBtn.setEnabled(true);
        } else {
            // Visibility is left unchanged in this branch, and the button is disabled. The branches
            // above enable it again when a later load needs an upload.
            certificateShowType = 0;
            // 这个在证件全部上传之后才显示
            saveBtn.setText("您已上传所有证件，认证通过后可以去接单啦");
            saveBtn.setEnabled(false);
        }

        // Set independently of the branches above. For example, basic needed plus high-level
        // needed gives certificateShowType 1 and needHighLevel true, and both are forwarded on the
        // bottom button's click.
        if (certificateInfoResModel != null && certificateInfoResModel.isNeedHighLevelCertific()) {
            needHighLevel = true;
        } else {
            needHighLevel = false;
        }
    }

    /**
     * Paired with the dismissWaiting calls in showCertificateInfo and onFail. The presenter is
     * expected to answer through one of them.
     */
    public void loadCertifyInfo() {
        showWaiting();
        presenter.requestCertificateInfo();
    }

    @OnClick({2131296774, 2131296769, 2131296762, 2131296766, 2131296785, 2131296773, 2131296781, 2131296776})
    void onClick(View v) {
        // Dispatches on the clicked view's id. An id that matches no case does nothing.
        switch (v.getId()) {
            case R.id.activity_quick_upload_idCard_upload:  // 身份证
                // The ID card and driver licence rows only pass a step number. No certificate data
                // is needed for those steps.
                UserDetailsActivity.startToStep(5);
                break;

            case R.id.activity_quick_upload_driver_upload:  // 驾驶证
                UserDetailsActivity.startToStep(7);
                break;

            case R.id.activity_quick_upload_driving_upload: // 行驶证
                // Passes the driving licence id and plate from the last load, so the upload screen
                // can attach the document to that vehicle.
                UserDetailsActivity.startWithDriving(6, basicCertificInfo.getBasicDrivingLicenseInfo().getId(),
                        basicCertificInfo.getBasicDrivingLicenseInfo().getLicensePlate());
                break;

            case R.id.activity_quick_upload_road_upload:   // 道路运输证
                // When no driving licence info was loaded, this click does nothing.
                if (basicCertificInfo != null && basicCertificInfo.getBasicDrivingLicenseInfo() != null) {
                    UserDetailsActivity.startWithDriving(2, basicCertificInfo.getBasicDrivingLicenseInfo().getId(),
                            basicCertificInfo.getBasicDrivingLicenseInfo().getLicensePlate());
                }
                break;

            case R.id.activity_quick_upload_transport_upload:   // 道路运输经营许可证
                if (basicCertificInfo != null && basicCertificInfo.getBasicDrivingLicenseInfo() != null) {
                    // Passes the driving licence id with an empty plate instead of the stored
                    // plate.
                    UserDetailsActivity.startWithDriving(3, basicCertificInfo.getBasicDrivingLicenseInfo().getId(), "");
                }
                break;

            case R.id.activity_quick_upload_work_upload:    // 从业资格证
                UserDetailsActivity.startToStep(1);
                break;

            case R.id.activity_quick_upload_save:     // 最底部的按钮，可用于上传证件和可以去接单
                // Built fresh on each click from the mode fields saved by the last
                // showCertificateInfo.
                UserDetailModel param = new UserDetailModel();
                param.setQuick(true);  // 标记来自快速认证
                param.setCertificateShowType(certificateShowType);
                param.setNeedHigh(needHighLevel);
                param.setType(1);   // 用于标记从哪个页面过来的

                // When driving licence info is present, its id and plate are sent along with the
                // user model. Otherwise only the model is passed.
                if (basicCertificInfo != null && basicCertificInfo.getBasicDrivingLicenseInfo() != null) {
                    UserDetailsActivity.startWithUserAndDriving(param, basicCertificInfo.getBasicDrivingLicenseInfo().getId(),
                            basicCertificInfo.getBasicDrivingLicenseInfo().getLicensePlate());
                } else {
                    UserDetailsActivity.startWithUserOnly(param);
                }
                break;

            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the annotated views exist, and bind
        // must come before setupToolbar so mToolbar is not null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_upload);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        initView();
    }

    @Override
    public void onFail(String msg) {
        // Closes the waiting view from loadCertifyInfo and shows the message. The page keeps its
        // previous contents.
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so statuses refresh after returning from an upload step in
        // UserDetailsActivity.
        super.onResume();
        loadCertifyInfo();
    }

    /**
     * Left empty. The page gets its data from loadCertifyInfo in onResume, not from the saved
     * instance state.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
