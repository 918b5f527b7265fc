/*
 * Checks a logged-in user's SMS code before a password reset, using the phone stored in
 * AppPreferences rather than a typed one. The launch type picks the flow. initData maps 2 to 1 for
 * the login password and 4 to 3 for the withdrawal password. That mapped value decides which
 * presenter calls the send-code and confirm clicks make, and it is passed on to
 * SetPasswordTwoActivity. ButterKnife binds the views in onCreate before initView runs. The
 * confirm button is enabled only while a code is typed.
 */
package com.ixvoro.android.olddriver.view.login.password.forget;

import android.graphics.Paint;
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
import app.util.AppUtils;
import util.StringUtils;
import app.util.PhoneUtils;

import com.ixvoro.android.olddriver.model.request.VerifyLoginReqModel;
import com.ixvoro.android.olddriver.model.view.SetPasswordModel;
import com.ixvoro.android.olddriver.view.my.setting.password.SetPasswordTwoActivity;
import com.ixvoro.android.youhuodriver.R;

import router.Router;
import app.util.JsonUtils;

public class ForgetPasswordAfterLoginActivity extends BaseActivity implements ForgetPasswordView {
    private ForgetPasswordPresenter presenter;

    @BindView(R.id.activity_login_phone_hot)
    TextView hotPhoneTv;
    @BindView(R.id.activity_login_code_sendTv)
    TextView getCodeBtn;
    @BindView(R.id.activity_login_nextBtn)
    Button sureBtn;
    @BindView(R.id.activity_login_codeEt)
    EditText codeEdit;
    @BindView(R.id.activity_login_phone_tip)
    TextView tipTv;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Holds the mapped flow, 1 or 3 after initData maps 2 or 4. Any other launch value is kept as
     * given, and a missing extra leaves 0; neither matches a branch in onClick.
     */
    private int type;

    private CountDownTimer countDownTimer;

    /**
     * Only the code field is checked because the phone comes from the stored user.
     */
    private boolean isCodeEntered() {
        return !TextUtils.isEmpty(codeEdit.getText().toString());
    }

    /**
     * Puts the type under the extra name type, the key initData reads.
     */
    public static void startWithType(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Router.getInstance()
                .to(ForgetPasswordAfterLoginActivity.class)
                .to(ForgetPasswordAfterLoginActivity.class)
                .withExtras(bundle)
                .start();
    }

    @Override
    public void initData(Bundle bundle) {
        // Without the extra, type stays 0 and the toolbar title is left unchanged.
        if (bundle != null && bundle.containsKey("type")) {
            type = bundle.getInt("type");
            if (type == 2) {
                type = 1;
                toolBar.setTitle("忘记登录密码");

            } else if (type == 4) {
                type = 3;
                toolBar.setTitle("忘记提现密码");
            }
        }
    }

    private void initView() {
        {
            presenter = new ForgetPasswordPresenterImpl(this);
        }

        {
            tipTv.setVisibility(View.VISIBLE);
            // Shows the stored phone masked by StringUtils.maskMobile. This needs a stored user in
            // AppPreferences, since its phone is read directly.
            tipTv.setText("将发送短信验证码至手机号" + StringUtils.maskMobile(AppPreferences.getInstance().getUserInfo().phone));
            hotPhoneTv.getPaint().setFlags(hotPhoneTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            sureBtn.setText("确认");
            sureBtn.setEnabled(false);

            //讲返回事件放置在toolbar的返回事件中
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    sureBtn.setEnabled(isCodeEntered());
                }
            };
            codeEdit.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Handles the four views wired by ButterKnife; going back is handled by the toolbar navigation
     * listener instead.
     */
    @OnClick({R.id.activity_login_code_sendTv, R.id.activity_login_phone_hot, R.id.activity_login_nextBtn, R.id.activity_login_delete_codeTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_code_sendTv:
                //获取验证码
                showWaiting();
                // Type 1 sends an SMS to the stored phone and type 3 requests the default code
                // with no phone argument; any other type sends no request.
                if (type == 1) {
                    showWaiting();
                    presenter.sendSmsCode(AppPreferences.getInstance().getUserInfo().phone);

                } else if (type == 3) {
                    showWaiting();
                    presenter.requestDefaultCode();
                }
                EventTracker.logEventWithSource("忘记密码", "发送验证码");
                break;

            case R.id.activity_login_phone_hot:
                //拨打电话
                PhoneUtils.showHotlineDialog(ForgetPasswordAfterLoginActivity.this);
                EventTracker.logEventWithSource("忘记密码", "客服电话");
                break;

            case R.id.activity_login_nextBtn:
                //下一步
                showWaiting();
                // Type 1 verifies the stored phone together with the typed code; type 3 only
                // checks the typed code.
                if (type == 1) {
                    VerifyLoginReqModel model = new VerifyLoginReqModel();
                    model.phone = AppPreferences.getInstance().getUserInfo().phone;
                    model.verifyCode = codeEdit.getText().toString();
                    showWaiting();
                    presenter.verifyAccount(model);

                } else if (type == 3) {
                    showWaiting();
                    presenter.checkCode(codeEdit.getText().toString());
                }
                EventTracker.logEventWithSource("忘记密码", "确认");
                break;

            case R.id.activity_login_delete_codeTv:
                codeEdit.setText("");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_check_code);
        ButterKnife.bind(this);

        initView();

        EventTracker.logEventWithSource("忘记密码", "打开");
    }

    @Override
    public void onFail(String msg) {
        AppUtils.showToast(msg);

        dismissWaiting();
    }


    @Override
    public void onVerifySuccess(String recordId) {
        dismissWaiting();

        Bundle bundle = new Bundle();
        SetPasswordModel model = new SetPasswordModel();
        model.setReset(true);
        model.setType(type);
        model.setKey(recordId);
        // Serializes a SetPasswordModel to JSON under the extra name recordId. The model carries
        // the reset flag, the mapped type and the record id from verification.
        bundle.putString("recordId", JsonUtils.toJson(model));
        Router.getInstance()
                .withExtras(bundle)
                .to(SetPasswordTwoActivity.class)
                .start();
    }

    @Override
    public void onCodeSent(String msg) {
        AppUtils.showToast(msg);

        dismissWaiting();
        // Disables the send-code view, then hands it and the countDownTimer field to the countdown
        // helper.
        getCodeBtn.setEnabled(false);
        AppUtils.startResendCountdown(this, getCodeBtn, countDownTimer);
    }
}
