/*
 * Screen that sets or changes a login password or a withdrawal password, or resets a login
 * password, with the mode taken from a SetPasswordModel passed in as JSON. initData reads the
 * mode, key and reset flag, and configureViews shows or hides the original-password row and sets
 * titles, input types and length limits to match. A shared TextWatcher enables the save button
 * only when every required field has text. On save the input is validated, encrypted with AesUtil
 * and sent through the presenter, whose callbacks dismiss the waiting indicator, set the activity
 * result and close this screen together with a forgotten-password screen if one is open.
 */
package com.ixvoro.android.olddriver.view.my.setting.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.model.request.ChangePasswordReqModel;
import com.ixvoro.android.olddriver.model.request.PasswordSettingReqModel;
import com.ixvoro.android.olddriver.model.view.SetPasswordModel;
import com.ixvoro.android.olddriver.view.login.password.forget.ForgetPasswordAfterLoginActivity;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.BaseActivity;
import app.util.JsonUtils;
import router.Router;
import app.util.AesUtil;
import app.util.AppUtils;
import util.StringUtils;

public class SetPasswordTwoActivity extends BaseActivity implements PasswordSettingView {


    @BindView(R.id.activity_set_password_two_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_set_password_two_originalEt)
    EditText originalPasswordEt;
    @BindView(R.id.activity_set_password_two_originalLl)
    LinearLayout originalLl;
    @BindView(R.id.activity_set_password_two_newEt)
    EditText newPasswordEt;
    @BindView(R.id.activity_set_password_two_againEt)
    EditText againPasswordEt;
    @BindView(R.id.activity_set_password_two_original_eyeTv)
    ImageView passwordOriginalEyeIv;
    @BindView(R.id.activity_set_password_two_again_eyeTv)
    ImageView passwordAgainEyeIv;
    @BindView(R.id.activity_set_password_two_eyeTv)
    ImageView passwordEyeIv;
    @BindView(R.id.activity_set_password_two_saveBtn)
    Button saveBtn;
    @BindView(R.id.activity_set_password_two_original_line)
    View line;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.activity_login_password_forgetBtn)
    TextView btnForget;

    /**
     * Mode from SetPasswordModel, judging by the titles configureViews sets: 1 sets a login
     * password, 2 changes it, 3 sets a withdrawal password, 4 changes it. It stays 0 if no model
     * was passed.
     */
    private int passwordType;

    private SetPasswordModel passwordModel;
    TextWatcher textWatcher;
    PasswordSettingPresenter presenter;

    /**
     * When true with type 1, save sends a reset carrying key instead of an initial set.
     */
    private boolean reset;
    /**
     * Key from the model; it is sent with type 1 resets and type 3 sets. It starts empty until
     * initData replaces it.
     */
    private String key = "";


    @OnClick({R.id.activity_set_password_two_original_eyeTv, R.id.activity_set_password_two_again_eyeTv,
            R.id.activity_set_password_two_eyeTv, R.id.activity_set_password_two_saveBtn,
            R.id.activity_login_password_forgetBtn})
    void onClick(View view) {
        // Every bound click arrives here and is dispatched by view id: the three eye icons toggle
        // their own field, save validates and submits, and forget opens the recovery screen.
        switch (view.getId()) {
            case R.id.activity_set_password_two_original_eyeTv:
                togglePasswordVisibility(passwordOriginalEyeIv, originalPasswordEt);
                break;
            case R.id.activity_set_password_two_again_eyeTv:
                togglePasswordVisibility(passwordAgainEyeIv, againPasswordEt);
                break;
            case R.id.activity_set_password_two_eyeTv:
                togglePasswordVisibility(passwordEyeIv, newPasswordEt);
                break;
            case R.id.activity_set_password_two_saveBtn:
                String newPassword = newPasswordEt.getText().toString();
                String againPassword = againPasswordEt.getText().toString();
                // Login passwords (types 1 and 2) go through isInvalidPassword, and withdrawal
                // passwords (3 and 4) must be six digits. For example, type 3 with 12345 shows the
                // six-digit toast and stops, while 123456 goes on. Other type values skip the
                // format check.
                if (passwordType == 1 || passwordType == 2) {
                    if (StringUtils.isInvalidPassword(newPassword)) {
                        AppUtils.showToast("密码要求数字,字母,符号两种或三种组合的6-15位，请重新设置");
                        return;
                    }
                } else if (passwordType == 3 || passwordType == 4) {
                    if (!StringUtils.isSixDigitCode(newPassword)) {
                        AppUtils.showToast("密码要求6位数字，请重新设置");
                        return;
                    }
                }
                // The match check comes after the format check, so a bad format is reported first
                // even when the two entries also differ.
                if (!newPassword.equals(againPassword)) {
                    AppUtils.showToast("两次输入密码不一致");
                    return;
                }

                // showWaiting comes before each presenter call because every presenter outcome,
                // including the no-network case, ends in onFail or a success callback, and each of
                // those calls dismissWaiting.
                if (passwordType == 1) {
                    showWaiting();
                    // A reset sends the model's key along with the new password and goes through
                    // resetPassword, not setPasswordInitial.
                    if (reset) {
                        PasswordSettingReqModel model = new PasswordSettingReqModel();
                        model.setKey(key);
                        model.setPassword(AesUtil.encrypt(newPasswordEt.getText().toString()));
                        presenter.resetPassword(model);
                    } else {
                        // 设置登录密码
                        PasswordSettingReqModel model = new PasswordSettingReqModel();
                        model.setPassword(AesUtil.encrypt(newPasswordEt.getText().toString()));
                        presenter.setPasswordInitial(model);
                    }
                } else if (passwordType == 2) {
                    // 修改登录密码
                    showWaiting();
                    // Both the original and the new password are encrypted; configureViews shows
                    // the original field for this type.
                    ChangePasswordReqModel model = new ChangePasswordReqModel();
                    model.setPassword(AesUtil.encrypt(originalPasswordEt.getText().toString()));
                    model.setNewPassword(AesUtil.encrypt(newPasswordEt.getText().toString()));
                    presenter.changePassword(model);

                } else {
                    // 提现密码
                    PasswordSettingReqModel model = new PasswordSettingReqModel();
                    model.setPassword(AesUtil.encrypt(newPasswordEt.getText().toString()));
                    // Type 3 sends the key and type 4 sends the encrypted old password; any other
                    // type that reaches this branch sends neither.
                    if (passwordType == 3) {
                        model.setKey(key);
                    } else if (passwordType == 4) {
                        model.setOldPassword(AesUtil.encrypt(originalPasswordEt.getText().toString()));
                    }
                    showWaiting();
                    presenter.setWithdrawPassword(model);
                }
                break;
            case R.id.activity_login_password_forgetBtn:
                ForgetPasswordAfterLoginActivity.startWithType(passwordType);
                break;
            default:
                break;
        }
    }

    /**
     * The icon's selected state doubles as the visibility flag: selected means plain text through
     * HideReturnsTransformationMethod, unselected means masked.
     */
    private void togglePasswordVisibility(ImageView passwordEyeIv, EditText passwordEt) {
        if (passwordEyeIv.isSelected()) {
            passwordEyeIv.setSelected(false);
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEyeIv.setSelected(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password_two);
        // Binding must run before initView, which reads toolbar, the password fields and saveBtn.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupToolbar(toolbar);
        passwordModel = new SetPasswordModel();
        presenter = new PasswordSettingPresenterImpl(this);
        // Recomputes the whole enable state on any edit, so one watcher attached to several fields
        // keeps the button consistent whichever field changes.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with new and again filled but original empty, type 4 keeps save
                // disabled, while type 3 enables it.
                if (TextUtils.isEmpty(newPasswordEt.getText().toString()) || TextUtils.isEmpty(againPasswordEt.getText().toString())) {
                    saveBtn.setEnabled(false);
                } else {
                    // 验证是否输入了原始密码
                    if ((passwordType == 2 || passwordType == 4) && TextUtils.isEmpty(originalPasswordEt.getText().toString())) {
                        // 已经设置过密码 需要输入原始密码
                        // 若检测到没有原始密码  则按钮不启用
                        saveBtn.setEnabled(false);
                    } else {
                        saveBtn.setEnabled(true);
                    }
                }
            }
        };
        // Only new and again are watched here; configureViews adds the original field for types 2
        // and 4, so textWatcher must exist before configureViews runs.
        newPasswordEt.addTextChangedListener(textWatcher);
        againPasswordEt.addTextChangedListener(textWatcher);
        // Starts disabled because the watcher fires only on edits and no text has been entered
        // yet.
        saveBtn.setEnabled(false);
    }

    /**
     * Serializes the model to JSON under the recordId key and opens this screen for a result with
     * request code 90, which the set and withdraw success callbacks answer with RESULT_OK.
     */
    public static void launch(SetPasswordModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("recordId", JsonUtils.toJson(model));
        Router.getInstance().to(SetPasswordTwoActivity.class)
                .withExtras(bundle)
                .forResult(90);
    }

    @Override
    public void initData(Bundle data) {
        // Without recordId the fields keep their defaults (type 0, empty key, no reset), and
        // configureViews then changes no widgets.
        if (data.containsKey("recordId")) {
            passwordModel = JsonUtils.fromJson(data.getString("recordId"), SetPasswordModel.class);
            passwordType = passwordModel.getType();
            key = passwordModel.getKey();
            reset = passwordModel.isReset();
        }
        // Runs after the type is read, since every branch in configureViews depends on
        // passwordType.
        configureViews();

    }

    /**
     * Finishes whichever ForgetPasswordAfterLoginActivity and SetPasswordTwoActivity the Router
     * stack returns, so a flow entered through the recovery screen closes both screens at once. A
     * null lookup is skipped.
     */
    void closeActivities(){
        Activity forgetActivity = Router.getActivityStack().findActivity(ForgetPasswordAfterLoginActivity.class);
        if (forgetActivity != null) {
            forgetActivity.finish();
        }
        Activity setPasswordTwoActivity = Router.getActivityStack().findActivity(SetPasswordTwoActivity.class);
        if (setPasswordTwoActivity != null) {
            setPasswordTwoActivity.finish();
        }
    }

    /**
     * Types 1 and 3 hide the original-password row, its divider and the forget link, while 2 and 4
     * show them. Login modes allow 15 characters of text and withdrawal modes 6 digits, matching
     * the checks made on save.
     */
    public void configureViews() {
        if (passwordType == 1 || passwordType == 3) {
            // 设置密码
            originalLl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btnForget.setVisibility(View.GONE);
            if (passwordType == 1) {
                toolbar.setTitle("设置登录密码");
                tvContent.setText("以字母或数字符号组成6-15位新密码");
                newPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                againPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                againPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            } else {
                toolbar.setTitle("设置提现密码");
                tvContent.setText("以数字组成6位新密码");
                newPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                againPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                newPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                againPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            }
        } else if (passwordType == 2 || passwordType == 4) {
            // 修改密码  另有原密码
            originalLl.setVisibility(View.VISIBLE);
            // Added only in the modes that need the original password, so an empty original field
            // can keep save disabled.
            originalPasswordEt.addTextChangedListener(textWatcher);
            line.setVisibility(View.VISIBLE);
            btnForget.setVisibility(View.VISIBLE);
            if (passwordType == 2) {
                toolbar.setTitle("修改登录密码");
                tvContent.setText("以字母或数字符号组成6-15位新密码");
                newPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                againPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                originalPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                newPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                againPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                originalPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                toolbar.setTitle("修改提现密码");
                tvContent.setText("以数字组成6位新密码");
                newPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                againPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                originalPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                newPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                againPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                originalPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
        }
    }

    /**
     * Shared failure path for no network, server refusals and transport errors; dismissing the
     * indicator here keeps it from staying up after any failed call.
     */
    @Override
    public void onFail(String result) {
        dismissWaiting();
        AppUtils.showToast(result);
    }

    @Override
    public void onPasswordSetResult(Boolean result) {

        dismissWaiting();
        AppUtils.showToast("设置成功");

        // The type goes back to the caller that started this screen with request code 90.
        Intent intent = new Intent();
        intent.putExtra("type", passwordType);
        setResult(RESULT_OK, intent);

        closeActivities();

    }

    @Override
    public void onPasswordSetStringResult(String result) {
        dismissWaiting();
        AppUtils.showToast("设置成功");

        Intent intent = new Intent();
        intent.putExtra("type", passwordType);
        setResult(RESULT_OK, intent);

        closeActivities();
    }

    /**
     * Reached only from changePassword; unlike the other success callbacks it sets no result, so a
     * caller waiting on request 90 gets RESULT_CANCELED.
     */
    @Override
    public void onPasswordSetDone(Boolean result) {
        dismissWaiting();
        AppUtils.showToast("设置成功");
        closeActivities();
    }
}
