/*
 * Single-choice list of DriverSortModel names using item_task_select rows, with the same tap logic
 * as DriverSortAdapter: clear all select flags, flip the tapped item, redraw and notify
 * itemListener. The only visual cue set in code is setSelected on the name view; no colour or icon
 * changes here.
 */
package com.ixvoro.android.olddriver.view.driverService;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.OnItemClickListener2;

import com.ixvoro.android.olddriver.model.response.DriverSortModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class OilSelectAdapter extends BaseRecyclerAdapter<DriverSortModel, BaseViewHolder2> {
    public OnItemClickListener2 itemListener;

    /**
     * No context is stored because bind sets no colours or resources itself.
     */
    public OilSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_task_select, parent, false));
    }

    /**
     * 设置点击监听器
     *
     * @param listener 监听器
     */
    public void setItemListener(OnItemClickListener2 listener) {
        itemListener = listener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<DriverSortModel> {
        @BindView(R.id.item_task_select_name)
        TextView nameTv;

        DriverSortModel item;

        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After this loop and the flip below, at most one item in the data is
                    // selected.
                    for (DriverSortModel model : getData()) {
                        model.setSelect(false);
                    }
                    item.setSelect(!item.isSelect());
                    // Redraws every row so the previously selected name loses its selected state.
                    notifyDataSetChanged();

                    // Read at tap time, so setItemListener takes effect even for rows created
                    // earlier.
                    OnItemClickListener2 listener = outerAdapter().itemListener;
                    if (listener != null) {
                        listener.onItemClick(view, item);
                    }
                }
            });
        }

        @Override
        public void bind(DriverSortModel item) {
            this.item = item;
            nameTv.setText(item.getName());
            nameTv.setSelected(item.isSelect());
        }

        final OilSelectAdapter outerAdapter() {
            return OilSelectAdapter.this;
        }
    }
}
