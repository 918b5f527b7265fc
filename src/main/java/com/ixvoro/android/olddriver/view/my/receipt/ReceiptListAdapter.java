/*
 * Turns receipt models into list rows through the base recycler adapter. Every row uses one layout
 * and one holder type. bind fills the row from a model, shows the date header only when the
 * activity's pass set isShowDate, and hides each optional field that has no value. A tap on a row
 * opens the detail screen for the receipt last bound to that holder.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ReceiptListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.config.AppConstants;

/**
 * 描述：结款列表适配器
 */
public class ReceiptListAdapter extends BaseRecyclerAdapter<ReceiptListResModel, BaseViewHolder2> {

    private Context context;

    public ReceiptListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // inflater comes from the base adapter; attaching the row to parent is left to the
        // RecyclerView.
        return new ExceptionListItemHolder(inflater.inflate(R.layout.view_receipt_list_item, parent, false));
    }

    class ExceptionListItemHolder extends BaseViewHolder2<ReceiptListResModel> {
        @BindView(R.id.ll_receipt_item_date)
        LinearLayout llDate;
        @BindView(R.id.tv_receipt_item_title_date)
        TextView tvTitleData;
        @BindView(R.id.iv_receipt_item_pay_type)
        ImageView ivPayType;
        @BindView(R.id.tv_receipt_item_pay_no)
        TextView tvPayNo;
        @BindView(R.id.tv_receipt_item_date)
        TextView tvDate;
        @BindView(R.id.tv_receipt_item_amount)
        TextView tvAmount;
        @BindView(R.id.tv_receipt_item_status)
        TextView tvStatus;

        /**
         * Set by bind and read by the click listener, so a recycled holder opens whichever receipt
         * it currently shows.
         */
        ReceiptListResModel item;

        ExceptionListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReceiptDetailActivity.launch(item.recordId);
                }
            });
        }

        @Override
        public void bind(ReceiptListResModel info) {
            item = info;
            tvTitleData.setText(info.date);
            // The header uses GONE so rows without it collapse, while the fields below use
            // INVISIBLE and keep their space in the row.
            if (info.isShowDate) {
                llDate.setVisibility(View.VISIBLE);
            } else {
                llDate.setVisibility(View.GONE);
            }

            int resIcon = AppConstants.getPayIconRes(item.type);
            // The code treats -1 from getPayIconRes as no icon for the type. A real icon is set as
            // the view's background, not as its image source.
            if (resIcon == -1) {
                ivPayType.setVisibility(View.INVISIBLE);
            } else {
                ivPayType.setVisibility(View.VISIBLE);
                ivPayType.setBackgroundResource(resIcon);
            }

            // A hidden field keeps its old text from an earlier bind; only its visibility changes.
            if (TextUtils.isEmpty(info.payNo)) {
                tvPayNo.setVisibility(View.INVISIBLE);
            } else {
                tvPayNo.setText(info.payNo);
                tvPayNo.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(info.createdTime)) {
                tvDate.setVisibility(View.INVISIBLE);
            } else {
                tvDate.setText("交易时间：" + info.createdTime);
                tvDate.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(info.amount)) {
                tvAmount.setVisibility(View.INVISIBLE);
            } else {
                // An amount of "12.50" is shown as "12.50元".
                tvAmount.setText(info.amount + "元");
                tvAmount.setVisibility(View.VISIBLE);
            }

            String statusStr = AppConstants.getPayStateText(info.status);
            if (TextUtils.isEmpty(statusStr)) {
                tvStatus.setVisibility(View.INVISIBLE);
            } else {
                tvStatus.setText(statusStr);
                tvStatus.setVisibility(View.VISIBLE);
                // Status 0 is red, 1 is gray, and any other value is orange. A status with no text
                // from getPayStateText stays hidden and keeps its previous color.
                if (info.status == 0) {
                    tvStatus.setTextColor(context.getResources().getColor(R.color.redColor2));
                } else if (info.status == 1) {
                    tvStatus.setTextColor(context.getResources().getColor(R.color.textGray));
                } else {
                    tvStatus.setTextColor(context.getResources().getColor(R.color.orangeColor1));
                }
            }
        }
    }
}
