package com.ixvoro.android.discovery.widget.quickSideBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The big letter shown beside the side bar while it is touched, at the touched letter's height.
 */
public class QuickSideBarTipsView extends AppCompatTextView {

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(28);
    }

    public void showTip(String letter, int position, float y) {
        setText(letter);
        setTranslationY(y - getHeight() / 2f);
    }
}
