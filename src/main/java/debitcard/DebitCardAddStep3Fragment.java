/*
 * Shows the verification-code step of adding a debit card: a code field, a send-code label that
 * counts down, a next button and a hotline button. The countdown starts as soon as the view is
 * created and is cancelled in onDestroyView. All clicks go through one debounced listener.
 */
package debitcard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseFragment;
import app.click.DebouncedClickListener;
import app.databinding.VerifyCodeBinding;
import app.util.AppUtils;
import app.util.PhoneUtils;

import com.ixvoro.android.youhuodriver.R;

public class DebitCardAddStep3Fragment extends BaseFragment {

    private VerifyCodeBinding binding;

    private CountDownTimer countDownTimer;

    public static DebitCardAddStep3Fragment newInstance() {
        Bundle args = new Bundle();
        DebitCardAddStep3Fragment fragment = new DebitCardAddStep3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (view == binding.tvSendCode) {
                // the send-code button has no action here
            } else if (view == binding.nextStepBtn) {
                if (TextUtils.isEmpty(binding.etCode.getText().toString())) {
                    AppUtils.showToast("请先输入验证码");
                }
            } else if (view == binding.keFuBtn) {
                // Opens the hotline dialog with this fragment's context.
                PhoneUtils.showHotlineDialog(getContext());
            }
        }
    };

    /**
     * Runs for 60 seconds with one tick per second. On finish, the label text is restored and the
     * label is enabled again.
     */
    void startCountdown() {
        countDownTimer = new CountDownTimer(60000L, 1000) {

            @Override
            public void onFinish() {
                binding.tvSendCode.setText("发送验证码");
                binding.tvSendCode.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 42500 ms left shows as 42s.
                binding.tvSendCode.setText(millisUntilFinished / 1000 + "s");
            }
        }.start();
    }

    @Override
    public void fetchData() {

    }

    public void refreshView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debit_card_add_step_3, container, false);
        return binding.getRoot();
    }

    /**
     * Cancels the timer so its callbacks stop touching the binding once the view is gone.
     */
    @Override
    public void onDestroyView() {
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startCountdown();
        binding.tvSendCode.setOnClickListener(clickListener);
        binding.nextStepBtn.setOnClickListener(clickListener);
        binding.keFuBtn.setOnClickListener(clickListener);
    }
}
