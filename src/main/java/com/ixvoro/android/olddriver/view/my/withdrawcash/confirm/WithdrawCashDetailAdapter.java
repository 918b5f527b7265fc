/*
 * Binds each withdrawal item to one row of the item layout for the confirm screen's list, which
 * the activity fills with setNewData and tops with a bank-card header.
 */
package com.ixvoro.android.olddriver.view.my.withdrawcash.confirm;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WithdrawCashDetailAdapter extends BaseQuickAdapter<WithdrawCashResModel, BaseViewHolder> {

    public WithdrawCashDetailAdapter() {
        super(R.layout.view_withdraw_cash_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawCashResModel item) {
        helper.setText(R.id.tvOrderId, item.orderId);
        helper.setText(R.id.item_withdraw_cash_detail_service_fee_tv, "¥" + item.actualReceiveFee);
        helper.setText(R.id.item_withdraw_cash_detail_kpi_tv, "已扣手续费 " + item.serviceFee);
        helper.setText(R.id.item_withdraw_cash_detail_order_money_tv, item.costPaymentType + " ¥" + item.totalFee + "    余款金额 ¥" + (null == item.getGuarantyCash() ? "0.0" : item.getGuarantyCash()));
    }
}
