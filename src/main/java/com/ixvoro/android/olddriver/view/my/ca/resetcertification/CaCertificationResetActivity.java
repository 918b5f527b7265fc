/*
 * Shows a personal CA certificate's id and expiry date and runs a password reset through
 * CaCertificationResetPresenter. It falls back to a photo-or-PIN dialog when the server rejects a
 * reset with code 80012. Started without extras, it fetches the certificate info itself; started
 * with the register-info extra, it shows that info and hides the reset row. The reset request is
 * not built here: it arrives as a ResetReqModel over EventBus and is kept. The dialog's PIN
 * option, a CaPicEvent and onActivityResult each fill that stored request and submit it again;
 * answers come back through the CaCertificationResetView callbacks.
 */
package com.ixvoro.android.olddriver.view.my.ca.resetcertification;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
public class CaCertificationResetActivity extends BaseActivity implements CaCertificationResetView {

    @BindView(R.id.activity_ca_certification_reset_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_ca_certification_reset_id)
    TextView caIdTv;
    @BindView(R.id.activity_ca_certification_reset_time)
    TextView timeTV;
    @BindView(R.id.activity_ca_certification_resetLl)
    RelativeLayout resetLl;

    /**
     * Set in initView during onCreate; every server call goes through it, and its answers return
     * through the view callbacks below.
     */
    CaCertificationResetPresenter presenter;
    /**
     * Last ResetReqModel posted on EventBus, null until one arrives; the PIN, photo and
     * activity-result paths all write into this same object and resubmit it.
     */
    private ResetReqModel resetRequest;
    /**
     * Turned on only when a reset fails with code 80012 and turned off by the confirm button, so a
     * CaPicEvent arriving at any other time is dropped.
     */
    private boolean awaitingPicture;
    /**
     * Created on first use and then reused, so each call below replaces the callback of the same
     * dialog instance.
     */
    private FaceFailedDialog pictureDialog;

    /**
     * Returns early while the dialog is already visible, so a second 80012 failure neither sets a
     * new callback nor shows it twice.
     */
    private void showPictureDialog() {
        if (pictureDialog == null) {
            pictureDialog = new FaceFailedDialog(this);
        }
        if (pictureDialog.isVisible()) {
            return;
        }
        // 1: take a picture, 2: PIN entered
        pictureDialog.setCallback((Function2<Integer, String, Unit>) (option, pin) -> {
            if (option == 1) {
                if (ImageUtils.checkPermissions(CaCertificationResetActivity.this, Manifest.permission.CAMERA)) {
                    CaPictureUtils.init(CaCertificationResetActivity.this);
                    CaPictureUtils.takePicture(CaCertificationResetActivity.this);
                }
            } else if (option == 2) {
                showWaiting();
                // PIN and image are sent one at a time: this path clears img, and the CaPicEvent
                // path does the reverse by clearing UserPin.
                resetRequest.UserPin = pin;
                resetRequest.img = null;
                presenter.submitReset(resetRequest);
            }
            return null;
        });
        pictureDialog.show();
    }

    public static void launch() {
        Router.getInstance().to(CaCertificationResetActivity.class)
                .start();
    }

    /**
     * The register result travels as JSON under EXTRA_REGISTER_INFO, and initData reads back the
     * same key, so the two strings must stay equal.
     */
    public static void launchWithRegisterInfo(RegisterResultResModel resultResModel) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_REGISTER_INFO", JsonUtils.toJson(resultResModel));
        Router.getInstance().to(CaCertificationResetActivity.class)
                .with(bundle)
                .start();
    }

    private void initView() {
        presenter = new CaCertificationResetPresenterImpl(this);

    }

    @Override
    public void initData(Bundle bundle) {
        // With no extras, the reset row is shown and the info is fetched; showCertificationInfo or
        // onFail later dismisses the waiting indicator.
        if (bundle == null) {
            resetLl.setVisibility(View.VISIBLE);
            showWaiting();
            presenter.loadCertificationInfo();
        } else {
            // A bundle without this key leaves the views unfilled and starts no request.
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
        // 80012 is the only code that opens the photo-or-PIN dialog; any other failure just toasts
        // the server message.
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        // Only request code 98 with a stored request resubmits; other request codes, or a missing
        // request, are ignored. The image already held in resetRequest.img is decoded to a Bitmap
        // and re-encoded to base64 before sending.
        if (requestCode == 98 && resetRequest != null) {
            showWaiting();
            resetRequest.img = ImageUtils.bitmapToBase64(ImageUtils.base64ToBitmap(resetRequest.img));
            presenter.submitReset(resetRequest);
        }
    }

    @OnClick({R.id.activity_ca_certification_reset_btn_confirm})
    void onClick(View clickView) {
        int id = clickView.getId();
        if (id == R.id.activity_ca_certification_reset_btn_confirm) {
            // Clears the flag, so a CaPicEvent posted while the new-password screen is running
            // does not submit anything here.
            awaitingPicture = false;
            NewPasswordSetActivity.launch(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ca_certification_reset);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so both onEvent methods receive events
        // for the activity's whole life, including while another screen is on top.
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
        // The event's picUrl is treated as base64: it is decoded to a Bitmap, re-encoded, and sent
        // with UserPin cleared.
        if (awaitingPicture) {
            if (event == null) return;
            resetRequest.img = ImageUtils.bitmapToBase64(ImageUtils.base64ToBitmap(event.picUrl));
            resetRequest.UserPin = null;
            showWaiting();
            presenter.submitReset(resetRequest);
        }
    }
}
