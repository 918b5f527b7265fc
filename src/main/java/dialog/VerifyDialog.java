/*
 * A dialog that asks for a withdrawal password or an SMS code. It reports each entry to the caller
 * through Kotlin function callbacks. The mode and the callbacks are set before the dialog is
 * shown. In SMS mode, startCountdown locks the send-code button until its timer ends.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvoro.android.youhuodriver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Asks for the withdrawal password (type 1) or an SMS code (type 2) before a withdrawal.
 */
public class VerifyDialog extends Dialog {
    /**
     * It is read only once, in onCreate, so setVerifyType must run before the dialog is first
     * shown. Any value other than 1 selects SMS-code mode.
     */
    private int verifyType = 1;
    private Function1<String, Unit> onPasswordInputListener;
    private Function0<Unit> onSetPasswordListener;
    private Function0<Unit> onCancelListener;
    private CountDownTimer countDownTimer;
    private EditText inputEt;
    private TextView sendCodeTv;

    public VerifyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify);
        inputEt = findViewById(R.id.et_verify_code);
        sendCodeTv = findViewById(R.id.btn_get_verify_code);
        TextView titleTv = findViewById(R.id.tv_verify_title);
        TextView forgetTv = findViewById(R.id.tv_verify_forget);
        // Password mode shows the forget link and hides the send-code button; code mode does the
        // reverse.
        boolean byPassword = verifyType == 1;
        titleTv.setText(byPassword ? "请输入提现密码" : "请输入验证码");
        forgetTv.setVisibility(byPassword ? View.VISIBLE : View.GONE);
        sendCodeTv.setVisibility(byPassword ? View.GONE : View.VISIBLE);
        forgetTv.setOnClickListener(v -> {
            if (onSetPasswordListener != null) {
                onSetPasswordListener.invoke();
            }
        });
        // Tapping the button does not start a countdown by itself; the callback is expected to
        // request a code and call startCountdown.
        sendCodeTv.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.invoke();
            }
        });
        findViewById(R.id.btn_verify_cancel).setOnClickListener(v -> dismiss());
        // The confirm button does not dismiss the dialog. Blank or whitespace-only input is
        // ignored, and closing the dialog is left to the callback.
        findViewById(R.id.btn_verify_confirm).setOnClickListener(v -> {
            String input = inputEt.getText().toString().trim();
            if (!input.isEmpty() && onPasswordInputListener != null) {
                onPasswordInputListener.invoke(input);
            }
        });
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public void setOnPasswordInputListener(Function1<String, Unit> listener) {
        this.onPasswordInputListener = listener;
    }

    public void setOnSetPasswordListener(Function0<Unit> listener) {
        this.onSetPasswordListener = listener;
    }

    /** In SMS-code mode: called when the user asks for a code. */
    public void setOnCancelListener(Function0<Unit> listener) {
        this.onCancelListener = listener;
    }

    public boolean isVisible() {
        return isShowing();
    }

    /** Starts the resend countdown; without a timer of the caller's, a 60 s one. */
    public void startCountdown(CountDownTimer timer) {
        // Cancelling the earlier timer keeps two countdowns from writing to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A timer passed in by the caller is started as it is and does not touch the button. Only
        // the default timer updates the label.
        countDownTimer = timer != null ? timer : new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button exists only after onCreate, so a countdown started before the dialog
                // is shown skips the view updates.
                if (sendCodeTv != null) {
                    sendCodeTv.setEnabled(false);
                    // Integer division rounds down. For example, 59400 ms left shows "59s".
                    sendCodeTv.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (sendCodeTv != null) {
                    sendCodeTv.setEnabled(true);
                    sendCodeTv.setText("获取验证码");
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // Cancelling here stops a running timer from changing the views of a dismissed dialog. The
        // cancel button reaches this method too.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
