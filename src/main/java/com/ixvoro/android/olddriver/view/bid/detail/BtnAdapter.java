/*
 * Shows the order-detail action buttons as a RecyclerView list, with one row per
 * ButtonShowResModel. Every view type inflates the same row layout. Each row holder fills its
 * views, picks an outlined or filled style from the label, and shows an optional price hint chosen
 * by the button's value. A tap on a row goes through the debounced click listener to the
 * OnItemClickListener2 stored by setListener, together with the model last bound to that row.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ButtonShowResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;
import app.base.ui.OnItemClickListener2;
import app.click.DebouncedClickListener;

public class BtnAdapter extends BaseRecyclerAdapter<ButtonShowResModel, BaseViewHolder2> {

    /**
     * An inner class rather than a static one, so it reads the adapter's listener and context
     * fields directly.
     */
    class TaskOrderListItemHolder extends BaseViewHolder2<ButtonShowResModel> {
        @BindView(R.id.activity_bid_order_detail_sureBtn)
        TextView nameTv;
        @BindView(R.id.activity_bid_order_detail_money_lowest)
        TextView tipTv;
        @BindView(R.id.activity_bid_order_detail_sureLl) LinearLayout btnLl;
        /**
         * The item from the latest bind. A tap that comes before any bind passes null.
         */
        ButtonShowResModel model;

        public TaskOrderListItemHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the companion _ViewBinding class from this holder's class name and
            // fills nameTv, tipTv and btnLl.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // The listener is read when the tap happens, so setListener may be called
                    // after rows already exist. If no listener is set, taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(view, model);
                    }
                }
            });
        }

        @Override
        public void bind(ButtonShowResModel item) {
            model = item;
            nameTv.setText(item.getLabel());
            // "Cancel quote" and "execute task" buttons use the outlined style, all others the filled one
            if ("取消报价".equals(item.getLabel()) || "执行任务".equals(item.getLabel())) {
                btnLl.setBackgroundResource(R.drawable.stroke_orange_solid_transparent_white);
                nameTv.setTextColor(context.getResources().getColor(R.color.orangeColor1));
            } else {
                btnLl.setBackgroundResource(R.drawable.btn_orange);
                nameTv.setTextColor(context.getResources().getColor(R.color.white));
            }

            // Visibility is set here from the price alone. The value check below can still hide
            // the hint.
            if (TextUtils.isEmpty(item.getPrice())) {
                tipTv.setVisibility(View.GONE);
            } else {
                tipTv.setVisibility(View.VISIBLE);
            }

            // For example, a price of 120 shows as 120 for Carriage, as 当前最低价120元 for Quote or
            // ModifyQuote, and as 120元 for OnePrice. Any other value hides the hint.
            if ("Carriage".equals(item.getValue())) {
                tipTv.setText(item.getPrice());
            } else if ("Quote".equals(item.getValue()) || "ModifyQuote".equals(item.getValue())) {
                tipTv.setText("当前最低价" + item.getPrice() + "元");
            } else if ("OnePrice".equals(item.getValue())) {
                tipTv.setText(item.getPrice() + "元");
            } else {
                tipTv.setVisibility(View.GONE);
            }

        }
    }

    private OnItemClickListener2 listener;
    private Context context;

    public BtnAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. Passing false leaves attaching
        // the row to RecyclerView.
        return new TaskOrderListItemHolder(inflater.inflate(R.layout.item_task_detail_btn, parent, false));
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }
}
