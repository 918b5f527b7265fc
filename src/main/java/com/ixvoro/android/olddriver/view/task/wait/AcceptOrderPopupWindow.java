/*
 * Shows a full-width popup for accepting an order. The constructor stores the message, inflates
 * the dialog layout, binds its three views and wires both buttons. The cancel button only
 * dismisses. The confirm button first calls the listener registered through setConfirmListener, if
 * there is one, and then dismisses.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.youhuodriver.R;

/**
 * 描述： 接单
 */

public final class AcceptOrderPopupWindow extends PopupWindow {

    @BindView(R.id.dialog_accept_content)
    TextView contentTv;
    @BindView(R.id.dialog_attention_cancelBtn)
    Button cancelBtn;
    @BindView(R.id.dialog_attention_sureBtn)
    Button sureBtn;
    private String content;
    /**
     * Set after construction and may stay null, in which case confirming just closes the popup.
     */
    private AcceptOrderPopupWindow.OnConfirmListener listener;

    public AcceptOrderPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.accept_Popw);
    }

    public AcceptOrderPopupWindow(Context context, String content) {
        // Chains to the attribute constructor so the popup gets its style before any content is
        // inflated; content must be assigned before initView because initView displays it.
        this(context, (AttributeSet) null);
        this.content = content;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_accept_attention, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // String concatenation turns a null content into the text "null" instead of throwing.
        contentTv.setText("" + content);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick();

                }
                // Runs whether or not a listener is registered, and only after the callback has
                // returned.
                dismiss();
            }
        });
    }

    public void setConfirmListener(AcceptOrderPopupWindow.OnConfirmListener confirmListener) {
        listener = confirmListener;
    }

    public interface OnConfirmListener {
        void onClick();
    }

}
