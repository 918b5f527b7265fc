/*
 * Shows items in a RecyclerView, one item_choose row per item, labelled by the item's toString().
 * A tap on a row passes that row's item to the registered SelectListener; with no listener, taps
 * do nothing. setData replaces the whole list and redraws every row.
 */
package com.ixvoro.android.olddriver.view.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

public class SelectorAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SelectListener<T> selectListener;
    private List<T> items;

    public void setSelectListener(SelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is ever
        // called.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectorViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose, parent, false);
        return new SelectorViewHolder(view);
    }

    public void setData(List<T> data) {
        if (data == null) {
            items = null;
        } else {
            // The list is copied, so later changes to the caller's list don't show until setData
            // runs again.
            items = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    public class SelectorViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        private void bind(final T item) {
            // A null item gets an empty label rather than a toString() call on null.
            if (item != null) {
                nameTv.setText(item.toString());
            } else {
                nameTv.setText("");
            }
            // Set again on every bind because holders are recycled; the handler holds this bind's
            // item and reads selectListener only at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(item);
                    }
                }
            });
        }

        private SelectorViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_item);
        }
    }
}
