/*
 * Shows a list of string options as tiles and keeps one of them as the selection, read back
 * through getSelectedValue. Tapping a tile hides the keyboard and records its index and text. A
 * changed index redraws every row to move the highlight.
 */
package com.ixvoro.android.olddriver.view.my.userdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.youhuodriver.R;

import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆选项的adapter
 */
public class VehicleOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Copied from the constructor argument, so later changes to the caller's list do not show
     * here; null gives an empty list.
     */
    private final List<String> items;
    /**
     * -1 until a tile is tapped, so no row is highlighted and getSelectedValue returns an empty
     * string.
     */
    private int selectedPosition = -1;
    private String selectedValue = "";

    public VehicleOptionAdapter(List<String> list) {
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
        // Tapping the tile that is already selected triggers no redraw.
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
        if (holder instanceof OptionViewHolder) {
            ((OptionViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the length tile layout, whose root view must be a TextView for the cast in bind.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vehicle_length, viewGroup, false);
        return new OptionViewHolder(view);
    }

    private class OptionViewHolder extends RecyclerView.ViewHolder {

        private OptionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 绑定数据
         */
        private void bind(String s, int position) {
            ((TextView) itemView).setText(s);
            // Hiding the keyboard on the selected row closes any input still open when the list
            // redraws.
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
                    // The stored value is the option text itself, with no formatting, unlike the
                    // length adapter's one-decimal strings.
                    setSelection(position, items.get(position));
                }
            });
        }
    }

}
