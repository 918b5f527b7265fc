/*
 * Shows a dialog asking for one line of text, by default a receiver phone number for a task
 * transfer, and hands it to a listener. Callers chain setTitle, setHint, setInputType and setMode
 * before showing it, because onCreateDialog reads those fields only when the dialog is built. On
 * the positive button an empty entry shows a mode-specific toast and returns. Otherwise
 * notifyConfirm passes the text to the listener and dismisses, and then an analytics event is
 * logged.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.transfer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.AnalyticsHelper;
import app.toast.ToastUtils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.material.textfield.TextInputLayout;

public class TransferDialogFragment extends DialogFragment {


    @BindView(R.id.transfer_receiver_phone_number)
    EditText etPhoneNumber;

    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;


    private OnConfirmListener listener;

    private String title;

    /**
     * Picks the empty-input toast: 0 for the phone-number prompt, 1 for the signing-password
     * prompt; any other value shows no toast.
     */
    private int mode;
    /**
     * Boxed so that null means the layout's own input type is kept; the int from setInputType is
     * autoboxed.
     */
    private Integer inputType;
    private String hint;

    /**
     * The arguments bundle is empty; title, hint, mode, input type and listener are held only in
     * fields.
     */
    public static TransferDialogFragment newInstance() {
        Bundle args = new Bundle();
        TransferDialogFragment fragment = new TransferDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The listener may be null; the dialog is dismissed either way.
     */
    private void notifyConfirm(String mobile) {
        if (listener != null) {
            listener.onConfirm(mobile);
        }
        dismiss();
    }

    public TransferDialogFragment setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public TransferDialogFragment setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public TransferDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public TransferDialogFragment setMode(int mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_transfer, null);
        ButterKnife.bind(this, contentView);
        if (hint != null) {
            textInputLayout.setHint(hint);
        }
        if (inputType != null) {
            etPhoneNumber.setInputType(inputType);
        }
        // A null or empty title falls back to the default transfer title.
        builder.setTitle(TextUtils.isEmpty(title) ? "转单" : title).setView(contentView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String content = etPhoneNumber.getText().toString();
                // On empty input the listener is never called and no analytics event is logged.
                if (TextUtils.isEmpty(content)) {
                    if (mode == 0) {
                        ToastUtils.showToastMessage(getContext(), "请输入对方手机号码");
                    } else if (mode == 1) {
                        ToastUtils.showToastMessage(getContext(), "请输入签名密码");
                    }

                    return;
                }
                notifyConfirm(content);

                // Logged after notifyConfirm, so only non-empty confirmed entries are counted.
                AnalyticsHelper.logEvent("转单", "确定");
            }
        }).setNegativeButton("取消", null).setCancelable(true);
        return builder.create();
    }

    /**
     * Receives whatever was typed, which in mode 1 is the signing password rather than a phone
     * number.
     */
    public interface OnConfirmListener {

        void onConfirm(String mobile);
    }
}
