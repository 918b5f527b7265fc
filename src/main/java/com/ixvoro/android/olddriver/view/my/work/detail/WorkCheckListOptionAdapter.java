/*
 * Shows a check-list question's options as radio buttons, where tapping one marks the options with
 * the same text as chosen and clears all the rest. Each holder remembers the option it last bound,
 * so its click handler knows which text to match, and the adapter then redraws every row from the
 * updated choiced flags. A static flag shared by every instance decides whether the buttons can be
 * tapped.
 */
package com.ixvoro.android.olddriver.view.my.work.detail;

import app.util.KeyboardUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.R;
import com.ixvoro.android.olddriver.model.response.OptionResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;

public class WorkCheckListOptionAdapter extends BaseRecyclerAdapter<OptionResModel, BaseViewHolder2> {

    /**
     * Shared by every instance and read only in bind, so a change shows up on each row the next
     * time it is bound.
     */
    public static boolean editable = false;

    class WorkDetailListItemHolder extends BaseViewHolder2<OptionResModel> {
        @BindView(R.id.item_work_detail_check_option)
        RadioButton chooseBtn;
        /**
         * Set on every bind; the click handler reads it to know which option this row is currently
         * showing.
         */
        OptionResModel model;

        public WorkDetailListItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            chooseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyboardUtils.hideKeyboardForView(chooseBtn);
                    // Choice is by text, not by position. For example, with options "A", "B" and
                    // "A", tapping either "A" marks both "A" rows, and options with empty text are
                    // never chosen.
                    for (OptionResModel bean : getData()) {
                        if (!TextUtils.isEmpty(bean.getText()) && bean.getText().equals(model.getText())) {
                            bean.setChoiced(true);
                        } else {
                            bean.setChoiced(false);
                        }
                    }
                    // Moves focus onto the button so that any text field loses it, along with the
                    // keyboard hidden above.
                    chooseBtn.setFocusable(true);
                    chooseBtn.setFocusableInTouchMode(true);
                    chooseBtn.requestFocus();
                    chooseBtn.findFocus();
                    // Redraws every row so that each radio button is set again from its option's
                    // choiced flag.
                    notifyDataSetChanged();

                }
            });


        }

        @Override
        public void bind(OptionResModel data) {
            KeyboardUtils.hideKeyboardForView(chooseBtn);
            model = data;
            if (editable) {
                chooseBtn.setEnabled(true);
            } else {
                chooseBtn.setEnabled(false);
            }
            // The leading spaces move the label away from the radio circle.
            chooseBtn.setText("     " + data.getText());
            chooseBtn.setChecked(data.isChoiced());

        }

    }

    protected WorkCheckListOptionAdapter() {
        // The adapter starts with no data.
        super(null);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new WorkDetailListItemHolder(inflater.inflate(R.layout.item_work_detail_check_option_list, parent, false));
    }
}
