/*
 * Lists the action buttons of a task detail screen. Each row shows the item's description, and its
 * button type picks either a filled or an outlined orange style. A tap on a row passes the tapped
 * view and the row's last bound item to clickListener. The listener is read at tap time, so it may
 * be set before or after rows are created.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.MyTaskListButtonResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class UndoneDetailBtnAdapter extends BaseRecyclerAdapter<MyTaskListButtonResModel, BaseViewHolder2> {

    /**
     * Held per instance, so each adapter's holders report to the listener set on it.
     */
    public OnItemClickListener2 clickListener;

    public UndoneDetailBtnAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new TaskOrderListItemHolder(inflater.inflate(R.layout.item_task_detail_btn, parent, false));
    }


    class TaskOrderListItemHolder extends BaseViewHolder2<MyTaskListButtonResModel> {

        @BindView(R.id.activity_bid_order_detail_sureBtn)
        TextView nameTv;
        @BindView(R.id.activity_bid_order_detail_sureLl)
        LinearLayout sureLl;

        MyTaskListButtonResModel model;

        public TaskOrderListItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read when the row is tapped, not when the holder is built, so a
                    // listener set or replaced later still receives taps; while it is null, taps
                    // are ignored.
                    OnItemClickListener2 listener = clickListener;
                    if (listener != null) {
                        // The model is whatever bind stored last, so it is null if a tap arrives
                        // before the first bind.
                        listener.onItemClick(v, model);
                    }
                }
            });


        }

        @Override
        public void bind(MyTaskListButtonResModel item) {
            model = item;
            nameTv.setText(item.getDescription());
            // Button types 3 and 10 are drawn filled, all others outlined
            if (item.getButtonType() == 3 || item.getButtonType() == 10) {
                nameTv.setTextColor(context.getResources().getColor(R.color.white));
                sureLl.setBackgroundResource(R.drawable.btn_orange);
            } else {
                // This branch must also set both text colour and background, because a reused
                // holder may still show the filled style left by an earlier type 3 or 10 row.
                nameTv.setTextColor(context.getResources().getColor(R.color.orangeColor1));
                sureLl.setBackgroundResource(R.drawable.stroke_orange_solid_transparent_white);
            }

        }
    }


    /**
     * Has the same effect as assigning the public field directly.
     */
    public void setClickListener(OnItemClickListener2 clickListener) {
        this.clickListener = clickListener;
    }
}
