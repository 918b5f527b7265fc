/*
 * Single-choice list of DriverSortModel options using view_driver_sort rows. A row tap clears
 * every item's select flag, flips the tapped one, redraws all rows and then reports the tap to
 * itemListener. bind draws a selected row in colorOrange7 with selectIv visible, and any other row
 * in textBlack2 with selectIv removed.
 */
package com.ixvoro.android.olddriver.view.driverService;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.OnItemClickListener2;

import com.ixvoro.android.olddriver.model.response.DriverSortModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class DriverSortAdapter extends BaseRecyclerAdapter<DriverSortModel, BaseViewHolder2> {
    /**
     * Public and read through outerAdapter() at tap time, so a listener set after rows exist still
     * receives taps.
     */
    public OnItemClickListener2 itemListener;
    /**
     * Static and shared by all holders; it is the application context of the last adapter built.
     */
    static Context context;

    public DriverSortAdapter(Context context) {
        super(context);
        DriverSortAdapter.context = context.getApplicationContext();
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_driver_sort, parent, false));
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
        @BindView(R.id.sort_name)
        TextView nameTv;

        @BindView(R.id.selectIv)
        ImageView selectIv;

        DriverSortModel item;

        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After clearing all flags and flipping the tapped one, at most one item in
                    // the data is selected.
                    for (DriverSortModel model : getData()) {
                        model.setSelect(false);
                    }
                    item.setSelect(!item.isSelect());
                    // A full redraw, so the row highlighted before also loses its colour and icon.
                    notifyDataSetChanged();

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
            // Both branches set colour and icon visibility, since a recycled row may still carry
            // its previous state.
            if (item.isSelect()) {
                selectIv.setVisibility(View.VISIBLE);
                nameTv.setTextColor(DriverSortAdapter.context.getResources().getColor(R.color.colorOrange7));
            } else {
                nameTv.setTextColor(DriverSortAdapter.context.getResources().getColor(R.color.textBlack2));
                selectIv.setVisibility(View.GONE);

            }
        }

        /**
         * Gives the anonymous click listener a direct handle to the enclosing adapter's fields.
         */
        final DriverSortAdapter outerAdapter() {
            return DriverSortAdapter.this;
        }
    }
}
