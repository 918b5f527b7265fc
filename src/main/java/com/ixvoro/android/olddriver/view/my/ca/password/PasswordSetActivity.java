/*
 * Collects an 8-character signing password in two passes, entry then confirmation, and returns it
 * to the caller through setResult. Completing the first PassWordLayout swaps the screen to the
 * second layout and a confirm button; back press, the mismatch dialog and the completion listeners
 * move between these two stages by toggling visibility. The mode read in initData picks the
 * outcome. Mode 1 returns the password directly. Any other mode first takes a photo and waits for
 * a CaPicEvent on the EventBus, then returns the photo URL and password together as JSON.
 */
package com.ixvoro.android.olddriver.view.my.ca.password;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.ui.BaseActivity;

import app.util.KeyboardUtils;

import app.picture.ImageUtils;

import capture.CaPictureUtils;

import app.util.JsonUtils;

import com.ixvoro.android.olddriver.model.event.CaPicEvent;
import com.ixvoro.android.olddriver.model.request.ResetReqModel;
import com.ixvoro.android.olddriver.view.widget.password.PassWordLayout;
import com.ixvoro.android.youhuodriver.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordSetActivity extends BaseActivity {

    @BindView(R.id.activity_ca_password_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_ca_password_title)
    EditText titleTv;
    @BindView(R.id.activity_ca_password_tip)
    TextView tipTV;
    @BindView(R.id.activity_ca_password_passLayout)
    PassWordLayout passWordLayout;
    @BindView(R.id.activity_ca_password_passLayoutSecond)
    PassWordLayout passWordLayoutSecond;
    @BindView(R.id.fragment_ca_password_btn_confirm)
    Button confirmBtn;

    /**
     * Stays 1 when the starting bundle has no EXTRA_PASSWORD_FROM entry, so by default the
     * password is returned without a photo.
     */
    private int mode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ca_password);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; onEvent receives CaPicEvent posts only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        setupToolbar(toolbar);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle.containsKey("EXTRA_PASSWORD_FROM")) {
            mode = bundle.getInt("EXTRA_PASSWORD_FROM");
        }
    }

    @Override
    public void onBackPressed() {
        //判断当前状态的
        if (confirmBtn.getVisibility() == View.VISIBLE) {
            // A visible confirm button marks the confirmation stage, so back returns to the first
            // entry and clears only the second password; in the first stage back leaves the
            // activity.
            titleTv.setText("设置8位签名密码");
            tipTV.setText(getResources().getString(R.string.ca_password_tip));
            passWordLayout.setVisibility(View.VISIBLE);
            passWordLayoutSecond.setVisibility(View.GONE);
            passWordLayoutSecond.clearPassword();
            confirmBtn.setVisibility(View.GONE);
            // Re-enabled even though it is hidden; onPasswordComplete disables it again the next
            // time the confirmation stage opens.
            confirmBtn.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.fragment_ca_password_btn_confirm})
    void onClick(View view) {
        if (view.getId() == R.id.fragment_ca_password_btn_confirm) {
            // The two entries are compared as typed; a mismatch opens the dialog and keeps the
            // activity open.
            if (passWordLayout.getPassString().equals(passWordLayoutSecond.getPassString())) {
                // Mode 1 ends here, with the plain password under the data extra.
                if (mode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("data", passWordLayout.getPassString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (ImageUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
                    CaPictureUtils.init(this);
                    // The activity stays open; the result is set later in onEvent once a
                    // CaPicEvent arrives.
                    CaPictureUtils.takePicture(this);
                }
            } else {//密码不一致
                showPasswordMismatchDialog();
            }
        }
    }

    private void initView() {
        confirmBtn.setVisibility(View.GONE);
        passWordLayout.setPwdChangeListener(new PassWordLayout.PassWordChangeListener() {
            @Override
            public void onPasswordComplete(String s) {
                titleTv.setText("确认8位签名密码");
                tipTV.setText("与签名密码一致");
                passWordLayout.setVisibility(View.GONE);
                passWordLayoutSecond.setVisibility(View.VISIBLE);
                confirmBtn.setVisibility(View.VISIBLE);
                // Kept disabled until the second entry is complete, as the second layout's
                // listeners below decide.
                confirmBtn.setEnabled(false);
                KeyboardUtils.hideKeyboardForView(titleTv);
            }

            @Override
            public void onPasswordCleared() {
            }

            @Override
            public void onPasswordChanged(String s) {
            }
        });

        passWordLayoutSecond.setPwdChangeListener(new PassWordLayout.PassWordChangeListener() {
            @Override
            public void onPasswordComplete(String s) {
                KeyboardUtils.hideKeyboardForView(titleTv);
                confirmBtn.setEnabled(true);
            }

            @Override
            public void onPasswordCleared() {
            }

            @Override
            public void onPasswordChanged(String s) {
                // Runs on every edit, so deleting a character after completion disables confirm
                // again; for example 7 characters disable it and 8 enable it.
                if (passWordLayoutSecond.getPassString().length() != 8) {
                    confirmBtn.setEnabled(false);
                } else {
                    confirmBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * 密码不同
     **/
    private void showPasswordMismatchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("密码不一致");
        builder.setMessage("确认密码请与签名密码一致");
        builder.setPositiveButton("重新设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reset clears both entries and returns to the first stage, while cancel below
                // only clears the confirmation and stays on that stage.
                passWordLayoutSecond.clearPassword();
                passWordLayout.clearPassword();
                confirmBtn.setVisibility(View.GONE);
                titleTv.setText("设置8位签名密码");
                tipTV.setText(getResources().getString(R.string.ca_password_tip));
                passWordLayout.setVisibility(View.VISIBLE);
                passWordLayoutSecond.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                passWordLayoutSecond.clearPassword();
                dialog.dismiss();
            }
        });
        builder.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CaPicEvent event) {
        if (null == event) {
            return;
        }
        final ResetReqModel reqModel = new ResetReqModel();
        reqModel.img = event.picUrl;
        // The pin is read from the second layout, which matches the first because the camera path
        // is reached only after the two strings were equal.
        reqModel.pin = passWordLayoutSecond.getPassString();
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(reqModel));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, is routed to onBackPressed, and returning false leaves the key
        // event unconsumed.
        onBackPressed();
        return false;
    }
}
