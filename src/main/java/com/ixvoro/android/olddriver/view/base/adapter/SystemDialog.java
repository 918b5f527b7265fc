/*
 * Two-button dialog whose fluent setters may be called before or after the dialog is shown. Each
 * setter stores its value in a field and, when the views already exist, applies it at once.
 * onCreate inflates the layout, finds the views and replays the stored values through the same
 * setters, so settings made before showing are kept. Button clicks go to onClick, which calls the
 * matching listener or, when there is none, dismisses the dialog.
 */
package com.ixvoro.android.olddriver.view.base.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvoro.android.youhuodriver.R;

public class SystemDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Visibility values are View constants such as VISIBLE or GONE, passed straight to
     * setVisibility.
     */
    private int leftVisibility = View.VISIBLE;
    private int titleVisibility = View.VISIBLE;
    private boolean canceledOnTouchOutside = true;
    private boolean cancelable = true;
    private String titleText;
    private String contentText;
    private String leftText;
    private String rightText;
    private ButtonClickListener leftListener;
    private ButtonClickListener rightListener;

    /**
     * These stay null until onCreate runs, which is why every setter checks them.
     */
    TextView titleTv;
    TextView contentTv;
    TextView leftBtn;
    TextView rightBtn;

    public SystemDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    public void close() {
        this.dismiss();
    }

    public SystemDialog enableCanceledOnTouchOutside(boolean enable) {
        this.canceledOnTouchOutside = enable;
        setCanceledOnTouchOutside(enable);
        return this;
    }

    public SystemDialog enableCancelable(boolean enable) {
        this.cancelable = enable;
        setCancelable(enable);
        return this;
    }

    public SystemDialog setContentText(String contentText) {
        this.contentText = contentText;
        // A null text leaves whatever the layout already shows.
        if (contentTv != null && contentText != null) {
            contentTv.setText(contentText);
        }
        return this;
    }

    public SystemDialog setLeftText(String leftText) {
        this.leftText = leftText;
        if (leftBtn != null && leftText != null) {
            leftBtn.setText(leftText);
        }
        return this;
    }

    public SystemDialog setLeftVisibility(int visibility) {
        this.leftVisibility = visibility;
        if (leftBtn != null) {
            leftBtn.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Only stores the text; unlike setLeftText it does not touch the button, so the text appears
     * only when onCreate replays it.
     */
    public SystemDialog setLeftButton(String leftText, ButtonClickListener leftListener) {
        this.leftText = leftText;
        this.leftListener = leftListener;
        return this;
    }

    public SystemDialog setRightText(String rightText) {
        this.rightText = rightText;
        if (rightBtn != null && rightText != null) {
            rightBtn.setText(rightText);
        }
        return this;
    }

    /**
     * Stores only, the same way as setLeftButton.
     */
    public SystemDialog setRightButton(String rightText, ButtonClickListener rightListener) {
        this.rightText = rightText;
        this.rightListener = rightListener;
        return this;
    }

    public SystemDialog setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleTv != null && titleText != null) {
            titleTv.setText(titleText);
        }
        return this;
    }

    public SystemDialog setTitleVisibility(int visibility) {
        this.titleVisibility = visibility;
        if (titleTv != null) {
            titleTv.setVisibility(visibility);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog stays open unless the listener closes it, for example
        // through close().
        if (v.getId() == R.id.popup_system_dialog_leftBtn) {
            if (leftListener != null) {
                leftListener.onButtonClick(this);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.popup_system_dialog_rightBtn) {
            if (rightListener != null) {
                rightListener.onButtonClick(this);
            } else {
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_system_dialog);
        ButterKnife.bind((Activity) context);

        titleTv = findViewById(R.id.popup_system_dialog_title);
        contentTv = findViewById(R.id.popup_system_dialog_content);
        leftBtn = findViewById(R.id.popup_system_dialog_leftBtn);
        rightBtn = findViewById(R.id.popup_system_dialog_rightBtn);

        // Replays the values set before the views existed; each call touches only its own view, so
        // their order does not matter.
        setTitleText(titleText);
        setContentText(contentText);
        setLeftText(leftText);
        setRightText(rightText);
        setLeftVisibility(leftVisibility);
        setTitleVisibility(titleVisibility);
        // Cancelable is not replayed here because enableCancelable already applied it to the
        // dialog when it was called.
        enableCanceledOnTouchOutside(canceledOnTouchOutside);

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    /**
     * Receives the dialog so the handler can close it after acting.
     */
    public interface ButtonClickListener {
        void onButtonClick(SystemDialog dialog);
    }

}
