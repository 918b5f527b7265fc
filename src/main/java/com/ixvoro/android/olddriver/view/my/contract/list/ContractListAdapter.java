/*
 * Renders contract rows for ContractListActivity and opens the contract screen when a row is
 * tapped. createItemViewHolder inflates the same row layout for every holder. bind fills in the
 * name, sign date, type label and status, and keeps the item so the click listener can read it.
 * The source string set by the activity chooses which of two ContractActivity entry points is
 * used.
 */
package com.ixvoro.android.olddriver.view.my.contract.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ContractListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.my.contract.ContractActivity;
import com.ixvoro.android.youhuodriver.R;

import app.config.AppConstants;
import util.StringUtils;

public class ContractListAdapter extends BaseRecyclerAdapter<ContractListResModel, BaseViewHolder2> {

    /**
     * Null unless setSource is called. It is checked when a row is tapped, so a later change
     * affects only later taps.
     */
    private String source;
    public Context context;

    public ContractListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new ExceptionListItemHolder
                (inflater.inflate(R.layout.view_contract_list_item, parent, false));
    }


    public void setSource(String source) {
        this.source = source;
    }

    class ExceptionListItemHolder extends BaseViewHolder2<ContractListResModel> {

        /**
         * Holds the item from the most recent bind, so a tap on a recycled row uses that row's
         * current contract.
         */
        ContractListResModel item;

        @BindView(R.id.tv_contract_item_name)
        TextView tvName;
        @BindView(R.id.tv_contract_item_date)
        TextView tvDate;
        @BindView(R.id.tv_contract_item_name_type)
        TextView tvNameType;
        @BindView(R.id.tv_contract_item_status)
        TextView tvStatus;

        ExceptionListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // status 1 items are not opened
                    if (item.status != 1) {
                        if (StringUtils.isNullOrEmpty(getAdapter().source)) {
                            // With no source, the screen opens through startWithRequestCode with
                            // 90; otherwise start receives the source instead. Both pass
                            // contractCode in two argument positions.
                            ContractActivity.startWithRequestCode("", item.status + "",
                                    item.contractCode, item.contractCode, item.needShortMsg, 90);
                        } else {
                            ContractActivity.start("", item.status + "",
                                    item.contractCode, item.contractCode, item.needShortMsg, getAdapter().source);
                        }
                    }

                }
            });
        }


        private void setTypeLabel(String typeLabel) {
            tvNameType.setText(typeLabel);
            // A null or empty type shows the default text, but the switch below still gives it the
            // orange background.
            if (StringUtils.isNullOrEmpty(typeLabel)) {
                tvNameType.setText("我的合同");
            }

            // A switch on a null String throws NullPointerException, so null is mapped to the
            // empty string first.
            switch (typeLabel == null ? "" : typeLabel) {
                case "代收协议":
                    tvNameType.setBackground(context.getDrawable(R.drawable.label_blue));
                    break;
                case "框架协议":
                    tvNameType.setBackground(context.getDrawable(R.drawable.label_green));
                    break;
                default:
                    tvNameType.setBackground(context.getDrawable(R.drawable.label_orange));
                    break;
            }
        }

        @Override
        public void bind(ContractListResModel item) {
            this.item = item;

            tvName.setText(item.contractName);

            // A null or empty sign date shows -- after the prefix.
            tvDate.setText("签署时间：" + (StringUtils.isNullOrEmpty(item.signDate) ? "--" : item.signDate));

            setTypeLabel(item.type);

            tvStatus.setText(AppConstants.getSignStateText(item.status));
            // Only status 0 gets the darker text colour; every other status is grey.
            if (item.status == 0) {
                tvStatus.setTextColor(context.getResources().getColor(R.color.textBlack2));
            } else {
                tvStatus.setTextColor(context.getResources().getColor(R.color.textGray3));
            }

        }

        /**
         * Gives the inner holder access to the adapter's source field.
         */
        private ContractListAdapter getAdapter() {
            return ContractListAdapter.this;
        }
    }

}
