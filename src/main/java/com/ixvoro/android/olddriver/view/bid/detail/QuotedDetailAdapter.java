/*
 * Shows an order's stops as list rows, one OrderAddressResModel per row, all with the same layout.
 * A row's role is decided in bind from the model's position and size. The first stop shows the
 * loading window with a green marker, the last shows vehicle length and type with a red marker,
 * and any other stop shows neither, with an empty gray marker. Taps on the navigation icon go to
 * navigateListener, and the phone icon opens a call dialog for the stop's consignor.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.ui.OnItemClickListener2;
import util.StringUtils;
import app.util.PhoneUtils;

import com.ixvoro.android.olddriver.model.response.OrderAddressResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class QuotedDetailAdapter extends BaseRecyclerAdapter<OrderAddressResModel, BaseViewHolder2> {
    /**
     * Used by the phone click to open the call dialog; the inflater used below comes from the base
     * adapter.
     */
    public Context context;

    public QuotedDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder.
        View view = inflater.inflate(R.layout.view_bid_order_detail_item_location, parent, false);
        return new FirstPageItemHolder(view);
    }

    /**
     * May stay null; the navigation click checks it before forwarding, so navigation taps do
     * nothing until a listener is set.
     */
    public OnItemClickListener2 navigateListener;

    public void setNavigateListener(OnItemClickListener2 navigateListener) {
        this.navigateListener = navigateListener;
    }

    class FirstPageItemHolder extends BaseViewHolder2<OrderAddressResModel> {
        @BindView(R.id.activity_bid_order_detail_city)
        TextView cityNameTv;
        @BindView(R.id.activity_bid_order_detail_city_address)
        TextView cityAddressTv;
        @BindView(R.id.activity_bid_order_detail_require)
        TextView requireTv;
        @BindView(R.id.activity_bid_order_detail_time)
        TextView timeTv;
        @BindView(R.id.activity_bid_order_detail_features)
        TextView featureTv;
        @BindView(R.id.activity_bid_order_detail_pic)
        ImageView locationIv;
        @BindView(R.id.view_bid_order_detail_navigation)
        ImageView navigationIv;
        @BindView(R.id.phoneBtn)
        ImageView phoneBtn;
        /**
         * Holds the model last passed to bind, so the click listeners, set once in the
         * constructor, act on whichever stop the recycled holder now shows.
         */
        OrderAddressResModel address;

        FirstPageItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            navigationIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigateListener != null) {
                        navigateListener.onItemClick(v, address);
                    }
                }
            });

            phoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.showCallConfirmDialog(context, address.getConsignorPhone());
                }
            });
        }

        @Override
        public void bind(OrderAddressResModel data) {
            this.address = data;
            cityNameTv.setText(data.city);
            cityAddressTv.setText(data.province + data.city + data.district + data.detail);
            requireTv.setText("时效要求" + data.transportTime + "小时");
            // The phone icon is hidden when there is no consignor phone, so its click listener
            // runs only for stops that have one.
            if (TextUtils.isEmpty(data.getConsignorPhone())) {
                phoneBtn.setVisibility(View.GONE);
            } else {
                phoneBtn.setVisibility(View.VISIBLE);
            }
            // The text is set before this check, so an empty transportTime leaves the label filled
            // in but hidden.
            if (TextUtils.isEmpty(data.transportTime)) {
                requireTv.setVisibility(View.GONE);
            } else {
                requireTv.setVisibility(View.VISIBLE);
            }
            // first stop: loading time window
            if (data.position == 1) {
                // Position 1 is tested first, so with size 1 the single stop is drawn as the first
                // stop, never as the last; the loading window appears only when both start and end
                // times are present.
                if (!TextUtils.isEmpty(data.loadStartTime) && !TextUtils.isEmpty(data.loadEndTime)) {
                    timeTv.setText("装货时间：" + data.loadStartTime + "--" + data.loadEndTime);
                    timeTv.setVisibility(View.VISIBLE);
                } else {
                    timeTv.setVisibility(View.GONE);
                }
                locationIv.setBackgroundResource(R.drawable.shape_oval_green_round);
                featureTv.setVisibility(View.GONE);
            // last stop: vehicle requirements
            } else if (data.position == data.size) {
                timeTv.setVisibility(View.GONE);
                featureTv.setVisibility(View.VISIBLE);
                locationIv.setBackgroundResource(R.drawable.shape_oval_red_round);
                // Both vehicle fields must be present; a length of 9.6 and a type of flatbed read
                // as 9.6|flatbed, and this branch decides the visibility set just above.
                if (!StringUtils.isNullOrEmpty(data.vehicleType) && !StringUtils.isNullOrEmpty(data.vehicleLength)) {
                    featureTv.setVisibility(View.VISIBLE);
                    featureTv.setText(data.vehicleLength + "|" + data.vehicleType);
                } else {
                    featureTv.setVisibility(View.GONE);
                }
            } else {
                // Intermediate stops, such as position 2 of 3, hide both time and features and use
                // the gray marker.
                timeTv.setVisibility(View.GONE);
                featureTv.setVisibility(View.GONE);
                locationIv.setBackgroundResource(R.drawable.shape_oval_gray_round_empty);
            }
        }
    }
}
