/*
 * Organisation version of the CA reset screen. It loads the organisation certificate preview and
 * shows the organisation's name and authorization status. The reset button is shown only when the
 * user is an admin. Otherwise it follows the personal screen's flow: a ResetReqModel arrives over
 * EventBus, a reset failing with code 80012 opens the photo-or-PIN dialog, and a CaPicEvent or
 * activity result resubmits the stored request. Only the activity-result path sets IsOrg to true
 * before resubmitting.
 */
package com.ixvoro.android.olddriver.view.my.ca.resetcertification;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.ui.BaseActivity;
import app.picture.ImageUtils;
import app.util.JsonUtils;
import capture.CaPictureUtils;
import router.Router;
import app.util.AppUtils;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.event.CaPicEvent;
import com.ixvoro.android.olddriver.model.request.ResetReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.RegisterResultResModel;
import com.ixvoro.android.olddriver.view.my.ca.password.NewPasswordSetActivity;
import com.ixvoro.android.youhuodriver.R;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function2;

import ui.dialog.FaceFailedDialog;

/**
 * CA证书重置密码
 */
public class OrgCaCertificationResetActivity extends BaseActivity implements CaCertificationResetView {

    @BindView(R.id.activity_ca_certification_reset_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_ca_certification_reset_id)
    TextView caIdTv;
    @BindView(R.id.activity_ca_certification_reset_time)
    TextView timeTV;
    @BindView(R.id.activity_ca_certification_resetLl)
    RelativeLayout resetLl;
    /**
     * Bound so that this button's clicks also reach onClick.
     */
    @BindView(R.id.btn_org_ca_certification)
    Button btnCaCertification;
    /**
     * Shown or hidden in showCertificationInfo according to isAdmin.
     */
    @BindView(R.id.activity_ca_certification_reset_btn_confirm)
    Button btnReset;
    @BindView(R.id.tvOrgName)
    TextView tvOrgName;
    @BindView(R.id.tvOrgAuthorStatus)
    TextView tvOrgAuthorStatus;

    CaCertificationResetPresenter presenter;
    /**
     * Null until a ResetReqModel event arrives; all resubmit paths change this one object.
     */
    private ResetReqModel resetRequest;
    /**
     * Set only after a code-80012 failure; the confirm button clears it.
     */
    private boolean awaitingPicture;
    private FaceFailedDialog pictureDialog;

    /**
     * Creates the dialog once and then only replaces its callback before showing it again.
     */
    private void showPictureDialog() {
        if (pictureDialog == null) {
            pictureDialog = new FaceFailedDialog(this);
        }
        // 1: take a picture, 2: PIN entered
        pictureDialog.setCallback((Function2<Integer, String, Unit>) (option, pin) -> {
            if (option == 1) {
                if (ImageUtils.checkPermissions(OrgCaCertificationResetActivity.this, Manifest.permission.CAMERA)) {
                    CaPictureUtils.init(OrgCaCertificationResetActivity.this);
                    CaPictureUtils.takePicture(OrgCaCertificationResetActivity.this);
                }
            } else if (option == 2) {
                showWaiting();
                resetRequest.UserPin = pin;
                resetRequest.img = null;
                presenter.submitReset(resetRequest);
            }
            return null;
        });
        pictureDialog.show();
    }

    public static void launch() {
        Router.getInstance().to(OrgCaCertificationResetActivity.class)
                .start();
    }

    private void initView() {
        presenter = new CaCertificationResetPresenterImpl(this);

    }

    @Override
    public void initData(Bundle bundle) {
        // With no extras, the organisation preview is fetched; showCertificationInfo then fills
        // the name, status and button visibility.
        if (bundle == null) {
            showWaiting();
            presenter.loadOrgCertificationInfo();
        } else {
            // With the register-info extra, only the id and date are filled and the reset row is
            // hidden; the organisation fields stay unset.
            if (bundle.containsKey("EXTRA_REGISTER_INFO")) {
                RegisterResultResModel resultResModel = JsonUtils.fromJson(bundle.getString("EXTRA_REGISTER_INFO"), RegisterResultResModel.class);
                caIdTv.setText(resultResModel.caCoSid);
                timeTV.setText(resultResModel.expireDate);
                resetLl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResetSuccess(RegisterResultResModel registerResultResModel) {
        dismissWaiting();
        caIdTv.setText(registerResultResModel.caCoSid);
        timeTV.setText(registerResultResModel.expireDate);
        AppUtils.showToast("重置密码成功");
    }

    @Override
    public void onResetFailed(BaseResModel<RegisterResultResModel> registerResultResModel) {
        dismissWaiting();
        // Only code 80012 leads to the photo-or-PIN dialog; other failures toast the server
        // message.
        if (registerResultResModel.code == 80012) {
            awaitingPicture = true;
            showPictureDialog();
        } else {
            AppUtils.showToast(registerResultResModel.message);
        }

    }

    @Override
    public void showCertificationInfo(RegisterResultResModel registerResultResModel) {
        dismissWaiting();
        caIdTv.setText(registerResultResModel.caCoSid);
        timeTV.setText(registerResultResModel.expireDate);
        tvOrgName.setText(registerResultResModel.orgName);
        // isAuthorize chooses between the authorized and unauthorized labels.
        if (registerResultResModel.isAuthorize) {
            tvOrgAuthorStatus.setText("已授权");
        } else {
            tvOrgAuthorStatus.setText("未授权");
        }
        // Non-admins get no reset button, so they cannot start the new-password flow from this
        // screen.
        if (registerResultResModel.isAdmin) {
            btnReset.setVisibility(View.VISIBLE);
        } else {
            btnReset.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 98 && resetRequest != null) {
            showWaiting();
            resetRequest.img = ImageUtils.bitmapToBase64(ImageUtils.base64ToBitmap(resetRequest.img));
            // IsOrg is forced to true only here; the PIN and CaPicEvent paths send whatever IsOrg
            // value the posted request already had.
            resetRequest.IsOrg = true;
            presenter.submitReset(resetRequest);
        }
    }

    @OnClick({R.id.activity_ca_certification_reset_btn_confirm, R.id.btn_org_ca_certification})
    void onClick(View clickView) {
        int id = clickView.getId();
        // Confirm clears the photo flag and opens the new-password screen with argument 2.
        if (id == R.id.activity_ca_certification_reset_btn_confirm) {
            awaitingPicture = false;
            NewPasswordSetActivity.launch(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_ca_certification_reset);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; events reach both onEvent methods for as long as
        // the activity exists.
        EventBus.getDefault().register(this);
        setupToolbar(toolbar);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetReqModel resetRequest) {
        // A null event keeps the previously stored request.
        if (resetRequest == null) return;
        this.resetRequest = resetRequest;
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CaPicEvent event) {
        // Outside the 80012 flow, events are dropped; inside it, picUrl is decoded from base64 and
        // re-encoded, and UserPin is cleared before submitting.
        if (awaitingPicture) {
            if (event == null) return;
            resetRequest.img = ImageUtils.bitmapToBase64(ImageUtils.base64ToBitmap(event.picUrl));
            resetRequest.UserPin = null;
            showWaiting();
            presenter.submitReset(resetRequest);
        }
    }
}
