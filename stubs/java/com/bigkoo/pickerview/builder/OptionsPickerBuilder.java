/* Stand-in for Android-PickerView 4.x (JCenter only, not on Maven Central): an options picker of up to three wheels. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the options of an OptionsPickerView; build() makes it. */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    public int titleSize = 18;
    public int contentTextSize = 18;
    public int bgColor = 0xFFFFFFFF;
    public int titleBgColor = 0xFFF5F5F5;
    public int titleColor = 0xFF000000;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public int option1;
    public int option2;
    public int option3;
    public String label1;
    public String label2;
    public String label3;
    public ViewGroup decorView;
    public boolean outSideCancelable = true;
    public boolean dialog;
    public boolean centerLabel = true;
    public boolean restoreItem;
    public int itemsVisibleCount = 7;
    public boolean showTitle = true;
    public boolean linkage = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    /**
     * Ignored: the view here sizes submit and cancel with titleSize, while the library sizes those
     * two buttons with this value.
     */
    public OptionsPickerBuilder setSubCalSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        return setCyclic(cyclic, cyclic, cyclic);
    }

    public OptionsPickerBuilder setCyclic(boolean c1, boolean c2, boolean c3) {
        cyclic1 = c1;
        cyclic2 = c2;
        cyclic3 = c3;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int o1) {
        option1 = o1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int o1, int o2) {
        option1 = o1;
        option2 = o2;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int o1, int o2, int o3) {
        option1 = o1;
        option2 = o2;
        option3 = o3;
        return this;
    }

    public OptionsPickerBuilder setLabels(String l1, String l2, String l3) {
        label1 = l1;
        label2 = l2;
        label3 = l3;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        itemsVisibleCount = count;
        return this;
    }

    /** false hides the title text. */
    public OptionsPickerBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /** false: the later wheels are not refilled when an earlier wheel turns. */
    public OptionsPickerBuilder setLinkage(boolean linkage) {
        this.linkage = linkage;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    /**
     * Only stored: the view never passes it to the wheels, while the library uses it to choose
     * between a label on the centre item alone and a label on every item.
     */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        this.restoreItem = restoreItem;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
