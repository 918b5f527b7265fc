/* Stand-in for Android-PickerView 4.x (JCenter only, not on Maven Central): an options picker of up to three wheels. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to three wheels of options under a bar with cancel, title and submit. Linked pickers
 * (setPicker) refill the second and third wheels from the choice in the first; show() puts the
 * picker at the bottom of the decor view (or in a dialog); submit reports the chosen indexes.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Context context;
    private final FrameLayout root;
    private final WheelView[] wheels = new WheelView[3];
    private final TextView submit;
    private final TextView cancel;
    private final TextView title;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private boolean linked;
    private boolean showing;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.options = builder;
        this.context = builder.context;
        root = new FrameLayout(context);
        root.setClickable(true);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.outSideCancelable) {
                    dismiss();
                }
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(builder.bgColor);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        cancel = text(builder.cancelText, builder.cancelColor, builder.titleSize);
        title = text(builder.titleText, builder.titleColor, builder.titleSize);
        title.setVisibility(builder.showTitle ? View.VISIBLE : View.INVISIBLE);
        submit = text(builder.submitText, builder.submitColor, builder.titleSize);
        cancel.setTag("cancel");
        submit.setTag("submit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        panel.addView(bar);
        LinearLayout row = new LinearLayout(context);
        String[] labels = {builder.label1, builder.label2, builder.label3};
        boolean[] cyclic = {builder.cyclic1, builder.cyclic2, builder.cyclic3};
        for (int i = 0; i < 3; i++) {
            WheelView w = new WheelView(context);
            w.setTextSize(builder.contentTextSize);
            w.setItemsVisibleCount(builder.itemsVisibleCount);
            w.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            w.setTextColorCenter(builder.textColorCenter);
            w.setTextColorOut(builder.textColorOut);
            w.setDividerColor(builder.dividerColor);
            w.setCyclic(cyclic[i]);
            w.setLabel(labels[i]);
            w.setVisibility(View.GONE);
            wheels[i] = w;
            row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(row);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linked && options.linkage) {
                    fillSecond(index, options.restoreItem ? wheels[1].getCurrentItem() : 0);
                }
            }
        });
        wheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linked && options.linkage) {
                    fillThird(wheels[0].getCurrentItem(), index, options.restoreItem ? wheels[2].getCurrentItem() : 0);
                }
            }
        });
    }

    private TextView text(String s, int color, int size) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(size);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(items1 == null ? new ArrayList<T>() : items1));
        wheels[0].setVisibility(View.VISIBLE);
        wheels[0].setCurrentItem(options.option1);
        fillSecond(wheels[0].getCurrentItem(), options.option2);
    }

    /** Three unlinked wheels. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        List<List<T>> lists = new ArrayList<>();
        lists.add(options1Items);
        lists.add(options2Items);
        lists.add(options3Items);
        int[] selected = {options.option1, options.option2, options.option3};
        for (int i = 0; i < 3; i++) {
            List<T> l = lists.get(i);
            wheels[i].setVisibility(l == null ? View.GONE : View.VISIBLE);
            if (l != null) {
                wheels[i].setAdapter(new ArrayWheelAdapter<>(l));
                wheels[i].setCurrentItem(selected[i]);
            }
        }
    }

    private void fillSecond(int index1, int selected2) {
        List<T> l = items2 == null || index1 >= items2.size() ? null : items2.get(index1);
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[1].setAdapter(new ArrayWheelAdapter<>(l == null ? new ArrayList<T>() : l));
        wheels[1].setCurrentItem(selected2);
        fillThird(index1, wheels[1].getCurrentItem(), options.option3);
    }

    private void fillThird(int index1, int index2, int selected3) {
        List<T> l = null;
        if (items3 != null && index1 < items3.size() && items3.get(index1) != null && index2 < items3.get(index1).size()) {
            l = items3.get(index1).get(index2);
        }
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(l == null ? new ArrayList<T>() : l));
        wheels[2].setCurrentItem(selected3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        wheels[0].setCurrentItem(option1);
        if (linked) {
            fillSecond(option1, option2);
        } else {
            wheels[1].setCurrentItem(option2);
            wheels[2].setCurrentItem(option3);
        }
    }

    /** Reports the current indexes to the select listener. */
    public void returnData() {
        if (options.listener != null) {
            // The submit view is passed as v. In the library, v is the view given to show(View),
            // so it is null after a plain show().
            options.listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), submit);
        }
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        if (options.dialog) {
            dialog = new Dialog(context);
            dialog.setContentView(root);
            dialog.setCancelable(options.outSideCancelable);
            dialog.show();
            return;
        }
        ViewGroup parent = options.decorView;
        if (parent == null && context instanceof Activity) {
            parent = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        if (parent != null) {
            // The picker appears at once, with no slide-in animation, unlike the library, which
            // animates it up from the bottom.
            parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // It is removed at once, with no slide-out animation, unlike the library, which removes it
        // only after the animation ends.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
