/*
 * Full-screen popup showing a waiting spinner and a caption. The content constructor inflates the
 * dialog layout, binds its views, sets the caption and starts a WaitingDrawable right away. A root
 * click listener that does nothing keeps taps from falling through.
 */
package com.ixvoro.android.olddriver.view.widget.waiting;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.youhuodriver.R;

import app.util.ScreenUtil;

public final class WaitingPopupWindow extends PopupWindow {
    private String content;
    @BindView(R.id.dialog_contect)
    TextView contentTv;
    @BindView(R.id.dialog_pic)
    ImageView mImageView;
    @BindView(R.id.dialog_view)
    LinearLayout viewLl;
    private WaitingDrawable drawable;


    public WaitingPopupWindow(Context mContext, String content) {
        // Delegates to the styled constructor; content must be set before initView, which reads
        // it.
        this(mContext, (AttributeSet) null);
        this.content=content;
        initView(mContext);
    }

    /**
     * Applies the popup style only; built this way alone, no layout is inflated and the bound
     * fields stay null.
     */
    public WaitingPopupWindow(Context mContext, AttributeSet attrs) {
        super(mContext, attrs, R.style.accept_Popw);
    }

    private void initView(Context mContext) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_waiting, null);
        setContentView(view);
        // Binding has to come before the fields below are used, since they are null until then.
        ButterKnife.bind(this, view);

        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        // String concatenation also accepts a null content, which then shows as the text null.
        contentTv.setText(""+content);
        drawable = new WaitingDrawable();
        drawable.setInset(ScreenUtil.dpToPx(10.0F));
        drawable.setStrokeWidth(ScreenUtil.dpToPx(5.0F));
        drawable.setBaseColor(Color.parseColor("#f47e56"));
        mImageView.setImageDrawable(drawable);
        // The spinner starts here, when the popup is built, not when it is shown.
        drawable.start();
        // Swallows clicks so they do not reach the views beneath the popup
        viewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


}
