/*
 * Screen where the user types a new password twice and then either sets it or, when opened with
 * origin 2, resets it using a key passed in. onCreate inflates the data binding and initView
 * attaches one text watcher and one click listener to the views. initData reads the origin and key
 * from the bundle and shows or hides the back and skip buttons. The confirm button is enabled only
 * while both fields have text. Its click checks the password rule and the match, encrypts the
 * password and calls the presenter. Success arrives in onPasswordSet, and failure in onFail, which
 * hides the waiting indicator and shows a toast.
 */
package com.ixvoro.android.olddriver.view.login.password.set;

import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.config.AppPreferences;
import app.databinding.PasswordResetBinding;
import router.Router;
import setpassword.SetPasswordPresenter;
import setpassword.SetPasswordPresenterImpl;
import setpassword.SetPasswordView;
import app.util.AesUtil;
import app.util.AppUtils;
import util.StringUtils;
import app.util.StatusBarHelper;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.request.PasswordSettingReqModel;
import com.ixvoro.android.olddriver.view.login.selectusertype.SelectUserTypeActivity;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.youhuodriver.R;

public class SetPasswordActivity extends BaseActivity implements SetPasswordView {
    /**
     * Sent only on the reset path (origin 2); it stays null when the screen was opened through
     * start without a key.
     */
    private String passwordKey;
    /**
     * Origin of the screen, 0 when the bundle lacks it. A value of 1 hides back, shows skip and
     * navigates on after success. A value of 2 attaches the key and calls resetPassword. Any other
     * value shows back, hides skip and calls setPassword.
     */
    int passwordFrom;
    private PasswordResetBinding binding;
    private SetPasswordPresenter presenter;

    /**
     * One listener serves every clickable view and picks the action by comparing the clicked
     * view's identity with the binding's views.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.confirmBtn) {
                String password = binding.passwordEdit.getText().toString();
                String passwordAgain = binding.passwordAgainEdit.getText().toString();
                // The rule is checked before the match, so an invalid first entry is reported even
                // when the two entries differ.
                if (StringUtils.isInvalidPassword(password)) {
                    AppUtils.showToast("密码要求数字,字母,符号两种或三种组合的6-15位，请重新设置");
                    return;
                }
                if (!password.equals(passwordAgain)) {
                    AppUtils.showToast("两次输入密码不一致");
                    return;
                }
                // The waiting indicator is dismissed by onFail. On success, onPasswordSet finishes
                // the screen instead.
                showWaiting();
                PasswordSettingReqModel request = new PasswordSettingReqModel();
                // Only the encrypted form of the password goes into the request; the text is read
                // again from the field, which gives the same value checked above.
                request.setPassword(AesUtil.encrypt(binding.passwordEdit.getText().toString()));
                // Origin 2 is the only path that sends the key, and it uses resetPassword instead
                // of setPassword.
                if (passwordFrom == 2) {
                    request.setKey(passwordKey);
                    presenter.resetPassword(request);
                } else {
                    presenter.setPassword(request);
                }
            } else if (v == binding.passwordEye) {
                // The eye's selected state tracks whether the text is visible: selected means
                // plain text. The first field is switched through its transformation method.
                if (binding.passwordEye.isSelected()) {
                    binding.passwordEye.setSelected(false);
                    binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.passwordEye.setSelected(true);
                }
            } else if (v == binding.passwordAgainEye) {
                // The second field is switched through its input type instead, between the
                // password and visible-password variations.
                if (binding.passwordAgainEye.isSelected()) {
                    binding.passwordAgainEye.setSelected(false);
                    binding.passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    binding.passwordAgainEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.passwordAgainEye.setSelected(true);
                }
            } else if (v == binding.skip) {// 跳过设置密码，直接进入主页或选择用户类型页
                // Skip sends a stored user of type 4 to user-type selection with true, any other
                // stored user to the main screen with its scene id, and no stored user to the
                // plain main screen. In every case the screen then closes.
                UserModel u = AppPreferences.getInstance().getUserInfo();
                if (u != null) {
                    if (u.getUserType() == 4) {
                        SelectUserTypeActivity.start(true);
                    } else {
                        MainActivity.startWithSceneId(u.getSceneId());
                    }
                } else {
                    MainActivity.start();
                }
                finish();
            } else if (v == binding.back) {
                // Only origin 2 closes the screen here; for other origins this click has no
                // effect.
                if (passwordFrom == 2) {
                    finish();
                }
            } else if (v == binding.clearPassword) {
                binding.passwordEdit.setText("");
            } else if (v == binding.clearPasswordAgain) {
                binding.passwordAgainEdit.setText("");
            }
        }
    };


    /**
     * Checks only that both fields are non-empty; the password rule and the match are checked
     * later, on the confirm click.
     */
    private boolean isInputValid() {
        String password = binding.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) return false;
        String passwordAgain = binding.passwordAgainEdit.getText().toString();
        if (TextUtils.isEmpty(passwordAgain)) return false;
        return true;
    }

    /**
     * 设置密码
     *
     * @param passwordFrom 页面来源
     */
    public static void start(int passwordFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt("PASSWORD_FROM", passwordFrom);
        Router.getInstance()
                .setBundle(bundle)
                .setTarget(SetPasswordActivity.class)
                .go();
    }

    /**
     * 设置密码
     *
     * @param passwordFrom 页面来源
     */
    public static void startWithKey(String key,int passwordFrom) {
        // The key is stored under "PASSWORD_KRY", the exact spelling initData looks for; renaming
        // one side would silently drop the key.
        Bundle bundle = new Bundle();
        bundle.putString("PASSWORD_KRY", key);
        bundle.putInt("PASSWORD_FROM",passwordFrom);
        Router.getInstance()
                .setBundle(bundle)
                .setTarget(SetPasswordActivity.class)
                .go();
    }

    /**
     * The presenter is created here, so confirm clicks depend on onCreate having run. Confirm
     * starts disabled, and a single watcher on both fields re-evaluates isInputValid after every
     * edit.
     */
    private void initView() {
        presenter = new SetPasswordPresenterImpl(this);
        binding.confirmBtn.setEnabled(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.confirmBtn.setEnabled(isInputValid());
            }
        };
        binding.passwordEdit.addTextChangedListener(textWatcher);
        binding.passwordAgainEdit.addTextChangedListener(textWatcher);

        binding.confirmBtn.setOnClickListener(clickListener);
        binding.passwordEye.setOnClickListener(clickListener);
        binding.passwordAgainEye.setOnClickListener(clickListener);
        binding.skip.setOnClickListener(clickListener);
        binding.back.setOnClickListener(clickListener);
        binding.clearPassword.setOnClickListener(clickListener);
        binding.clearPasswordAgain.setOnClickListener(clickListener);
    }

    @Override
    public void onFail(String msg) {
        dismissWaiting();
        AppUtils.showToast(msg);
    }

    /**
     * The success argument is not read. Origin 1 goes on to user-type selection (passing false)
     * for user type 4, or to the main screen otherwise. Every origin then finishes.
     */
    @Override
    public void onPasswordSet(Boolean success) {
        if (passwordFrom == 1) {
            if (AppPreferences.getInstance().getUserInfo().getUserType() == 4) {
                SelectUserTypeActivity.start(false);
            }else {
                MainActivity.start();
            }
        }
        finish();
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle.containsKey("PASSWORD_FROM")) {
            passwordFrom = bundle.getInt("PASSWORD_FROM");
        }
        if (bundle.containsKey("PASSWORD_KRY")) {
            passwordKey = bundle.getString("PASSWORD_KRY");
        }
        if (passwordFrom == 1) {
            binding.back.setVisibility( View.INVISIBLE);
        } else {
            binding.back.setVisibility( View.VISIBLE);
            binding.skip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this, true);
    }

    /**
     * The system back key always opens the main screen and closes this one, whatever the origin,
     * unlike the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which dereferences it for every listener it
        // attaches.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_login_set_password);
        initView();
    }

}
