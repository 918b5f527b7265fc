/*
 * Full-screen overlay that centers a 60 dp spinner built from WaitingDrawable with a caption over
 * it. show attaches it to the hosting Activity's decor view and starts the animation; hide
 * detaches it and stops the animation. isShowing reports only whether it has a parent.
 */
package com.ixvoro.android.olddriver.view.widget.waiting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.android.youhuodriver.R;

import app.util.ScreenUtil;

public class WaitingLayout extends RelativeLayout {
    private ImageView imageView = null;
    private TextView textView;

    private WaitingDrawable drawable = new WaitingDrawable();

    public WaitingLayout(Context context) {
        super(context);
        drawable.setInset(ScreenUtil.dpToPx(10.0F));
        drawable.setStrokeWidth(ScreenUtil.dpToPx(5.0F));
        drawable.setBaseColor(Color.parseColor("#f47e56"));
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Being clickable, the overlay takes touches so views under it do not get them.
        this.setClickable(true);
        imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(60.0F), ScreenUtil.dpToPx(60.0F));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(drawable);
        addView(imageView);
        textView = new TextView(context);
        textView.setText("打印中");
        textView.setTextSize(12);
        textView.setTextColor(context.getResources().getColor(R.color.orangeColor1));
        // Uses the same params object as the image, so the caption sits in the same centered 60 dp
        // box on top of the spinner.
        textView.setLayoutParams(params);
        addView(textView);


    }

    /**
     * 开始动画
     */
    public synchronized void show() {
        // Returning when already attached keeps a second addView from failing on a view that
        // already has a parent.
        if (this.getParent() != null) {
            return;
        } else {
            // Needs an Activity context to reach the window; with any other context nothing is
            // shown or started.
            if (getContext() instanceof Activity) {
                ViewGroup viewGroup = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
                viewGroup.addView(this);
                drawable.start();
            } else {
                return;
            }
        }
    }

    /**
     * 停止动画
     */
    public synchronized void hide() {
        // When not attached, only the animation stop runs.
        ViewGroup viewGroup = (ViewGroup) this.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
        drawable.stop();
    }

    /**
     * 是否已添加到界面上
     */
    public boolean isShowing() {
        ViewGroup viewGroup = (ViewGroup) this.getParent();
        return viewGroup != null;
    }


}
