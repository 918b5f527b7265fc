/*
 * Binds withdrawal records to list rows whose content depends on the list type given to the
 * constructor. For type PAY_STATE_KEYS[0] a row shows a checkbox, the payout amount, the service
 * fee, the payment type, the order number and the begin time. Other types show the received
 * amount, the payment type, an order number when present and the apply time. Every row shows
 * origin and destination cities. A prompt appears only for types 0 and 1, and only when it is
 * non-empty.
 */
package com.ixvoro.android.olddriver.view.my.withdrawcash;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.AppConstants;
import util.StringUtils;

public class WithdrawCashAdapter extends BaseQuickAdapter<WithdrawCashResModel, BaseViewHolder> {

    /**
     * Compared with equals in convert, so it must be non-null.
     */
    private String listType;

    public WithdrawCashAdapter(String listType) {
        super(R.layout.view_withdraw_cash_item);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawCashResModel item) {
        CheckBox checkBox = helper.getView(R.id.item_withdraw_cash_cb);
        LinearLayout llItemOddNumber = helper.getView(R.id.ll_item_odd_number);
        TextView tipTv = helper.getView(R.id.item_withdraw_cash_date_tip_tv);
        // Rows are recycled, so each branch sets the checkbox and order-number visibility again on
        // every bind.
        if (listType.equals(AppConstants.PAY_STATE_KEYS[0])) {
            //勾选
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.isCheck);
            //打款金额
            helper.setText(R.id.item_withdraw_cash_money_tv, "￥" + item.totalFee);
            //手续费
            helper.setText(R.id.item_withdraw_cash_charge_tv, item.serviceFeeStr + " ¥" + item.serviceFee);
            //提现方式
            helper.setText(R.id.item_withdraw_cash_type_tv, item.costPaymentType);
            llItemOddNumber.setVisibility(View.VISIBLE);
            helper.setText(R.id.view_item_odd_number, item.orderId);
        } else {
            //不需要勾选
            checkBox.setVisibility(View.GONE);
            //实际到账
            helper.setText(R.id.item_withdraw_cash_money_tv, "￥" + item.actualReceiveFee);
            //提现方式
            helper.setText(R.id.item_withdraw_cash_charge_tv, item.costPaymentType);
            // A null or empty order id hides the order-number row.
            if (StringUtils.isNullOrEmpty(item.orderId)) {
                llItemOddNumber.setVisibility(View.GONE);
            } else {
                //显示运单编号
                llItemOddNumber.setVisibility(View.VISIBLE);
                helper.setText(R.id.view_item_odd_number, item.orderId);
            }
        }
        // The label is chosen together with the date field it describes: the begin time for type 0
        // and the apply time for all others.
        if (listType.equals(AppConstants.PAY_STATE_KEYS[0])) {
            helper.setText(R.id.item_withdraw_cash_date_status_tv, item.payBeginTime);
            helper.setText(R.id.item_withdraw_cash_status_tv, "完结时间：");
        } else {
            helper.setText(R.id.item_withdraw_cash_date_status_tv, item.payApplyTime);
            helper.setText(R.id.item_withdraw_cash_status_tv, "提现时间：");
        }
        //起始地/结束地
        helper.setText(R.id.item_withdraw_cash_start_address_tv, item.originCity);
        helper.setText(R.id.item_withdraw_cash_end_address_tv, item.destCity);
        if (listType.equals(AppConstants.PAY_STATE_KEYS[1]) || listType.equals(AppConstants.PAY_STATE_KEYS[0])) {
            if (TextUtils.isEmpty(item.getPrompt())) {
                tipTv.setVisibility(View.GONE);
            } else {
                tipTv.setVisibility(View.VISIBLE);
                tipTv.setText(item.getPrompt());
            }
        } else {
            // Hidden explicitly, so a recycled row from types 0 or 1 does not keep an old prompt.
            tipTv.setVisibility(View.GONE);
        }
    }
}
