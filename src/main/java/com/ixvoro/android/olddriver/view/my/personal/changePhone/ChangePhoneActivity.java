/*
 * Screen where a signed-in user asks for a verification code for a new phone number and then
 * submits the number with that code. Click handlers build request models and pass them to the
 * presenter, which answers through the ChangePhoneView callbacks below. Every callback first
 * dismisses the waiting indicator that the click handlers show before each request. A successful
 * send starts a 60-second countdown that locks the send-code control. A successful change stores
 * the new number in the saved user info, posts an event on the default EventBus and closes the
 * screen.
 */
package com.ixvoro.android.olddriver.view.my.personal.changePhone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.EventTracker;
import app.base.ui.BaseActivity;
import app.config.AppPreferences;
import router.Router;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.event.AbnormalRefreshEvent;
import com.ixvoro.android.olddriver.model.request.ResetPhoneNumberReqModel;
import com.ixvoro.android.olddriver.model.request.SendResetPhoneVerifyCodeReqModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.youhuodriver.R;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity implements ChangePhoneView {
    @BindView(R.id.activity_change_phone_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_change_phone_originalEt)
    EditText phoneEt;
    @BindView(R.id.activity_change_phone_saveBtn)
    Button saveBtn;
    @BindView(R.id.activity_change_phone_sendCodeEt)
    TextView sendCodeTv;
    @BindView(R.id.activity_change_phone_newEt)
    EditText codeTv;

    /**
     * Created in initView and used by onClick, so no request can be made before onCreate has run.
     */
    ChangePhonePresenter presenter;
    /**
     * Kept so onDestroy can cancel it. Each successful send replaces it with a new timer.
     */
    private CountDownTimer timer;

    public static void launch() {
        Router.getInstance().to(ChangePhoneActivity.class).start();
    }

    /**
     * Reads the bound fields, so it must run after ButterKnife.bind in onCreate.
     */
    private void initView() {
        setupToolbar(toolbar);
        presenter = new ChangePhonePresenterImpl(this);

        // The save button is enabled only while both the phone and the code are filled in
        TextWatcher textChange = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields, so it checks both texts whichever one changed.
                if (!TextUtils.isEmpty(phoneEt.getText().toString()) && !TextUtils.isEmpty(codeTv.getText().toString())) {
                    saveBtn.setEnabled(true);
                } else {
                    saveBtn.setEnabled(false);
                }
            }
        };
        phoneEt.addTextChangedListener(textChange);
        codeTv.addTextChangedListener(textChange);
        // Starts disabled because the watcher only runs after an edit, and both fields start
        // empty.
        saveBtn.setEnabled(false);
    }

    @Override
    public void onSendCodeSuccess(String message) {
        dismissWaiting();
        AppUtils.showToast(message);
        startCountdown();
    }

    @Override
    public void onSendCodeError(BaseResModel res) {
        dismissWaiting();
        // One specific error code opens a dialog showing the number that was typed. Any other
        // failure shows the server message as a toast.
        if (res.code == 80010) {
            DialogHelper.showPhoneRegisteredDialog(phoneEt.getText().toString(), this);
        } else {
            AppUtils.showToast(res.message);
        }
    }

    void startCountdown() {
        // Stays disabled until onFinish, so no new code can be requested during the countdown.
        sendCodeTv.setEnabled(false);
        // 60000 ms in total, ticking every 1000 ms. The label shows whole seconds left, for
        // example 45500 ms gives 45500 / 1000 = 45, shown as "45s".
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                sendCodeTv.setText(R.string.send_code);
                sendCodeTv.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    public void onFail(String message) {
        dismissWaiting();
        AppUtils.showToast(message);

    }

    @Override
    public void onPhoneChanged(Boolean status) {
        dismissWaiting();
        AppUtils.showToast("\u624b\u673a\u53f7\u66f4\u6539\u6210\u529f");
        // The number stored is whatever the phone field holds when this callback runs.
        UserModel userModel = AppPreferences.getInstance().getUserInfo();
        userModel.phone = phoneEt.getText().toString();
        AppPreferences.getInstance().saveUserInfo(userModel);
        // Posted only after the updated user info has been saved.
        AbnormalRefreshEvent event = new AbnormalRefreshEvent();
        event.type = 6;
        EventBus.getDefault().post(event);
        finish();
    }

    @OnClick({R.id.activity_change_phone_saveBtn, R.id.activity_change_phone_sendCodeEt, R.id.activity_login_phone_hot})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_change_phone_saveBtn:

                // No empty check is needed here, because the save button is only enabled while
                // both fields have text.
                showWaiting();
                ResetPhoneNumberReqModel resetPhoneNumberReqModel = new ResetPhoneNumberReqModel();
                resetPhoneNumberReqModel.setNewPhone(phoneEt.getText().toString());
                resetPhoneNumberReqModel.setVerifyCode(codeTv.getText().toString());
                presenter.resetPhoneNumber(resetPhoneNumberReqModel);
                // The keyboard is hidden after the request has been handed to the presenter. The
                // result always arrives later through a callback.
                KeyboardUtils.hideKeyboardForView(phoneEt);
                EventTracker.logEventWithSource("\u66f4\u6362\u624b\u673a\u53f7-\u5df2\u767b\u5f55", "\u63d0\u4ea4");
                break;
            case R.id.activity_change_phone_sendCodeEt:
                // With an empty number, a toast is shown and nothing is sent, so no waiting
                // indicator is left showing. The number's format is not checked here.
                if (TextUtils.isEmpty(phoneEt.getText().toString())
                        ) {
                    AppUtils.showToast("\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7\uff01");
                    return;
                } else {
                    showWaiting();
                    SendResetPhoneVerifyCodeReqModel model = new SendResetPhoneVerifyCodeReqModel();
                    model.setNewPhone(phoneEt.getText().toString());
                    presenter.sendVerifyCode(model);
                    EventTracker.logEventWithSource("\u66f4\u6362\u624b\u673a\u53f7-\u5df2\u767b\u5f55", "\u53d1\u9001\u9a8c\u8bc1\u7801");
                }
                break;
            case R.id.activity_login_phone_hot:
                // Opens the hotline dialog. No request is made and no waiting indicator is shown.
                PhoneUtils.showHotlineDialog(this);
                EventTracker.logEventWithSource("\u66f4\u6362\u624b\u673a\u53f7-\u5df2\u767b\u5f55", "\u5ba2\u670d\u7535\u8bdd");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initView();
        EventTracker.logEventWithSource("\u66f4\u6362\u624b\u673a\u53f7-\u5df2\u767b\u5f55", "\u6253\u5f00");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was sent. Cancelling it stops ticks that would otherwise
        // update views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
