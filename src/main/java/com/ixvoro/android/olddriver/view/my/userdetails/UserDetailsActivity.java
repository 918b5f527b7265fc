/*
 * Runs a certification flow of several steps (driver, vehicle, boss and organisation) inside one
 * activity by swapping upload fragments into a single container. The static launchers pack a step
 * number and optional extras into a bundle: a serialised user model, driving id, plate, boss type
 * and car count. initData reads them and either asks the presenter for a list of flow steps or
 * opens one fragment directly. The presenter answers through the VehicleCertifyView callbacks,
 * which pass data to the fragment found by its tag. Many save callbacks feed the stored step list
 * back into showCertificateFlowStatus, which opens the next pending step and finishes when none is
 * left. Face verification runs as preDetect, then startDetect, then a verify request, with
 * bizToken shared across those callbacks.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.BossCertificateflowReqModel;
import com.ixvoro.android.olddriver.model.request.BusinessLicenseReqModel;
import com.ixvoro.android.olddriver.model.request.CertificateFlowStatusReqModel;
import com.ixvoro.android.olddriver.model.request.ScenesCertificInfoReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.request.UserDetailModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BusinessLicenseSaveResModel;
import com.ixvoro.android.olddriver.model.response.CertificateflowstatusResModel;
import com.ixvoro.android.olddriver.model.response.DriverLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.DrivingLicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.IdCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.LicenseInfoResModel;
import com.ixvoro.android.olddriver.model.response.LicensePlateInfoResModel;
import com.ixvoro.android.olddriver.model.response.OptionsResModel;
import com.ixvoro.android.olddriver.model.response.UploadPhoneModel;
import com.ixvoro.android.olddriver.model.response.WxBindingStateResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.my.contract.ContractActivity;
import com.ixvoro.android.olddriver.view.widget.waiting.WaitingPopupWindow;
import com.ixvoro.android.youhuodriver.R;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import app.base.ui.BaseActivity;
import app.config.AppPreferences;
import app.util.JsonUtils;
import router.Router;
import app.util.DialogHelper;
import app.util.KeyboardUtils;
import app.util.PopupDimUtils;
import app.util.ScreenUtil;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as both MegLive listeners, so network results and
 * face-detection callbacks all arrive on this activity.
 */
public class UserDetailsActivity extends BaseActivity implements VehicleCertifyView, PreCallback, DetectCallback {
    /**
     * The two line views join the three step images. showCertificateFlowStatus colours them grey
     * or orange according to which of the first three steps is current.
     */
    @BindView(R.id.activity_user_detail_step_one_line)
    View oneLineIv;

    @BindView(R.id.activity_user_detail_step_one_pic)
    ImageView onePicIv;
    @BindView(R.id.activity_user_detail_step_two_line)
    View twoLineIv;
    @BindView(R.id.activity_user_detail_step_two_pic)
    ImageView twoPicIv;
    @BindView(R.id.activity_user_detail_step_three_pic)
    ImageView threePicIv;
    @BindView(R.id.activity_user_detail)
    LinearLayout detailLl;

    @BindView(R.id.activity_user_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_user_detail_toolbar)
    Toolbar mToolbar;
    /**
     * Kept as a field so that onEmailSent, which runs after the send request returns, can dismiss
     * the same window.
     */
    PopupWindow emailPopup;

    private CertifyTypeAdapter typeAdapter;
    /**
     * Cached fragment references. Several callbacks refresh them through findFragmentByTag before
     * use, while others read the field directly, so a field may still point at a fragment that was
     * created earlier.
     */
    private UploadAllLicencePhotoFragment allLicenceFragment;
    private UploadDriverLicencePhotoFragment driverLicenceFragment;
    private VehicleCertifyFragment vehicleCertifyFragment;
    private UploadLicencePhotoFragment licenceFragment;
    private PersonalCertifyFragment personalCertifyFragment;
    private CarCertifyFragment carCertifyFragment;
    private UploadPersonPhotoFragment personPhotoFragment;
    private UploadOrgOpenPhotoFragment orgOpenFragment;
    private UploadOrgOtherPhotoFragment orgOtherFragment;
    /**
     * Set in startFaceDetection and read again in onDetectFinish, which sends it with the liveness
     * data.
     */
    private String bizToken;
    /**
     * Filled from launch extras, from the category data of flow steps 2, 3 and 8, or by
     * onDrivingLicenseSaved. They are copied into UploadPhoneModel, the options id and the
     * flow-status request.
     */
    private String drivingId, drivingLicence;
    /**
     * Created lazily by getPresenter; always read it through that method.
     */
    private VehicleCertifyPresenter vehiclepresenter;

    /**
     * Becomes true once showIdCardState opens the email popup. It is read only when
     * UploadOrgOtherPhotoFragment is first created, so it must be set before that step opens.
     */
    private boolean emailNotify;
    private MegLiveManager megLiveManager;
    /**
     * Starts empty from initView, may be restored from the EXTRA_OPTIONS extra, and is replaced
     * whole by showOptions. Fragments built afterwards get the replaced instance.
     */
    public OptionsResModel options;
    /**
     * initView creates an empty model, and initData replaces it when the StartToUser extra is
     * present. Its type, certificateShowType, id, bossType, quick flag and needHigh flag steer
     * almost every branch below.
     */
    private UserDetailModel userDetailModel;
    /**
     * Attached to options as category data in showOptions. Type 6 and type 8 steps can overwrite
     * it from server category data, and boss flows write carNumber into its drivingCount.
     */
    private LicenseInfoResModel licenseInfoResModel;

    /**
     * The last list passed to showCertificateFlowStatus. Each step is flagged as no longer needing
     * certification just before it opens, so passing the same list back resumes at the following
     * step.
     */
    List<CertificateflowstatusResModel> certificateflowList;
    /**
     * Paired by index with docCategoryTypes. showDocCategoryFlow turns each pair into one pending
     * step of the organisation flow.
     */
    public String[] docCategoryNames = new String[]{"营业执照", "法人身份证", "其他证件"};
    /**
     * Type 10 opens the business-licence fragment, 5 the ID-card fragment and 20 the
     * other-documents fragment, in that order.
     */
    public int[] docCategoryTypes = new int[]{10, 5, 20};

    /**
     * Starts as the StartTo extra. showCertificateFlowStatus overwrites it with the category type
     * of every entry it visits. showOptions and onBackPressed then branch on it. Example: if the
     * loop stops at a type 7 entry, type is 7 and showOptions opens the driver-licence fragment.
     */
    private int type;
    /**
     * Copied into drivingCount in showOptions only for boss flows and only when it is not zero.
     */
    private int carNumber;
    /**
     * True when a serialised user model came with the launch. onBackPressed uses it to choose
     * between the back dialog and a plain finish.
     */
    private boolean startWithUser;
    /**
     * A value of 2 is treated like a type 4 user: options get user type 2 and uploads get
     * certificate type 2.
     */
    private int bossType;

    /**
     * Copied from flow entries of category 2 or 3, so the last such entry in the list wins. When
     * it is set, pressing back on step 2 or 3 shows the weight warning instead of leaving.
     */
    private boolean weightTipsFlag;

    /**
     * Shown after a successful face verification in the personal flow. The timer or onDestroy
     * dismisses it.
     */
    private WaitingPopupWindow waitPop;

    /**
     * onDestroy cancels it so onFinish does not request the binding state or touch waitPop after
     * the activity is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * After sec seconds, requests the Wx binding state and dismisses waitPop. Example:
     * sec 3 gives a 3000 ms countdown with 1000 ms ticks; the ticks do nothing.
     */
    private void startCountDownTimer(long sec) {
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The binding state is requested before the popup is dismissed. Its answer,
                // showWxBindingState, finishes the activity, so nothing else needs to run here.
                getPresenter().requestWxBindingState();
                waitPop.dismiss();

            }
        }.start();
    }

    /**
     * The waiting indicator shown here is cleared by whichever view callback answers. For type 4
     * users, onDrivingLicenseSaved stores the saved id in the model before calling this, so the
     * request carries that id.
     */
    private void requestBossCertificateFlowList() {
        showWaiting();
        BossCertificateflowReqModel certificateflowReqModel = new BossCertificateflowReqModel();
        certificateflowReqModel.setType(userDetailModel.getBossType());
        certificateflowReqModel.setId(userDetailModel.getId());
        getPresenter().submitBossCertificateFlow(certificateflowReqModel);

    }

    /**
     * showOptions receives the answer. It uses the current value of type to decide which fragment
     * to open, so type must be set before this call.
     */
    private void requestCarOptions() {
        showWaiting();
        getPresenter().requestCarOptions();
    }

    /**
     * With no stored user info it returns at once and shows no waiting indicator, so the flow
     * simply stays where it is.
     */
    private void requestScenesCertificAppVerify() {
        if (AppPreferences.getInstance().getUserInfo() == null) {
            return;
        }
        showWaiting();
        ScenesCertificInfoReqModel scenesCertificInfoReqModel = new ScenesCertificInfoReqModel();
        scenesCertificInfoReqModel.setSceneId(userDetailModel.getSceneId());
        getPresenter().submitScenesCertificInfo(scenesCertificInfoReqModel);
    }

    /**
     * Builds the organisation flow locally without a server request. Example: the three pairs
     * become steps 10, 5 and 20, all pending. showCertificateFlowStatus gives them statuses 2, 0
     * and 0, then opens step 10 through showOrgOpenFragment(null).
     */
    private void showDocCategoryFlow() {
        List<CertificateflowstatusResModel> certificateflowstatusList = new ArrayList<>();
        for (int i = 0; i < docCategoryNames.length; i++) {
            CertificateflowstatusResModel certificateflowstatusModel = new CertificateflowstatusResModel();
            certificateflowstatusModel.setDocCategoryName(docCategoryNames[i]);
            certificateflowstatusModel.setNeedCertify(true);
            certificateflowstatusModel.setDocCategoryType(docCategoryTypes[i]);
            certificateflowstatusList.add(certificateflowstatusModel);
        }
        showCertificateFlowStatus(certificateflowstatusList);
    }

    /**
     * Status 2 marks the current step, 1 a finished step and 0 a pending one. Any other value
     * leaves the image unchanged.
     */
    private void setStepImg(ImageView step, int status) {
        if (status == 2) {
            step.setImageResource(R.drawable.iv_certify_doing);

        } else if (status == 1) {
            step.setImageResource(R.drawable.iv_certify_done);
        } else if (status == 0) {
            step.setImageResource(R.drawable.shape_oval_gray_round);
        }
    }

    /**
     * Only user types 3 and 4 get a counter in the title. Example: title "A", index 2, total 3
     * gives "A(2/3)". Other types keep the title set elsewhere.
     */
    private void updateTitleCount(String title, int index, int total) {
        if (userDetailModel.getType() == 3 || userDetailModel.getType() == 4) {
            mToolbar.setTitle(title + "(" + String.valueOf(index) + "/" + String.valueOf(total) + ")");
        }
    }

    private void showUpgradeDialog() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(UserDetailsActivity.this);
        builder.setMessage("恭喜您成为三星司机，继续上传证件升级为五星司机");
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Switching the show type to 2 before the request makes the server return the
                // higher-level step list, which then runs through showCertificateFlowStatus.
                userDetailModel.setCertificateShowType(2);
                requestCertificateflowlist();

            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Quitting from here finishes without setting a result code.
                UserDetailsActivity.this.finish();
            }
        });
        builder.show();

    }


    /**
     * Organisation users (type 5) get a different title and warning text. Confirming sets
     * RESULT_OK before finishing so the caller sees the exit as a normal return.
     */
    private void showBackDialog() {
        String title = "提示";
        String message = "您还未完成认证，确认要退出吗";
        if (userDetailModel.getType() == 5) {
            title = "认证未完成";
            message = "中途退出将丢失已上传的信息，确认退出？";
        }
        new SystemDialog(this)
                .setTitleText(title)
                .setContentText(message)
                .setRightButton("取消", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        systemDialog.dismiss();
                    }
                })
                .setLeftButton("确定", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        setResult(Activity.RESULT_OK);

                        finish();

                    }
                })
                .show();

    }

    private void initView() {
        ButterKnife.bind(this);
        megLiveManager = MegLiveManager.getInstance();
        options = new OptionsResModel();
        typeAdapter = new CertifyTypeAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The step-type adapter is laid out as a three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(typeAdapter);
        // Replaced by initData when a serialised model is supplied. Otherwise this empty model
        // makes getType and the other getters return their defaults.
        userDetailModel = new UserDetailModel();
        licenseInfoResModel = new LicenseInfoResModel();

    }

    /**
     * The left button leaves at once without a result code. The right button only closes the
     * dialog so the user stays on the upload step.
     */
    private void showWeightTipsDialog() {
        new SystemDialog(this)
                .setTitleText("提示")
                .setContentText("车辆质量大于4.5吨，请务必上传道路运输证和道路运输经营许可证，否则将影响您的业务开展！")
                .setLeftButton("坚持退出", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        finish();
                    }
                })
                .setRightButton("继续上传", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog systemDialog) {
                        systemDialog.dismiss();

                    }
                })
                .show();

    }

    /**
     * Every launcher starts this activity for a result with request code 152 through Router.
     * StartTo chooses the step that initData opens.
     */
    public static void startToStep(int step) {
        Bundle bundle = new Bundle();
        bundle.putInt("StartTo", step);
        Router.getInstance()
                .to(UserDetailsActivity.class)
                .withExtras(bundle)
                .startForResult(152);
    }

    /**
     * Used for boss flows. bossType 2 later makes showOptions set user type 2 and
     * showLicenceFragment set certificate type 2, and carNumber feeds drivingCount.
     */
    public static void startWithCarNumber(int step, int carNumber, int bossType) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_START_BOSSTYPE", bossType);
        bundle.putInt("EXTRA_START_CAR_NUMBER", carNumber);
        bundle.putInt("StartTo", step);
        Router.getInstance()
                .to(UserDetailsActivity.class)
                .withExtras(bundle)
                .startForResult(152);
    }

    /**
     * The model goes into the bundle as a JSON string, and initData parses it back with the same
     * JsonUtils, so both sides must use the same model class.
     */
    public static void startWithUser(int step, UserDetailModel userDetailModel) {
        Bundle bundle = new Bundle();
        bundle.putInt("StartTo", step);
        bundle.putString("StartToUser", JsonUtils.toJson(userDetailModel));
        Router.getInstance()
                .to(UserDetailsActivity.class)
                .withExtras(bundle)
                .startForResult(152);
    }


    /**
     * The driving id becomes the options id in initData, and both values are copied into the
     * UploadPhoneModel of licence steps.
     */
    public static void startWithDriving(int step, String drivingId, String drivingLicence) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_START_DRIVINGID", drivingId);
        bundle.putInt("StartTo", step);
        bundle.putString("EXTRA_START_DRIVING_LICENCE", drivingLicence);
        Router.getInstance()
                .to(UserDetailsActivity.class)
                .withExtras(bundle)
                .startForResult(152);
    }

    public static void startWithDrivingAndBossType(int step, String drivingId, String drivingLicence, int bossType, int carNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_START_DRIVINGID", drivingId);
        bundle.putInt("StartTo", step);
        bundle.putString("EXTRA_START_DRIVING_LICENCE", drivingLicence);
        bundle.putInt("EXTRA_START_BOSSTYPE", bossType);
        bundle.putInt("EXTRA_START_CAR_NUMBER", carNumber);
        Router.getInstance()
                .to(UserDetailsActivity.class)
                .withExtras(bundle)
                .startForResult(152);
    }

    /**
     * No StartTo extra is sent, so initData runs only the user-model branch, which picks a quick,
     * type 3, type 4 or type 5 flow.
     */
    public static void startWithUserOnly(UserDetailModel userDetailModel) {
        Bundle bundle = new Bundle();
        bundle.putString("StartToUser", JsonUtils.toJson(userDetailModel));
        Router.getInstance()
                .to(UserDetailsActivity.class)
                .withExtras(bundle)
                .startForResult(152);
    }
    /**
     * Same extras as startWithUserOnly plus a sourceType integer.
     */
    public static void startWithUserAndSource(UserDetailModel userDetailModel, int sourceType) {
        Bundle bundle = new Bundle();
        bundle.putString("StartToUser", JsonUtils.toJson(userDetailModel));
        bundle.putInt("sourceType", sourceType);
        Router.getInstance()
                .to(UserDetailsActivity.class)
                .withExtras(bundle)
                .startForResult(152);
    }
    /**
     * Combines a user model with a driving id and plate, so a later flow-status request and the
     * licence uploads carry that id.
     */
    public static void startWithUserAndDriving(UserDetailModel userDetailModel, String drivingId, String drivingLicence) {
        Bundle bundle = new Bundle();
        bundle.putString("StartToUser", JsonUtils.toJson(userDetailModel));
        bundle.putString("EXTRA_START_DRIVINGID", drivingId);
        bundle.putString("EXTRA_START_DRIVING_LICENCE", drivingLicence);
        Router.getInstance()
                .to(UserDetailsActivity.class)
                .withExtras(bundle)
                .startForResult(152);
    }

    @Override
    public void onIdCardSaved() {
        // The duration is reported before finishing. No result code is set on this path.
        allLicenceFragment.reportIdCardDuration();
        finish();
    }

    @Override
    public void showGeneralCertificateState(Boolean isCertify) {
        dismissWaiting();
        ToastUtils.showToast("上传成功");
        // licenceFragment is expected to be set by showLicenceFragment before this callback runs.
        // After reporting, the stored list moves the flow to its next step.
        licenceFragment.reportPageDuration();
        showCertificateFlowStatus(certificateflowList);

    }

    @Override
    public void showLicensePlateInfo(LicensePlateInfoResModel model) {
        dismissWaiting();
        // Forces type 2 so later branches treat the activity as the road-transport step.
        type = 2;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadCar");
        if (fragment != null) {
            carCertifyFragment = (CarCertifyFragment) fragment;
            carCertifyFragment.showLicensePlateInfo(model);
        } else {
            // With no car fragment, the plate data goes to the type 2 licence fragment. If that
            // fragment already exists it shows the plate; a newly created one starts without it.
            showLicenceFragment(2, model);
        }
    }

    @Override
    public void onDrivingLicenseSaved(String id) {
        dismissWaiting();
        ToastUtils.showToast("上传成功");
        // The saved id replaces drivingId, so the next flow-status request and any licence step
        // opened later carry it.
        this.drivingId = id;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadDriving");
        if (fragment != null) {
            vehicleCertifyFragment = (VehicleCertifyFragment) fragment;
            vehicleCertifyFragment.reportDuration();
        }

        // An open car fragment means the combined vehicle flow, so the next step is the ownership
        // document (type 8). Otherwise the next step depends on the user type.
        fragment = getSupportFragmentManager().findFragmentByTag("UploadCar");
        if (fragment != null) {
            showLicenceFragment(8, null);
            userDetailModel.setId(id);

        } else {
            if (userDetailModel.getType() == 3) {
                requestScenesCertificAppVerify();
            } else if (userDetailModel.getType() == 4) {
                userDetailModel.setId(id);
                requestBossCertificateFlowList();
            } else {
                requestCertificateflowlist();
            }
        }
    }

    @Override
    public void showPersonPhotoUploaded(UploadFileResultReqModel resultModel) {
        dismissWaiting();
        showPersonPhotoFragment(resultModel);
    }

    @Override
    public void showUploadError(String msg) {
        dismissWaiting();
        ToastUtils.showToast(msg);
    }

    /**
     * Each extra is checked on its own, so any mix of keys works and missing ones leave the field
     * defaults. EXTRA_OPTIONS is read before the driving id so that setId applies to the restored
     * options.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        if (savedInstanceState.containsKey("EXTRA_START_CAR_NUMBER")) {
            carNumber = savedInstanceState.getInt("EXTRA_START_CAR_NUMBER");
        }
        if (savedInstanceState.containsKey("EXTRA_OPTIONS")) {
            options = JsonUtils.fromJson(savedInstanceState.getString("EXTRA_OPTIONS"), OptionsResModel.class);
        }
        if (savedInstanceState.containsKey("StartToUser")) {
            startWithUser = true;
            userDetailModel = JsonUtils.fromJson(savedInstanceState.getString("StartToUser"), UserDetailModel.class);
        }
        if (savedInstanceState.containsKey("EXTRA_START_DRIVINGID")) {
            drivingId = savedInstanceState.getString("EXTRA_START_DRIVINGID");
            // The id goes onto whichever options object is current, either the empty one from
            // initView or the restored one.
            options.setId(drivingId);
        }
        if (savedInstanceState.containsKey("EXTRA_START_DRIVING_LICENCE")) {
            drivingLicence = savedInstanceState.getString("EXTRA_START_DRIVING_LICENCE");

        }
        // Quick users and type 5 show the step strip, while types 3 and 4 hide the type grid. A
        // model of any other type, and not quick, starts nothing here.
        if (userDetailModel != null) {
            if (userDetailModel.isQuick()) {
                requestCertificateflowlist();
                detailLl.setVisibility(View.VISIBLE);
            } else if (userDetailModel.getType() == 3) {
                requestScenesCertificAppVerify();
                recyclerView.setVisibility(View.GONE);
            } else if (userDetailModel.getType() == 4) {
                requestBossCertificateFlowList();
                recyclerView.setVisibility(View.GONE);
            } else if (userDetailModel.getType() == 5) {
                showDocCategoryFlow();
                detailLl.setVisibility(View.VISIBLE);
            }
        }
        if (savedInstanceState.containsKey("EXTRA_START_BOSSTYPE")) {
            bossType = savedInstanceState.getInt("EXTRA_START_BOSSTYPE");
        }
        // Types 7, 6, 8, 21 and 22 only request the car options here. Their fragment is opened later
        // in showOptions based on the stored type.
        if (savedInstanceState.containsKey("StartTo")) {
            // This branch runs after the user-model branch, so one launch can both start a flow
            // request and open a fragment or request options.
            type = savedInstanceState.getInt("StartTo");
            if (type == 5) {
                mToolbar.setTitle("身份证");
                showAllLicenceFragment();
            } else if (type == 7) {
                mToolbar.setTitle("驾驶证信息");
                requestCarOptions();
            } else if (type == 4) {
                showCertifyStep(type);
            } else if (type == 6) {
                mToolbar.setTitle("行驶证信息");
                requestCarOptions();
            } else if (type == 2) {
                mToolbar.setTitle("道路运输证信息");
                showCertifyStep(type);
            } else if (type == 3) {
                mToolbar.setTitle("道路运输经营许可证");
                showCertifyStep(type);
            } else if (type == 1) {
                mToolbar.setTitle("从业资格证信息");
                showCertifyStep(type);
            } else if (type == 8) {
                mToolbar.setTitle("车辆从属证明");
                requestCarOptions();
            } else if (type == 9) {
                mToolbar.setTitle("添加司机");
                showAddDriverFragment();
            } else if (type == 19) {
                mToolbar.setTitle("人证合照认证");
                showPersonPhotoFragment(null);
            } else if (type == 10) {
                mToolbar.setTitle("营业执照认证");
                showOrgOpenFragment(null);
            } else if (type == 20) {
                mToolbar.setTitle("其他证件认证");
                showOtherFragment();
            } else if (type == 21) {
                mToolbar.setTitle("个人认证");
                requestCarOptions();
            } else if (type == 22) {
                mToolbar.setTitle("车辆认证");
                requestCarOptions();
            }
        }
        // Runs after all titles are set so the toolbar is installed with the chosen title.
        setupToolbar(mToolbar);
    }


    @Override
    public void showUserElementsResult(UploadFileResultReqModel uploadFileResultReqModel) {
        dismissWaiting();
        // The work photo result is used only when the personal-certification fragment is on
        // screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadPersonal");
        if (fragment != null) {
            personalCertifyFragment = (PersonalCertifyFragment) fragment;
            personalCertifyFragment.setWorkPhotoModel(uploadFileResultReqModel);
        }
    }

    @Override
    public void showWxBindingState(WxBindingStateResModel resModel) {
        dismissWaiting();
        // A contract id opens the contract page before the activity finishes. A null model or an
        // empty id just finishes.
        if (!(resModel == null || TextUtils.isEmpty(resModel.getContractId()))) {
            ContractActivity.start("", "0", resModel.getContractId(), resModel.getContractId(), resModel.isNeedShortMsg(), "UserDetailsActivity");
        }

        finish();
    }

    @Override
    public void showFaceLimitDialog() {
        dismissWaiting();
        DialogHelper.showFaceLimitDialog(this);
    }

    /**
     * Created on first use and reused afterwards, so every request and callback goes through one
     * presenter.
     */
    public VehicleCertifyPresenter getPresenter() {
        if (vehiclepresenter == null) {
            vehiclepresenter = new UserDetailsPresenterImpl(this);
        }
        return vehiclepresenter;
    }

    public void requestCertificateflowlist() {
        showWaiting();
        CertificateFlowStatusReqModel certificateFlowStatusReqModel = new CertificateFlowStatusReqModel();
        // Carries the current show type and drivingId, which can still be null when no id has been
        // received yet.
        certificateFlowStatusReqModel.setCertificateShowType(userDetailModel.getCertificateShowType());
        certificateFlowStatusReqModel.setId(drivingId);
        getPresenter().checkCertificateFlowStatus(certificateFlowStatusReqModel);
    }

    void showAddDriverFragment() {
        // The tag check stops a second copy from being added. Each fragment in this class uses its
        // tag as its back-stack name.
        Fragment f = getSupportFragmentManager().findFragmentByTag("UploadAddDriver");
        if (f == null) {
            AddDriverFragment fragment = AddDriverFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, fragment, "UploadAddDriver")
                    .addToBackStack("UploadAddDriver")
                    .commit();
        }
    }

    @Override
    public void onSubmitSuccess() {
        dismissWaiting();
        finish();
    }

    /**
     * Whether mode 1 or 2 is chosen depends on the user model. Because && binds tighter than ||,
     * mode 1 applies when the model is null or when its type is not 5 and its id is empty.
     * Example: type 5 with an empty id gives 2, type 3 with an empty id gives 1, type 3 with an id
     * gives 2.
     */
    void showAllLicenceFragment() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("UploadAll");
        if (f == null) {
            if (userDetailModel == null || userDetailModel.getType() != 5 && TextUtils.isEmpty(userDetailModel.getId())) {
                allLicenceFragment = UploadAllLicencePhotoFragment.newInstance(userDetailModel.getId(), 1);
            } else {
                allLicenceFragment = UploadAllLicencePhotoFragment.newInstance(userDetailModel.getId(), 2);

            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, allLicenceFragment, "UploadAll")
                    .addToBackStack("UploadAll")
                    .commit();

        }
    }

    /**
     * An existing fragment gets the uploaded photo. A new one is created with only the user id, so
     * a photo passed in that case is not shown.
     */
    void showOrgOpenFragment(UploadFileResultReqModel uploadFileResultReqModel) {
        Fragment f = getSupportFragmentManager().findFragmentByTag("UploadBusiness");
        if (f != null) {
            orgOpenFragment = (UploadOrgOpenPhotoFragment) f;
            orgOpenFragment.setUploadedPhoto(uploadFileResultReqModel);
        } else {
            orgOpenFragment = UploadOrgOpenPhotoFragment.newInstance(userDetailModel.getId());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, orgOpenFragment, "UploadBusiness")
                    .addToBackStack("UploadBusiness")
                    .commit();
        }
    }

    void showCarFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadCar");
        if (fragment == null) {
            // The car fragment is built from the current options, so showOptions must have stored
            // the server result first.
            carCertifyFragment = CarCertifyFragment.newInstance(options);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, carCertifyFragment, "UploadCar")
                    .addToBackStack("UploadCar")
                    .commit();
        }
    }

    /**
     * Shows a bottom sheet of choices. Its height is the screen height minus 370 dp. The chosen
     * value is written into targetTv, and the sheet closes only when something is selected.
     */
    public void showBelongingTypePopup(List<String> choices, TextView targetTv, String popupTitle) {
        //1. 获取到PopupWindow的View和宽高信息
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_choose_vehicle_length, null, false);
        PopupWindow popupWindow = new PopupWindow(popupView, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(370.0F), false);
        //设置标题
        TextView titleTxt = popupView.findViewById(R.id.tv_title);
        titleTxt.setText(popupTitle);
        //设置车辆长度列表
        RecyclerView rvVehicleLength = popupView.findViewById(R.id.rv_vehicle_length);
        rvVehicleLength.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the soft keyboard. Returning false keeps scrolling and
                // item clicks working.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        rvVehicleLength.setLayoutManager(new GridLayoutManager(UserDetailsActivity.this, 3));
        final VehicleOptionAdapter optionAdapter = new VehicleOptionAdapter(
                choices);
        rvVehicleLength.setAdapter(optionAdapter);

        //确定按钮点击事件
        Button confirmBtn = popupView.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                String optionValue = optionAdapter.getSelectedValue();
                if (!TextUtils.isEmpty(optionValue)) {
                    targetTv.setText(optionValue);
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showToast("请先选择");

                }
            }
        });
        //2. popupWindow背景设置为半透明
        popupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background drawable lets a touch outside the window
        // dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        //3. 在界面底部显示PopupWindow
        popupWindow.showAtLocation(threePicIv, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(popupWindow, 0.6f);
    }

    /**
     * The token is used as the biz token for face detection. It is kept in a field because
     * onDetectFinish needs it again. This activity receives the pre-detect callbacks.
     */
    @Override
    public void startFaceDetection(String token) {
        bizToken = token;
        megLiveManager.preDetect(UserDetailsActivity.this, bizToken, "en", "https://api.megvii.com", this);
    }

    @Override
    public void showIdCardState(Boolean isCertify) {
        dismissWaiting();
        // A certified result opens the email popup, and the flow resumes only once the user sends
        // or skips. Otherwise the stored list resumes at once.
        if (isCertify) {
            emailNotify = true;
            showEmailPopup();
        } else {
            showCertificateFlowStatus(certificateflowList);
        }
    }

    @Override
    public void showUploadResult(UploadFileResultReqModel uploadFileResultReqModel, int type) {
        dismissWaiting();
        // The result is passed to every fragment field that is set, so both the other-documents
        // fragment and the car fragment may receive the same upload.
        if (orgOtherFragment != null) {
            orgOtherFragment.showPhoto(uploadFileResultReqModel, type);
        }
        if (carCertifyFragment != null) {
            carCertifyFragment.showPhotoUploaded(uploadFileResultReqModel, type);
        }
    }

    void showDriverLicenceFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadDriver");
        if (fragment == null) {
            // Reads the driving-vehicle option from options, so it must run after showOptions has
            // stored the server result.
            driverLicenceFragment = UploadDriverLicencePhotoFragment.newInstance(options.getQuasiDrivingVehicleOption());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, driverLicenceFragment, "UploadDriver")
                    .addToBackStack("UploadDriver")
                    .commit();
        }
    }

    @Override
    public void showWaiting() {
        super.showWaiting();

    }

    @Override
    public void showIdCardInfo(IdCardInfoResModel idCardInfo) {
        dismissWaiting();
        // The ID-card upload fragment is preferred. The personal fragment gets the data only when
        // no ID-card fragment exists.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadAll");
        if (fragment != null) {
            allLicenceFragment = (UploadAllLicencePhotoFragment) fragment;
            allLicenceFragment.showIdCardInfo(idCardInfo);
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag("UploadPersonal");
            if (fragment != null) {
                personalCertifyFragment = (PersonalCertifyFragment) fragment;
                personalCertifyFragment.setIdCardInfo(idCardInfo);
            }
        }
    }

    /**
     * The popup collects an email address. A non-empty address is sent via checkOrgLaByEmail, and
     * onEmailSent dismisses emailPopup afterwards. Skipping dismisses the popup and continues the
     * flow.
     */
    public void showEmailPopup() {
        // The popup fills the whole screen and is anchored to threePicIv only for its window
        // token.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_firm_file_dialog, null, false);
        emailPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        EditText editView = view.findViewById(R.id.popup_system_dialog_editView);

        TextView rightBtn = view.findViewById(R.id.popup_system_dialog_rightBtn);
        TextView leftBtn = view.findViewById(R.id.popup_system_dialog_leftBtn);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(editView.getText().toString())) {
                    ToastUtils.showToast("请先填写邮箱");
                    return;
                }
                showWaiting();
                getPresenter().checkOrgLaByEmail(editView.getText().toString());

            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCertificateFlowStatus(certificateflowList);
                emailPopup.dismiss();
            }
        });
        emailPopup.setFocusable(true);
        emailPopup.showAtLocation(threePicIv, Gravity.CENTER, 0, 0);
    }

    void showOtherFragment() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("UploadOther");
        if (f == null) {
            // emailNotify and the other-documents info are read only at creation. An existing
            // fragment keeps the values it was created with.
            orgOtherFragment = UploadOrgOtherPhotoFragment.newInstance(userDetailModel.getId(), userDetailModel.getOtherDocumentsInfo(), emailNotify);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, orgOtherFragment, "UploadOther")
                    .addToBackStack("UploadOther")
                    .commit();
        }
    }

    @Override
    public void showBusinessLicense(BusinessLicenseReqModel businessLicenseReqModel) {
        dismissWaiting();
        // The recognised licence is filled in only when the business-licence fragment exists.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadBusiness");
        if (fragment != null) {
            orgOpenFragment = (UploadOrgOpenPhotoFragment) fragment;
            orgOpenFragment.fillBusinessLicense(businessLicenseReqModel);
        }
    }

    void showPersonalFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadPersonal");
        if (fragment == null) {
            // Like the driver-licence step, this needs options from showOptions.
            personalCertifyFragment = PersonalCertifyFragment.newInstance(options.getQuasiDrivingVehicleOption());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, personalCertifyFragment, "UploadPersonal")
                    .addToBackStack("UploadPersonal")
                    .commit();
        }
    }

    @Override
    public void showOptions(OptionsResModel optionsResModel) {
        dismissWaiting();
        // The server options replace the whole field, so the id, user type and category data must
        // be written again on every call.
        options = optionsResModel;
        options.setId(drivingId);
        // Parsed as (type 4 user) || bossType 2. Example: a type 4 user with carNumber 3 gets user
        // type 2 and drivingCount 3. A non-boss user gets user type 0.
        if (userDetailModel != null && userDetailModel.getType() == 4 || bossType == 2) {
            options.setUserType(2);
            if(carNumber!=0){
                licenseInfoResModel.setDrivingCount(carNumber);
            }
        } else {
            options.setUserType(0);
        }
        options.setCategoryData(licenseInfoResModel);
        // Types 7, 8, 22 and 21 open their own step. Every other type, 6 included, opens the
        // vehicle-licence fragment.
        if (type == 7) {
            showDriverLicenceFragment();
        } else if (type == 8) {
            showCertifyStep(8);
        } else if (type == 22) {
            showCarFragment();
        } else if (type == 21) {
            showPersonalFragment();
        } else {
            showVehicleFragment(null);
        }
    }


    @Override
    public void showUploadFile(UploadFileResultReqModel uploadFileResultReqModel) {
        dismissWaiting();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadCar");
        if (fragment != null) {
            carCertifyFragment = (CarCertifyFragment) fragment;
            // The result always goes to the car fragment as file type 8.
            carCertifyFragment.showPhotoUploaded(uploadFileResultReqModel, 8);
        }
    }

    void showPersonPhotoFragment(UploadFileResultReqModel uploadFileResultReqModel) {
        // The title is set and the toolbar installed again each time, since this is also reached
        // from an upload callback.
        mToolbar.setTitle("人证合照认证");
        setupToolbar(mToolbar);

        Fragment f = getSupportFragmentManager().findFragmentByTag("UploadPerson");
        if (f != null) {
            personPhotoFragment = (UploadPersonPhotoFragment) f;
            // An existing fragment shows the upload result. A new fragment starts empty, because
            // the result passed here is used only in the first branch.
            personPhotoFragment.showUploadResult(uploadFileResultReqModel);
        } else {
            personPhotoFragment = UploadPersonPhotoFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, personPhotoFragment, "UploadPerson")
                    .addToBackStack("UploadPerson")
                    .commit();
        }

    }

    @Override
    public void onEmailSent() {
        dismissWaiting();
        ToastUtils.showToast("发送成功，请查收！");
        // The flow resumes before the keyboard is hidden and the popup dismissed, all on the same
        // main-thread callback.
        showCertificateFlowStatus(certificateflowList);
        KeyboardUtils.hideKeyboard(this);
        emailPopup.dismiss();
    }

    @Override
    public void showUploadItem(UploadFileResultReqModel resultModel, int fileType) {
        dismissWaiting();

        // Every item result is handed to the business-licence fragment, which is created if it is
        // absent.
        showOrgOpenFragment(resultModel);
    }

    void showCertifyStep(int type) {
        showLicenceFragment(type, null);
    }

    @Override
    public void dismissWaiting() {
        super.dismissWaiting();
    }

    @Override
    public void onCardPhotoSaved() {
        dismissWaiting();
        // The result is set before the fragment records its duration, so the caller sees OK once
        // this activity finishes.
        setResult(Activity.RESULT_OK);

        if (personPhotoFragment != null) {
            personPhotoFragment.recordAndFinish();
        }
        ToastUtils.showToast("上传成功");
        finish();
    }

    /**
     * Each licence type has its own tag: 1 is "Upload", 3 "UploadRoad", 8 "UploadBelong", and any
     * other type (such as 2 or 4) shares "UploadWork". Example: type 2 looks up "UploadWork" and
     * creates it if missing.
     */
    void showLicenceFragment(int type, LicensePlateInfoResModel dataModel) {
        String fragmentTag;
        if (type == 1) {
            fragmentTag = "Upload";
        } else if (type == 3) {
            fragmentTag = "UploadRoad";
        } else if (type == 8) {
            fragmentTag = "UploadBelong";
        } else {
            fragmentTag = "UploadWork";
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) {
            UploadPhoneModel phoneModel = new UploadPhoneModel();
            phoneModel.setId(drivingId);
            phoneModel.setLicence(drivingLicence);
            phoneModel.setType(type);
            // Boss flows (type 4 user or bossType 2) upload with certificate type 2, all others
            // with 0.
            if (userDetailModel.getType() == 4 || bossType == 2) {
                phoneModel.setCertificateType(2);
            } else {
                phoneModel.setCertificateType(0);
            }

            fragment = UploadLicencePhotoFragment.newInstance(
                    phoneModel
            );
            // commitAllowingStateLoss lets this run from a network callback after the activity
            // state has been saved without throwing, at the risk of losing the transaction.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, fragment, fragmentTag)
                    .addToBackStack(fragmentTag)
                    .commitAllowingStateLoss();
        } else {
            licenceFragment = (UploadLicencePhotoFragment) fragment;
            licenceFragment.showPlateInfo(dataModel);
        }
        // licenceFragment is set on both paths. onBelongingLicenseSaved and showGeneralCertificateState call
        // reportPageDuration on it without a null check.
        licenceFragment = (UploadLicencePhotoFragment) fragment;
    }

    /**
     * The licence data is used only when the fragment already exists. A new fragment starts from
     * options alone.
     */
    void showVehicleFragment(DrivingLicenseInfoResModel dataModel) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadDriving");
        if (fragment != null) {
            vehicleCertifyFragment = (VehicleCertifyFragment) fragment;
            vehicleCertifyFragment.setDrivingLicenseInfo(dataModel);
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_userdetail_container, VehicleCertifyFragment.newInstance(options), "UploadDriving")
                    .addToBackStack("UploadDriving")
                    .commit();

        }
    }

    @Override
    public void showDriverLicenseInfo(DriverLicenseInfoResModel driverLicenseInfo,
                                      UploadFileResultReqModel resultModel) {
        dismissWaiting();
        // The picture model is attached before forwarding, so both the driver-licence and the
        // personal fragments get the same enriched object.
        driverLicenseInfo.setPicModel(resultModel);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadDriver");
        if (fragment != null) {
            driverLicenceFragment = (UploadDriverLicencePhotoFragment) fragment;
            driverLicenceFragment.showDriverLicenseInfo(driverLicenseInfo);
        }

        fragment = getSupportFragmentManager().findFragmentByTag("UploadPersonal");
        if (fragment != null) {
            personalCertifyFragment = (PersonalCertifyFragment) fragment;
            personalCertifyFragment.setDriverLicenseInfo(driverLicenseInfo);
        }
    }

    /**
     * The fragment is found again for each request code and its onActivityResult is called from
     * here. Codes 122 and 123 go to the ID-card screens, 50 to the business licence, and 95 to the
     * driving and car fragments. Other codes only reach super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment;
        switch (requestCode) {
            case 122:
            case 123: {
                if (allLicenceFragment != null) {
                    allLicenceFragment.onActivityResult(requestCode, resultCode, data);
                }
                if (personalCertifyFragment != null) {
                    personalCertifyFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            break;

            case 50: {
                if (orgOpenFragment != null) {
                    orgOpenFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            break;
            case 95: {
                fragment = getSupportFragmentManager().findFragmentByTag("UploadDriving");
                if (fragment != null) {
                    vehicleCertifyFragment = (VehicleCertifyFragment) fragment;
                    vehicleCertifyFragment.onActivityResult(requestCode, resultCode, data);
                }
                fragment = getSupportFragmentManager().findFragmentByTag("UploadCar");
                if (fragment != null) {
                    carCertifyFragment = (CarCertifyFragment) fragment;
                    carCertifyFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // initView always creates a model, so unless the parsed JSON was null this branch finishes
        // every non-quick flow without a result code. The later branches are reached only for
        // quick models.
        if (userDetailModel != null && !userDetailModel.isQuick()) {
            finish();
        } else if ((type == 2 || type == 3) && weightTipsFlag) {
            showWeightTipsDialog();
        } else if (personPhotoFragment != null) {
            // Removes the person-photo fragment and restores the ID-card title. Clearing the field
            // makes the next back press take another branch.
            getSupportFragmentManager().popBackStack();
            personPhotoFragment = null;
            mToolbar.setTitle("身份证");
        } else if (startWithUser && userDetailModel.getBossType() != 2) {
            // Steps 2, 3 and 6 leave at once. Other steps ask for confirmation.
            if (type == 2 || type == 3 || type == 6) {
                finish();
            } else {
                showBackDialog();
            }


        } else {
            // Setting RESULT_OK here marks the plain exit as a normal return for the caller.
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_details);
        // Views are bound and the default models created right after the layout is set.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps its onFinish from requesting the binding state after
        // destruction. Dismissing the popup stops it from outliving the activity window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (waitPop != null && waitPop.isShowing()) {
            waitPop.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 1000 is the success code here. Only then is the liveness data sent, together with the biz
     * token saved in startFaceDetection. Any other code just asks the user to retry.
     */
    @Override
    public void onDetectFinish(String verifyToken, int errorCode, String errorTips, String data) {
        if (errorCode == 1000) {
            showWaiting();
            AppVerifyReqModel verifyReqModel = new AppVerifyReqModel();
            verifyReqModel.setBizToken(bizToken);
            verifyReqModel.setMegliveData(data);
            /*人脸视频识别接口*/
            getPresenter().verifyApp(verifyReqModel);
        } else {
            ToastUtils.showToast("请重试");
        }
    }

    @Override
    public void onFail(String errorMsg) {
        // Clears any waiting indicator and shows the failure message.
        dismissWaiting();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hides the toolbar when back is pressed while it shows the city-chooser title. The key
        // event still goes to super afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode && "请选择城市".equals(mToolbar.getTitle())) {
            mToolbar.setVisibility(View.GONE);
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Detection starts only on code 1000. On any other code the waiting indicator is dismissed
     * and the message shown.
     */
    @Override
    public void onPreFinish(String verifyToken, int errorCode, String errorTips) {
        dismissWaiting();
        if (errorCode == 1000) {
            megLiveManager.setVerticalDetectionType(0);
            megLiveManager.startDetect(this);
        } else {
            ToastUtils.showToast(errorTips);
        }
    }

    @Override
    public void onPreStart() {
        // Paired with onPreFinish, which always dismisses this indicator whatever the result.
        showWaiting();
    }

    @Override
    public void showBusinessLicenseSaved(BusinessLicenseSaveResModel resModel) {
        dismissWaiting();
        // If the organisation already exists, the fragment handles the answer. Otherwise the new
        // org id becomes the user id, so later steps such as the other-documents fragment are
        // created with it.
        if (resModel.getHasExists()) {
            orgOpenFragment.onSaveSuccess(resModel);
        } else {
            userDetailModel.setId(resModel.getOrgId());
            showCertificateFlowStatus(certificateflowList);
        }
    }

    @Override
    public void showIdCardRecognizeError(String msg) {
        dismissWaiting();
        ToastUtils.showToast(msg);
        // Lets the user type the dates on the ID-card fragment or edit the ID card on the personal
        // fragment, whichever is present.
        Fragment f = getSupportFragmentManager().findFragmentByTag("UploadAll");
        if (f != null) {
            allLicenceFragment = (UploadAllLicencePhotoFragment) f;
            allLicenceFragment.enableDateInput();
        } else {
            f = getSupportFragmentManager().findFragmentByTag("UploadPersonal");
            if (f != null) {
                personalCertifyFragment = (PersonalCertifyFragment) f;
                personalCertifyFragment.enableIdCardEditing();
            }
        }
    }

    @Override
    public void showSaveState(Boolean isCertify) {
        dismissWaiting();
        ToastUtils.showToast("上传成功");
        // driverLicenceFragment is expected to have been set by showDriverLicenceFragment before
        // this callback.
        driverLicenceFragment.reportPageDuration();
        showCertificateFlowStatus(certificateflowList);
    }

    @Override
    public void showAppVerifyResult(AppVerifyResultResModel appVerifyResultResModel) {
        dismissWaiting();
        if (appVerifyResultResModel.isSuccess()) {
            // The ID-card flow resumes at once. The personal flow shows a waiting popup for three
            // seconds, then checks the binding state. Both run if both fields are set.
            if (allLicenceFragment != null) {
                allLicenceFragment.reportIdCardDuration();
                showCertificateFlowStatus(certificateflowList);

            }
            if (personalCertifyFragment != null) {

                waitPop = new WaitingPopupWindow(getApplication(), "信息审核中，请等待");
                waitPop.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                PopupDimUtils.dimBackground(waitPop, 0.6f);
                startCountDownTimer(3);
            }

        } else {

            // On failure each existing fragment shows its own retry dialog, and the flow does not
            // move.
            if (allLicenceFragment != null) {
                allLicenceFragment.showRecognizeFailedDialog("人脸识别失败");

            }
            if (personalCertifyFragment != null) {
                personalCertifyFragment.showRecognizeFailDialog("人脸识别失败");
            }
        }
    }

    @Override
    public void onBelongingLicenseSaved() {
        dismissWaiting();
        ToastUtils.showToast("上传成功");
        // Uses the licenceFragment that showLicenceFragment stored, then resumes with the stored
        // list.
        licenceFragment.reportPageDuration();
        showCertificateFlowStatus(certificateflowList);

    }

    @Override
    public void showBossState(Boolean isCertify) {
        dismissWaiting();

        // The boss flow ends here with RESULT_OK, whatever isCertify holds.
        ToastUtils.showToast("认证已完成，请等待平台审核");
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void showDrivingLicenseInfo(DrivingLicenseInfoResModel drivingLicenseInfo) {
        dismissWaiting();
        // The licence data goes to both the vehicle and the car fragment when they exist.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UploadDriving");
        if (fragment != null) {
            vehicleCertifyFragment = (VehicleCertifyFragment) fragment;
            vehicleCertifyFragment.setDrivingLicenseInfo(drivingLicenseInfo);

        }

        fragment = getSupportFragmentManager().findFragmentByTag("UploadCar");
        if (fragment != null) {
            carCertifyFragment = (CarCertifyFragment) fragment;
            carCertifyFragment.setDrivingLicenseInfo(drivingLicenseInfo);
        }
    }

    @Override
    public void onDriverBound() {
        dismissWaiting();
        // After the driver binding request is sent, the flow moves to its next step.
        ToastUtils.showToast("已发送消息给司机确认");
        showCertificateFlowStatus(certificateflowList);

    }

    @Override
    public void showCertificateFlowStatus(List<CertificateflowstatusResModel> certificateflowstatusList) {
        // A null or empty list means nothing is left to certify, so the activity returns RESULT_OK
        // at once.
        dismissWaiting();

        if (certificateflowstatusList == null || certificateflowstatusList.size() == 0) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // First pass: the first entry that still needs certification becomes current (2), later
        // pending ones become 0, and finished ones become 1. Example: needCertify false, true,
        // true gives 1, 2, 0, so the first connector turns orange and the second stays grey.
        boolean isFirstNeedCertif = true;
        int index = 0;
        for (CertificateflowstatusResModel certificateflowstatusModel : certificateflowstatusList) {
            index++;
            if (certificateflowstatusModel.isNeedCertify()) {
                if (isFirstNeedCertif) {
                    certificateflowstatusModel.setStatus(2);
                    isFirstNeedCertif = false;
                } else {
                    certificateflowstatusModel.setStatus(0);
                }

            } else {
                certificateflowstatusModel.setStatus(1);
            }
            // Only the first three entries update the step images. Entries further down still get
            // a status for the adapter.
            if (index == 1) {
                setStepImg(onePicIv, certificateflowstatusModel.getStatus());
                if (certificateflowstatusModel.getStatus() == 2) {
                    oneLineIv.setBackgroundColor(getResources().getColor(R.color.grayColor));
                    twoLineIv.setBackgroundColor(getResources().getColor(R.color.grayColor));
                }


            } else if (index == 2) {
                if (certificateflowstatusModel.getStatus() == 2) {
                    oneLineIv.setBackgroundColor(getResources().getColor(R.color.orangeColor3));
                    twoLineIv.setBackgroundColor(getResources().getColor(R.color.grayColor));
                }
                setStepImg(twoPicIv, certificateflowstatusModel.getStatus());


            } else if (index == 3) {
                if (certificateflowstatusModel.getStatus() == 2) {
                    oneLineIv.setBackgroundColor(getResources().getColor(R.color.orangeColor3));
                    twoLineIv.setBackgroundColor(getResources().getColor(R.color.orangeColor3));
                }
                setStepImg(threePicIv, certificateflowstatusModel.getStatus());
            }
            // Only road-transport categories 2 and 3 carry the weight warning. When both appear,
            // the later entry wins.
            if (certificateflowstatusModel.getDocCategoryType() == 2 || certificateflowstatusModel.getDocCategoryType() == 3) {
                weightTipsFlag = certificateflowstatusModel.isWeightTipsFlag();
            }
        }
        typeAdapter.setData(certificateflowstatusList);

        // Show types 3 and 4 take priority over user type 5 in choosing the title.
        if (userDetailModel.getCertificateShowType() == 3) {
            mToolbar.setTitle("个人认证");
        } else if (userDetailModel.getCertificateShowType() == 4) {
            mToolbar.setTitle("车辆认证");
        } else if (userDetailModel.getType() == 5) {
            mToolbar.setTitle("企业认证");
        } else {
            mToolbar.setTitle("上传证件");
        }
        // The list is stored before the second pass flags the chosen step. Later callbacks pass
        // the same list back and resume from the step after it.
        certificateflowList = certificateflowstatusList;
        index = 0;
        for (CertificateflowstatusResModel certificateflowstatusModel : certificateflowstatusList) {
            index++;
            // type is written for every visited entry, skipped ones included, so after a return it
            // holds the category of the step just opened.
            type = certificateflowstatusModel.getDocCategoryType();
            if (certificateflowstatusModel.getDocCategoryType() == 5) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    // Flagging the entry first means the next call with this list skips it even if
                    // the user does not finish the step.
                    certificateflowstatusModel.setNeedCertify(false);
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());
                    showAllLicenceFragment();


                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 7) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    certificateflowstatusModel.setNeedCertify(false);
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());

                    requestCarOptions();

                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 6) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());

                    certificateflowstatusModel.setNeedCertify(false);
                    // Category data is converted to LicenseInfoResModel by a JSON round trip. The
                    // result replaces the field that showOptions attaches to options.
                    if (certificateflowstatusModel.getCategoryData() != null) {
                        String jsonString = JsonUtils.toJson(certificateflowstatusModel.getCategoryData());
                        licenseInfoResModel = JsonUtils.fromJson(jsonString, LicenseInfoResModel.class);
                    }
                    requestCarOptions();

                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 1) {
                if (certificateflowstatusModel.isNeedCertify()) {

                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());

                    certificateflowstatusModel.setNeedCertify(false);
                    showCertifyStep(1);
                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 2) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    certificateflowstatusModel.setNeedCertify(false);
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());


                    if (certificateflowstatusModel.getCategoryData() != null) {

                        String jsonString = JsonUtils.toJson(certificateflowstatusModel.getCategoryData());
                        LicenseInfoResModel licenseInfo = JsonUtils.fromJson(jsonString, LicenseInfoResModel.class);
                        // The plate and id from category data feed the UploadPhoneModel of the
                        // type 2 licence fragment created next.
                        drivingLicence = licenseInfo.getLicensePlate();
                        drivingId = licenseInfo.getId();

                    }


                    showCertifyStep(2);
                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 3) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());
                    certificateflowstatusModel.setNeedCertify(false);
                    if (certificateflowstatusModel.getCategoryData() != null) {
                        // Only boss flows take the id and plate from category data for step 3.
                        // Other users keep their current values.
                        if (userDetailModel != null && userDetailModel.getType() == 4 || bossType == 2) {
                            String jsonString = JsonUtils.toJson(certificateflowstatusModel.getCategoryData());
                            LicenseInfoResModel licenseInfo = JsonUtils.fromJson(jsonString, LicenseInfoResModel.class);
                            drivingLicence = licenseInfo.getLicensePlate();
                            drivingId = licenseInfo.getId();
                        }
                    }
                    showCertifyStep(3);

                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 8) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());

                    certificateflowstatusModel.setNeedCertify(false);
                    if (certificateflowstatusModel.getCategoryData() != null) {

                        String jsonString = JsonUtils.toJson(certificateflowstatusModel.getCategoryData());
                        // Replaces the license model and driving values. requestCarOptions then
                        // leads to showOptions, which opens step 8 with them.
                        licenseInfoResModel = JsonUtils.fromJson(jsonString, LicenseInfoResModel.class);
                        drivingId = licenseInfoResModel.getId();
                        drivingLicence = licenseInfoResModel.getLicensePlate();
                    }

                    requestCarOptions();
                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 9) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());
                    certificateflowstatusModel.setNeedCertify(false);

                    showAddDriverFragment();
                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 10) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());
                    certificateflowstatusModel.setNeedCertify(false);

                    showOrgOpenFragment(null);
                    return;
                }
                continue;
            } else if (certificateflowstatusModel.getDocCategoryType() == 20) {
                if (certificateflowstatusModel.isNeedCertify()) {
                    updateTitleCount(certificateflowstatusModel.getDocCategoryName(), index, certificateflowstatusList.size());
                    certificateflowstatusModel.setNeedCertify(false);
                    showOtherFragment();
                    return;
                }
                continue;
            } else if (userDetailModel.getCertificateShowType() == 1 && index == certificateflowstatusList.size()) {
                if (userDetailModel.isNeedHigh()) {
                    showUpgradeDialog();
                } else {
                    finish();
                }
                return;
            }
        }

        // The loop ended without opening a step. Show type 1 offers the upgrade or finishes, and
        // any other show type finishes without setting a result.
        if (userDetailModel.getCertificateShowType() == 1) {
            if (userDetailModel.isNeedHigh()) {
                showUpgradeDialog();
            } else {
                finish();
            }
        } else {
            finish();

        }


    }
}
