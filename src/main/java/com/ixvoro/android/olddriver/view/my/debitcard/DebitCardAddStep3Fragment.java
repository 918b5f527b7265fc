/*
 * Runs the third step of adding a bank card, where the user types a verification code. As soon as
 * the view is created, a 60-second countdown starts and writes the remaining seconds into the
 * send-code label once per second. When it ends, it restores the label's text and enables the
 * label. The timer is created in onViewCreated and cancelled and cleared in onDestroyView, so it
 * stops writing into the label once the view goes away. The next-step button only checks that the
 * code field is not empty, and the hotline button opens a phone dialog.
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import app.util.PhoneUtils;
import app.util.AppUtils;
import app.base.ui.BaseFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.olddriver.R;

public class DebitCardAddStep3Fragment extends BaseFragment {

    @BindView(R.id.fragment_debit_card_add_send_code)
    TextView tvSendCode;
    @BindView(R.id.fragment_debit_card_add_code)
    EditText etCode;
    @BindView(R.id.fragment_tip)
    TextView tipTv;
    /**
     * Holds the running countdown. It is set by startCountDown and reset to null in onDestroyView.
     */
    CountDownTimer countDownTimer;

    public DebitCardAddStep3Fragment() {
    }

    public static DebitCardAddStep3Fragment newInstance() {
        Bundle args = new Bundle();
        DebitCardAddStep3Fragment fragment = new DebitCardAddStep3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_debit_card_add_step_3, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before startCountDown, because onTick and onFinish write into
        // tvSendCode.
        ButterKnife.bind(this, view);
        startCountDown();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further onTick and onFinish calls into views that are being released.
        // Setting the field to null lets the next view start a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {

    }

    @Override
    public void fetchData() {

    }

    @OnClick({R.id.fragment_phone_kefu, R.id.fragment_step_3_btn_next_step, R.id.fragment_debit_card_add_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_step_3_btn_next_step:
                // An empty code shows a toast asking for the code first and returns. A non-empty
                // code falls through to the break, and nothing else happens in this method.
                if(TextUtils.isEmpty(etCode.getText().toString())){
                    AppUtils.showToast("请先输入验证码");
                    return;
                }
                break;
            case R.id.fragment_phone_kefu:
                PhoneUtils.showHotlineDialog(getContext());
                break;
        }
    }

    void startCountDown(){
        // Runs 60000 ms in 1000 ms steps. millisUntilFinished / 1000 is integer division, so for
        // example 59500 ms shows as "59s".
        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Puts back the "send verification code" text and enables the label so the user
                // can ask for another code.
                tvSendCode.setText("发送验证码");
                tvSendCode.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

}
