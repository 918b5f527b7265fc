/*
 * Text and drawable resource pair that the adapter shows as its single placeholder row.
 */
package com.ixvoro.android.olddriver.view.base.adapter;

/**
 * 列表没有数据时要显示的提示
 */
public class EmptyTip {
    public int iconRes;
    public String text;

    public EmptyTip(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

}
