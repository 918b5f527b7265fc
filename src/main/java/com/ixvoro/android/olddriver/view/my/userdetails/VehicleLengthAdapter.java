/*
 * Shows vehicle lengths as selectable tiles in a RecyclerView and records one chosen value as a
 * string, which the caller reads through getSelectedValue. Preset lengths are copied from the
 * constructor's list and shown with one decimal place. Tapping a tile stores its index and text
 * through setSelection, which redraws all rows only when the index changes. A second holder type
 * wraps an editable field: its typed text becomes the selection and is kept in manualValue across
 * rebinds.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.youhuodriver.R;

import app.carplate.DecimalInputFilter;
import app.util.AppUtils;
import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车长的adapter
 */
public class VehicleLengthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Copy of the caller's list, so later changes to that list do not reach the adapter; a null
     * list gives an empty adapter.
     */
    private final List<Float> items;
    /**
     * -1 means nothing is chosen yet and matches no row; selectedValue starts empty to match.
     */
    private int selectedPosition = -1;
    private String selectedValue = "";
    /**
     * Last text typed in the manual field; onBindViewHolder writes it back, so a rebound field
     * keeps the entry.
     */
    private String manualValue = "";

    public VehicleLengthAdapter(List<Float> list) {
        if (list != null) {
            this.items = new ArrayList<>(list);
        } else {
            this.items = new ArrayList<>();
        }
    }

    private void setSelection(int adapterPosition, String s) {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = adapterPosition;
        selectedValue = s;
        // Rebinding is skipped when only the value changes at the same position. The manual field
        // relies on this: each keystroke calls here, and a full rebind would call setText on the
        // field being edited.
        if (adapterPosition != previousSelectedPosition) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LengthViewHolder) {
            ((LengthViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof ManualLengthViewHolder) {
            ((ManualLengthViewHolder) holder).bind(manualValue, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type of 1 inflates the editable manual item; any other type inflates the fixed
        // length tile.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_length_manual, parent, false);
            return new ManualLengthViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_length, parent, false);
            return new LengthViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private class LengthViewHolder extends RecyclerView.ViewHolder {
        private LengthViewHolder(View v) {
            super(v);
        }

        /**
         * 绑定数据
         */
        private void bind(Float length, int position) {
            ((TextView) itemView).setText(String.format("%.1f", length));
            // The selected tile also hides the keyboard, so choosing a preset closes input that
            // the manual field opened.
            if (position == selectedPosition) {
                itemView.setBackgroundResource(R.drawable.img_vehicle_length_selected);
                KeyboardUtils.hideKeyboardForView(itemView);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_vehicle_length_unselected);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onClick(View v) {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // The value is formatted as in bind, e.g. 9.6f becomes "9.6". With the default
                    // locale the decimal separator may be a comma.
                    setSelection(position, String.format("%.1f", items.get(position)));
                }
            });
        }
    }

    private class ManualLengthViewHolder extends RecyclerView.ViewHolder {
        private EditText editText;
        private TextWatcher watcher;

        private ManualLengthViewHolder(View v) {
            super(v);
            editText = (EditText) v;
            InputFilter[] inputFilters = editText.getFilters();
            // A null filter array counts as no filters. The new array is one longer, so the
            // existing filters stay in front.
            int originalLength = inputFilters == null ? 0 : editText.getFilters().length;
            InputFilter[] newInputFilters = new InputFilter[originalLength + 1];
            for (int i = 0; i < originalLength; i++) {
                newInputFilters[i] = editText.getFilters()[i];
            }
            // DecimalInputFilter(2) is added last, after any filters the layout declared.
            newInputFilters[originalLength] = new DecimalInputFilter(2);
            editText.setFilters(newInputFilters);
        }

        /**
         * 绑定数据
         */
        private void bind(String text, int position) {
            // The old watcher is removed before setText, so rebinding does not fire it and
            // overwrite manualValue or the selection with the restored text.
            editText.removeTextChangedListener(watcher);
            editText.setText(text);
            if (selectedPosition == position) {
                editText.setBackgroundResource(R.drawable.img_vehicle_length_selected);
                // Showing the keyboard when this row is selected lets typing continue after the
                // list rebinds.
                KeyboardUtils.showKeyboard(editText);
            } else {
                editText.setBackgroundResource(R.drawable.bg_vehicle_length_unselected);
            }
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        setSelection(position, editText.getText().toString());
                    }
                    // Returning false leaves the touch to the EditText, so it still takes focus
                    // and places the cursor. The listener only marks this row as selected with its
                    // current text.
                    return false;
                }
            });
            editText.addTextChangedListener(watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    manualValue = s.toString();
                    // Values over 25 only raise a toast: the text is still stored and selected.
                    // For example, typing 30 shows the warning, and getSelectedValue returns "30".
                    if(!TextUtils.isEmpty(s) && Double.parseDouble(manualValue)>25){
                        AppUtils.showToast("自定义长度不能大于25");
                    }
                    setSelection(position, s.toString());
                }
            });
        }
    }
}
