/*
 * A popup that shows a message with a confirm button that closes it. The message constructor
 * stores the text, inflates the layout, binds its views with ButterKnife and sizes the window to
 * the screen width minus 60 dp.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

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

import app.util.ScreenUtil;

import com.ixvoro.android.youhuodriver.R;

public final class SignSuccessPopupWindow extends PopupWindow {

    @BindView(R.id.dialog_task_sign_success_content)
    TextView contentTv;
    @BindView(R.id.dialog_task_sign_success_sure)
    Button sureBtn;

    private String message;

    /**
     * Applies the accept_Popw style only; it inflates no content, so the views stay unbound unless
     * the message constructor runs.
     */
    public SignSuccessPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.accept_Popw);
    }

    public SignSuccessPopupWindow(Context context, String message) {
        this(context, (AttributeSet) null);
        // The message has to be stored before initView, which reads it to fill the text view.
        this.message = message;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_sign_success, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setWidth(ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(60f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // String concatenation turns a null message into the text null.
        contentTv.setText("" + message + "");
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
