/*
 * Binds work order rows to item_my_work_list. Each WorkItemHolder looks up its three text views
 * once and shows a model's title, status name and creation time. Its single click listener reads
 * the holder's current model, so a tap follows whichever order the row shows.
 */
package com.ixvoro.android.olddriver.view.my.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoro.android.olddriver.model.response.WorkOrderListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.my.work.detail.WorkDetailActivity;
import com.ixvoro.android.youhuodriver.R;

/**
 * Rows of the work order list and of the work order search; a tap opens the order's detail.
 */
public class WorkMyListAdapter extends BaseRecyclerAdapter<WorkOrderListResModel, BaseViewHolder2> {

    public WorkMyListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new WorkItemHolder(inflater.inflate(R.layout.item_my_work_list, parent, false));
    }

    static class WorkItemHolder extends BaseViewHolder2<WorkOrderListResModel> {
        private final TextView titleTv;
        private final TextView statusTv;
        private final TextView timeTv;
        /**
         * Model last bound to this holder; the click listener reads it at tap time, so a recycled
         * row opens the order it currently shows.
         */
        private WorkOrderListResModel item;

        WorkItemHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_my_work_list_content);
            statusTv = itemView.findViewById(R.id.item_my_work_list_status);
            timeTv = itemView.findViewById(R.id.item_my_work_list_date);
            // Set once per holder; the lambda reads the item field instead of capturing one model,
            // which keeps it right across rebinds.
            itemView.setOnClickListener(v -> WorkDetailActivity.start(item.orderGid));
        }

        @Override
        public void bind(WorkOrderListResModel data) {
            // Stored before the texts are set so the shared click listener targets the order now
            // on screen.
            item = data;
            titleTv.setText(data.title);
            statusTv.setText(data.statusName);
            timeTv.setText(data.createdTime);
        }
    }
}
