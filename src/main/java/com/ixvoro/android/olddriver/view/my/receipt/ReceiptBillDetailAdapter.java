/*
 * Adapter for a receipt's bill detail list. Each row is inflated from one layout and filled by a
 * holder from one BillDetailModel. The holder rebuilds the row's list of business code lines, then
 * shows the received amount and the total amount, each with a unit suffix appended.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ReceiptDetailsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

public class ReceiptBillDetailAdapter extends BaseRecyclerAdapter<ReceiptDetailsResModel.BillDetailModel, BaseViewHolder2> {

    public ReceiptBillDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // With attachToRoot false the row is returned unattached; viewGroup is passed only so the
        // row's layout params resolve against it.
        View view = inflater.inflate(R.layout.view_receipt_detail_bill_item, viewGroup, false);
        return new ReceiptBillDetailAdapter.ExceptionListItemHolder(view);
    }

    static class ExceptionListItemHolder extends BaseViewHolder2<ReceiptDetailsResModel.BillDetailModel> {


        @BindView(R.id.ll_receipt_detail_bill_id)
        LinearLayout llBussinessDes;
        @BindView(R.id.tv_receipt_detail_bill_receive_amount)
        TextView tvReceiveAmount;
        @BindView(R.id.tv_receipt_detail_bill_amount)
        TextView tvAmount;

        ExceptionListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // One row per business code, description beside code
        private void addBusinessCodes(List<ReceiptDetailsResModel.BusinessCodeDes> list) {
            // Holders are reused for other models, so lines from the previous bind are removed
            // first; otherwise each bind would append to the old lines.
            llBussinessDes.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // Each line is inflated without a parent and then added, so the container's
                // children follow the list's order, one per entry.
                View childView = View.inflate(llBussinessDes.getContext(), R.layout.view_receipt_bill_detail_des_item, null);
                TextView tvDes = childView.findViewById(R.id.tv_receipt_bill_detail_des);
                TextView tvCode = childView.findViewById(R.id.tv_receipt_bill_detail_code);
                tvDes.setText(list.get(i).description);
                tvCode.setText(list.get(i).code);
                llBussinessDes.addView(childView);
            }
        }

        @Override
        public void bind(ReceiptDetailsResModel.BillDetailModel model) {
            // Code lines are rebuilt before the amounts are set; a model with an empty list leaves
            // the container with no children.
            addBusinessCodes(model.businessCodeDescriptionList);
            tvReceiveAmount.setText(model.amountReceived + "元");
            tvReceiveAmount.setVisibility(View.VISIBLE);
            tvAmount.setText(model.amount + "元");
            tvAmount.setVisibility(View.VISIBLE);
        }

    }
}
