/*
 * Lets a user who is not logged in move the account to a new phone number by filling in name, ID,
 * new phone and SMS code and then passing a MegLive face check. Pressing next asks the presenter
 * for a biz token. onVerifyTokenSuccess stores that token and then either asks for confirmation in
 * a dialog or, when faceDetectPending is set, goes straight to MegLiveManager.preDetect. preDetect
 * reports to onPreStart and onPreFinish, and a result of 1000 starts detection. onDetectFinish
 * sends the token and the returned sign to the presenter, and a successful change saves the new
 * user info and opens MainActivity; a failed change shows a retry dialog that fetches a fresh
 * token.
 */
package com.ixvoro.android.olddriver.view.login.phone.change;

import android.Manifest;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.ChangePhoneNumResultReqModel;
import com.ixvoro.android.olddriver.model.request.ChangePhoneNumTokenReqModel;
import com.ixvoro.android.olddriver.model.request.SendResetPhoneVerifyCodeReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.youhuodriver.R;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import app.config.AppPreferences;
import app.picture.ImageUtils;
import router.Router;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.PhoneUtils;
import app.util.StatusBarHelper;

/**
 * Implements ChangePhoneView for the presenter's callbacks and the SDK's PreCallback and
 * DetectCallback, so this activity receives every step of the face check.
 */
public class ChangePhoneActivity extends BaseActivity implements ChangePhoneView, PreCallback, DetectCallback {

    /**
     * Assigned in onCreate and released in onDestroy; every request in the flow goes through it.
     */
    ChangePhonePresenter presenter;

    private CountDownTimer countDownTimer;
    /**
     * The bound views are package-private so ChangePhoneActivity_ViewBinding can assign them; they
     * stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.activity_change_phone_name)
    EditText nameEdit;
    @BindView(R.id.activity_change_phone_ID)
    EditText idEdit;
    @BindView(R.id.activity_login_change_phoneEt)
    EditText phoneEdit;
    @BindView(R.id.activity_login_change_phone_codeEt)
    EditText codeEdit;
    @BindView(R.id.activity_login_change_phone_nextBtn)
    Button nextBtn;
    @BindView(R.id.activity_login_delete_phoneTv)
    ImageView deleteIv;
    @BindView(R.id.activity_new_login_back)
    ImageView backIv;
    @BindView(R.id.activity_login_change_phone_sendTv)
    TextView getCodeBtn;
    @BindView(R.id.activity_login_change_phone_hotTv)
    TextView hotPhoneTv;

    /**
     * Taken from MegLiveManager.getInstance in initView and used by both preDetect calls and by
     * onPreFinish.
     */
    private MegLiveManager faceManager;
    /**
     * Set in onVerifyTokenSuccess and read by both preDetect calls and by the change request in
     * onDetectFinish, so face detection has to follow a successful token request.
     */
    private String bizToken;
    /**
     * When true, the next successful token request skips the confirmation dialog and starts
     * preDetect directly; onChangePhoneFail and the retry dialog set it, and onVerifyTokenSuccess
     * clears it.
     */
    private boolean faceDetectPending;

    /**
     * Checks name, ID, phone and code in that order and returns false at the first empty one; it
     * returns true only when all four hold text.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(nameEdit.getText().toString())) return false;
        if (TextUtils.isEmpty(idEdit.getText().toString())) return false;
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) return false;
        return !TextUtils.isEmpty(codeEdit.getText().toString());
    }

    /**
     * Returns with no dialog and no request unless ImageUtils.checkPermissions reports both
     * storage and camera permission. Otherwise the four fields and source 0 go to the presenter,
     * and the analytics event is logged only on this path.
     */
    private void requestChangeToken() {
        if (!ImageUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA))
            return;
        showWaiting();
        ChangePhoneNumTokenReqModel requestModel = new ChangePhoneNumTokenReqModel();
        requestModel.setIdCard(idEdit.getText().toString());
        requestModel.setName(nameEdit.getText().toString());
        requestModel.setNewPhone(phoneEdit.getText().toString());
        requestModel.setVerifyCode(codeEdit.getText().toString());
        requestModel.setSource(0);
        presenter.requestChangeToken(requestModel);
        AnalyticsHelper.logEvent("更换手机号", "人脸识别");
    }

    /**
     * Retry dialog for a failed change. Confirming sets faceDetectPending and requests a new
     * token, so the fresh token leads straight into preDetect without showFaceDetectDialog; the
     * left button has no listener.
     */
    private void showRecognizeDialog(String title, String content) {
        new SystemDialog(this).setTitleText(title)
                .setContentText(content)
                .setRightButton("去识别", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        faceDetectPending = true;
                        requestChangeToken();
                        dialog.dismiss();
                    }
                })
                .setLeftButton("取消", null)
                .show();
    }

    /**
     * First-time confirmation before face detection: confirming calls preDetect with the current
     * bizToken and this activity as the PreCallback.
     */
    private void showFaceDetectDialog(String title, String content) {
        new SystemDialog(this).setTitleText(title)
                .setContentText(content)
                .setRightButton("去识别", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        faceManager.preDetect(ChangePhoneActivity.this, bizToken, "en", "https://api.megvii.com", ChangePhoneActivity.this);
                        dialog.dismiss();
                    }
                })
                .setLeftButton("取消", null)
                .show();
    }

    public static void start() {
        Router.getInstance().to(ChangePhoneActivity.class).start();
    }

    /**
     * nextBtn starts disabled because all four fields are empty on creation; the shared watcher
     * reruns isFormValid after any edit to them.
     */
    private void initView() {
        faceManager = MegLiveManager.getInstance();
        nextBtn.setEnabled(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                nextBtn.setEnabled(isFormValid());
            }
        };
        nameEdit.addTextChangedListener(textWatcher);
        idEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        // The underline bit is added with OR, so the paint's other flags stay set.
        hotPhoneTv.getPaint().setFlags(hotPhoneTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    /**
     * The binding class routes all eight ids here, and the switch picks the action by view id.
     */
    @OnClick({R.id.activity_login_change_phone_hotTv, R.id.activity_login_change_phone_nextBtn, R.id.activity_new_login_back, R.id.activity_login_delete_codeTv, R.id.activity_login_delete_phoneTv, R.id.activity_login_change_phone_sendTv, R.id.activity_change_phone_ID_delete, R.id.activity_change_phone_name_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_change_phone_nextBtn:
                // requestChangeToken does not recheck the fields; it relies on nextBtn being
                // enabled only while isFormValid holds.
                requestChangeToken();
                // Logged even when requestChangeToken returned early because a permission was
                // missing.
                EventTracker.logEventWithSource("更换手机号-未登录", "提交");
                break;
            case R.id.activity_new_login_back:
                finish();
                break;
            case R.id.activity_login_delete_phoneTv:
                phoneEdit.setText("");
                break;
            case R.id.activity_login_delete_codeTv:
                codeEdit.setText("");
                break;
            case R.id.activity_login_change_phone_sendTv:
                // Only the new phone is needed to send a code, and the request carries just that
                // number.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    AppUtils.showToast("请先输入手机号！");
                    return;
                }
                EventTracker.logEventWithSource("更换手机号-未登录", "发送验证码");
                // Closed again in onSendVerifyCodeSuccess or onSendVerifyCodeFail.
                showWaiting();
                SendResetPhoneVerifyCodeReqModel requestModel = new SendResetPhoneVerifyCodeReqModel();
                requestModel.setNewPhone(phoneEdit.getText().toString());
                presenter.sendVerifyCode(requestModel);
                break;
            case R.id.activity_change_phone_ID_delete:
                idEdit.setText("");
                break;
            case R.id.activity_change_phone_name_delete:
                nameEdit.setText("");
                break;
            case R.id.activity_login_change_phone_hotTv:
                PhoneUtils.showHotlineDialog(this);
                EventTracker.logEventWithSource("更换手机号-未登录", "客服电话");
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onPreStart() {
        // Shown while the SDK pre-checks the token; onPreFinish closes it.
        showWaiting();
    }

    @Override
    public void onPreFinish(String token, int validateResult, String errorMessage) {
        dismissWaiting();
        // Only result 1000 starts detection. Any other result closes the waiting dialog and shows
        // the message.
        switch (validateResult) {
            case 1000:
                // The vertical detection type is set to 0 before startDetect, whose outcome is
                // delivered to onDetectFinish.
                faceManager.setVerticalDetectionType(0);
                faceManager.startDetect(this);
                break;
            default:
                AppUtils.showToast(errorMessage);
                break;
        }
    }

    @Override
    public void onDetectFinish(String venvData, int result, String errorMessage, String sign) {
        // Only result 1000 sends the change request, pairing the stored bizToken with the SDK's
        // sign as the meglive data; any other result shows a retry toast and sends nothing.
        // venvData is not used.
        if (result == 1000) {
            // onChangePhoneSuccess and onChangePhoneFail both close this dialog.
            showWaiting();
            ChangePhoneNumResultReqModel requestModel = new ChangePhoneNumResultReqModel();
            requestModel.setBizToken(bizToken);
            requestModel.setMegliveData(sign);
            presenter.changePhoneNum(requestModel);
        } else {
            AppUtils.showToast("请重试");
        }
    }

    @Override
    public void onSendVerifyCodeSuccess(String msg) {
        AppUtils.showToast(msg);
        dismissWaiting();
        // The button is disabled before the countdown helper takes it over.
        getCodeBtn.setEnabled(false);
        AppUtils.startResendCountdown(this, getCodeBtn, countDownTimer);
    }

    @Override
    public void onVerifyTokenSuccess(ChangePhoneNumResultReqModel model) {
        dismissWaiting();
        // A null model returns after the dialog is closed and leaves bizToken as it was.
        if (model == null) return;
        bizToken = model.getBizToken();
        // Example: after a failed change, onChangePhoneFail sets the flag and the retry dialog
        // requests a token. That request lands here, the flag is cleared and preDetect starts
        // without a second dialog.
        if (faceDetectPending) {
            faceDetectPending = false;
            faceManager.preDetect(this, bizToken, "en", "https://api.megvii.com", this);
            return;
        }
        showFaceDetectDialog("人脸识别", "为保障您的账号安全，需要进行人脸识别");
    }

    @Override
    public void onChangePhoneSuccess(UserModel userModel) {
        dismissWaiting();
        // A null user returns without navigating or saving anything.
        if (userModel == null) return;
        EventTracker.logEventWithSource("更换手机号", "人脸识别成功");
        // MainActivity is started with the returned scene id, and the new user info is saved
        // before this screen finishes.
        MainActivity.startWithSceneId(userModel.getSceneId());
        AppPreferences.getInstance().saveUserInfo(userModel);
        finish();
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login_change_phone);
        ButterKnife.bind(this);
        presenter = new ChangePhonePresenterImpl(this);
        initView();
        EventTracker.logEventWithSource("更换手机号-未登录", "打开");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onChangePhoneFail(String msg) {
        dismissWaiting();
        showRecognizeDialog("人脸识别失败", msg);
        EventTracker.logEventWithSource("更换手机号", "人脸识别失败");
        // Set after the retry dialog is shown, so even if the user cancels, the next press of
        // nextBtn goes straight to preDetect once its token arrives.
        faceDetectPending = true;
    }

    @Override
    public void onSendVerifyCodeFail(BaseResModel result) {
        dismissWaiting();
        // Code 80010 opens DialogHelper's registered-phone dialog with the entered number; any
        // other code shows result.message.
        if (result.code == 80010) {
            DialogHelper.showPhoneRegisteredDialog(phoneEdit.getText().toString(), this);
        } else {
            AppUtils.showToast(result.message);
        }
    }
}
