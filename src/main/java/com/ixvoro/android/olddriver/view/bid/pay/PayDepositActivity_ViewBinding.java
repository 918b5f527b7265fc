/*
 * Binds PayDepositActivity's views. The constructor finds each required view in the source, sets
 * the activity's fields, and gives the deposit icon, both payment checkboxes and the pay button a
 * debouncing click listener that forwards to the activity's onClick. unbind clears the activity
 * fields and removes those four listeners, and it throws if called a second time.
 */
package com.ixvoro.android.olddriver.view.bid.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class PayDepositActivity_ViewBinding implements Unbinder {
    private PayDepositActivity target;

    /**
     * Clicked views are kept here so unbind can detach their listeners; the change listeners the
     * activity sets on the checkboxes are not touched by this binder.
     */
    private View depositView;

    private View alipayView;

    private View wxpayView;

    private View payBtnView;

    public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_deposit_pay_toolbar, "field 'toolbar'", Toolbar.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.activity_deposit_pay_amount, "field 'amountTv'", TextView.class);
        // Looked up once as a View so the cast field and the listener share the same instance; a
        // missing id or a wrong type fails at bind time with the quoted description.
        view = Utils.findRequiredView(source, R.id.activity_deposit_pay_deposit, "field 'depositIv' and method 'onClick'");
        target.depositIv = Utils.castView(view, R.id.activity_deposit_pay_deposit, "field 'depositIv'", ImageView.class);
        depositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_deposit_pay_alipayCb, "field 'alipayCb' and method 'onClick'");
        target.alipayCb = Utils.castView(view, R.id.activity_deposit_pay_alipayCb, "field 'alipayCb'", CheckBox.class);
        alipayView = view;
        // On the checkboxes this click listener runs alongside the box's own toggling, and the
        // activity's onClick does nothing for these ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_deposit_pay_wxpayCb, "field 'wxpayCb' and method 'onClick'");
        target.wxpayCb = Utils.castView(view, R.id.activity_deposit_pay_wxpayCb, "field 'wxpayCb'", CheckBox.class);
        wxpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_deposit_pay_btn_collect, "field 'payBtn' and method 'onClick'");
        target.payBtn = Utils.castView(view, R.id.activity_deposit_pay_btn_collect, "field 'payBtn'", Button.class);
        payBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // timeTv has no click handler, so it is only assigned and not kept in a binder field.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_deposit_pay_time, "field 'timeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PayDepositActivity target = this.target;
        // Because target is nulled before anything is cleared, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.amountTv = null;
        target.depositIv = null;
        target.alipayCb = null;
        target.wxpayCb = null;
        target.payBtn = null;
        target.timeTv = null;

        // Each listener captures the activity, so removing it stops the views from keeping the
        // activity reachable.
        depositView.setOnClickListener(null);
        depositView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        wxpayView.setOnClickListener(null);
        wxpayView = null;
        payBtnView.setOnClickListener(null);
        payBtnView = null;
    }
}
