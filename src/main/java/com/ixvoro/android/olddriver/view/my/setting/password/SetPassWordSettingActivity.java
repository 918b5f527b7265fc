/*
 * Verifies an SMS code for the phone of the user stored in AppPreferences before moving on to the
 * next password step. The phone is shown masked, while sending and checking the code go through
 * SetPasswordPresenterImpl. The presenter answers through onSendCodeSuccess, onVerifySuccess and
 * onError, each of which dismisses the waiting indicator that the click handler shows. A
 * successful check passes the returned phone to SetPasswordTwoActivity, and any RESULT_OK that
 * comes back to this activity closes it.
 */
package com.ixvoro.android.olddriver.view.my.setting.password;

import app.util.PhoneUtils;
import util.StringUtils;
import app.config.AppPreferences;
import router.Router;
import app.util.AppUtils;
import app.base.ui.BaseActivity;
import android.app.Activity;
import android.content.Intent;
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

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;
import com.ixvoro.android.olddriver.model.view.SetPasswordModel;

public class SetPassWordSettingActivity extends BaseActivity implements SetPasswordContract.SetPasswordView{

    @BindView(R.id.activity_set_password_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_set_password_originalEt)
    TextView phoneEt;
    @BindView(R.id.activity_set_password_newEt)
    EditText codeTv;
    @BindView(R.id.activity_set_password_saveBtn)
    Button saveBtn;
    @BindView(R.id.activity_set_password_sendCodeEt)
    TextView sendCodeTv;

    /**
     * Created in initViews with this activity as its view, so its results arrive on the callbacks
     * below.
     */
    SetPasswordContract.SetPasswordPresenter presenter;
    /**
     * Read once in initViews and may be null; in that case no code is sent and the verify request
     * goes out without a phone.
     */
    private UserModel user;

    /**
     * Opens this screen through the app Router instead of an Intent built by the caller.
     */
    public static void start() {
        Router.getInstance().to(SetPassWordSettingActivity.class).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Binding must come before initViews, which reads every bound view.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setupToolbar(toolbar);
        presenter = new SetPasswordPresenterImpl(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only codeTv carries this watcher, so the button is rechecked on each edit of the
                // code, while the phone label is read as it stands at that moment.
                if(!TextUtils.isEmpty(phoneEt.getText().toString()) && !TextUtils.isEmpty(codeTv.getText().toString())) {
                    saveBtn.setEnabled(true);
                }else{
                    saveBtn.setEnabled(false);
                }
            }
        };
        codeTv.addTextChangedListener(watcher);
        // Starts disabled because no text change has fired yet.
        saveBtn.setEnabled(false);
        user = AppPreferences.getInstance().getUserInfo();
        if(user != null){
            // The label shows the phone masked by maskMobile, while both requests below send the
            // raw user.phone.
            phoneEt.setText(StringUtils.maskMobile(user.phone));      }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK closes this screen, so a step started for result that
        // reports success also takes this one off the back stack.
        if(resultCode == Activity.RESULT_OK){
            finish();
        }
    }

    @OnClick({R.id.activity_set_password_saveBtn,R.id.activity_set_password_sendCodeEt,R.id.activity_login_phone_hot})
    void onClick(View view){
        // The send and save branches both show a waiting indicator before calling the presenter,
        // and its callbacks dismiss it.
        switch (view.getId()){
            case R.id.activity_set_password_sendCodeEt:
                showWaiting();
                if(user != null) {
                    presenter.sendCode(user.phone);
                }
                break;

            case R.id.activity_set_password_saveBtn:
                showWaiting();
                VerifyLoginReqModel verifyLoginReqModel = new VerifyLoginReqModel();
                if(user != null) {
                    verifyLoginReqModel.phone = user.phone;
                }
                // The code is sent exactly as typed, without trimming.
                verifyLoginReqModel.verifyCode = codeTv.getText().toString();

                presenter.verifyCode(verifyLoginReqModel);
                break;

            case R.id.activity_login_phone_hot:
                PhoneUtils.showHotlineDialog(this);
                break;

        }

    }

    CountDownTimer countDownTimer;

    /**
     * Runs a 60-second countdown on the send-code label, ticking once per second, and cancels any
     * earlier timer first so that two timers never write the same label.
     */
    void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows as 59s.
                sendCodeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Puts the send-code text back when the minute ends.
                sendCodeTv.setText(R.string.send_code);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onSendCodeSuccess(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
        // The countdown starts only after the presenter reports a successful send, not on the
        // click.
        startCountDown();
    }



    @Override
    public void onVerifySuccess(String phone) {
        dismissWaiting();
        SetPasswordModel setPasswordModel = new SetPasswordModel();
        // Uses type 1 with the phone from the presenter's callback as key, not user.phone.
        setPasswordModel.setType(1);
        setPasswordModel.setKey(phone);
        SetPasswordTwoActivity.launch(setPasswordModel);

    }

    @Override
    public void onError(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initData(Bundle bundle) {

    }

}
