/*
 * Connects the quoted-order detail screen's views to the fields of QuotedDetailActivity and routes
 * five clickable views to the activity's single onClick handler. The constructor looks up each
 * view by id in the source hierarchy. For every click target it also keeps a private reference, so
 * that unbind can detach the listener later. unbind first nulls the activity's fields, then
 * removes the listeners and drops its own view references. It must follow the constructor and may
 * run only once.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class QuotedDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which makes a second
   * unbind throw.
   */
  private QuotedDetailActivity target;

  /**
   * The five click-target views are kept only so unbind can clear their listeners. Of these, only
   * carEt is also stored in an activity field.
   */
  private View moneySureView;

  private View carEditView;

  private View depositWhatView;

  private View estimateDetailView;

  private View estimateDetailOnePriceView;

  /**
   * target is captured by the anonymous listeners below, which call its onClick.
   */
  public QuotedDetailActivity_ViewBinding(final QuotedDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view that is found before its listener is set.
    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has the wrong class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_date, "field 'dateTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_order_code, "field 'orderCodeTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_remark, "field 'remarkTv'", TextView.class);
    target.moneyLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_moneyLl, "field 'moneyLl'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_money, "field 'moneyTv'", TextView.class);
    // recyclerView and the two later lists are only looked up here. No adapter or layout manager
    // is set on them in this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_result, "field 'resultTv'", TextView.class);
    target.evaluationLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_evaluation, "field 'evaluationLl'", LinearLayout.class);
    target.evaluationNameTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_evaluation_name, "field 'evaluationNameTv'", TextView.class);
    target.evaluationRemarkTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_reMarkTv, "field 'evaluationRemarkTv'", TextView.class);
    target.reMarkLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_reMarkLl, "field 'reMarkLl'", LinearLayout.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_goods_name, "field 'goodsNameTv'", TextView.class);
    target.attrTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_goods_attr, "field 'attrTv'", TextView.class);
    target.goodLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_goodsLl, "field 'goodLl'", LinearLayout.class);
    target.depositLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_depositLl, "field 'depositLl'", LinearLayout.class);
    target.depositTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_deposit, "field 'depositTv'", TextView.class);
    target.dateLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_dateLL, "field 'dateLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.activeMoneyLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_active_moneyLl, "field 'activeMoneyLl'", LinearLayout.class);
    target.activeMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_active_money, "field 'activeMoneyTv'", TextView.class);
    target.billingDetailTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_billing_details, "field 'billingDetailTv'", TextView.class);
    target.settlementMethodLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_settlement_methodLl, "field 'settlementMethodLl'", LinearLayout.class);
    target.damageDescriptionLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_damage_descriptionLl, "field 'damageDescriptionLl'", LinearLayout.class);
    target.settlementMethodTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_settlement_methodTv, "field 'settlementMethodTv'", TextView.class);
    target.damageDescriptionTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_damage_descriptionTv, "field 'damageDescriptionTv'", TextView.class);
    target.attrNameTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_goods_attr_name, "field 'attrNameTv'", TextView.class);
    target.oneMoneyLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_active_one_moneyLl, "field 'oneMoneyLl'", LinearLayout.class);
    target.oneMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_active_money_one, "field 'oneMoneyTv'", TextView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_rank, "field 'rankTv'", TextView.class);
    target.rankLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_rankLl, "field 'rankLl'", LinearLayout.class);
    target.recyclerViewBtn = Utils.findRequiredViewAsType(source, R.id.activity_bid_detail_btn_recycleView, "field 'recyclerViewBtn'", RecyclerView.class);
    target.evaluationRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_evaluation_recycleView, "field 'evaluationRecycleView'", RecyclerView.class);
    target.priceLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_goods_priceLl, "field 'priceLl'", LinearLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_goods_price, "field 'priceTv'", TextView.class);
    target.afterMoneyLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_afterLl, "field 'afterMoneyLl'", LinearLayout.class);
    target.afterMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_after_money, "field 'afterMoneyTv'", TextView.class);
    target.afterMoneyOnePriceLl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_after_one_priceLl, "field 'afterMoneyOnePriceLl'", LinearLayout.class);
    target.afterMoneyOnePriceTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_after_money_one_price, "field 'afterMoneyOnePriceTv'", TextView.class);
    target.moneyEditRl = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_moneyEditRl, "field 'moneyEditRl'", RelativeLayout.class);
    // carEt is both a field and a click target. The view is therefore fetched untyped first and
    // then cast, so the same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_bid_order_detail_carEditTv, "field 'carEt' and method 'onClick'");
    target.carEt = Utils.castView(view, R.id.activity_bid_order_detail_carEditTv, "field 'carEt'", TextView.class);
    carEditView = view;
    // Every listener forwards the clicked view unchanged, so the activity must tell the five
    // targets apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // registrationTv is stored as an EditText with no click handler, unlike carEt, which is bound
    // as a TextView.
    target.registrationTv = Utils.findRequiredViewAsType(source, R.id.activity_bid_order_detail_car_registrationEditTv, "field 'registrationTv'", EditText.class);
    // The remaining four views are needed only for their clicks, so no activity field receives
    // them. If one of these lookups throws, nothing is undone: the earlier fields stay set and
    // carEt keeps its listener.
    view = Utils.findRequiredView(source, R.id.activity_bid_order_detail_deposit_what, "method 'onClick'");
    depositWhatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bid_order_detail_estimate_detailTv, "method 'onClick'");
    estimateDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its re-enable
    // has been posted to the main thread after an earlier click. Rapid taps on the money confirm
    // view therefore reach onClick once.
    view = Utils.findRequiredView(source, R.id.activity_bid_order_detail_money_sureBtn, "method 'onClick'");
    moneySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bid_order_detail_estimate_detail_one_priceTv, "method 'onClick'");
    estimateDetailOnePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this method clear this.target first and still null the activity's fields
    // afterward.
    QuotedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any code in the activity that reads one of these fields gets null instead
    // of a view from the old hierarchy.
    target.toolbar = null;
    target.dateTv = null;
    target.orderCodeTv = null;
    target.remarkTv = null;
    target.moneyLl = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.recyclerView = null;
    target.resultTv = null;
    target.evaluationLl = null;
    target.evaluationNameTv = null;
    target.evaluationRemarkTv = null;
    target.reMarkLl = null;
    target.goodsNameTv = null;
    target.attrTv = null;
    target.goodLl = null;
    target.depositLl = null;
    target.depositTv = null;
    target.dateLl = null;
    target.timeTv = null;
    target.activeMoneyLl = null;
    target.activeMoneyTv = null;
    target.billingDetailTv = null;
    target.settlementMethodLl = null;
    target.damageDescriptionLl = null;
    target.settlementMethodTv = null;
    target.damageDescriptionTv = null;
    target.attrNameTv = null;
    target.oneMoneyLl = null;
    target.oneMoneyTv = null;
    target.rankTv = null;
    target.rankLl = null;
    target.recyclerViewBtn = null;
    target.evaluationRecycleView = null;
    target.priceLl = null;
    target.priceTv = null;
    target.afterMoneyLl = null;
    target.afterMoneyTv = null;
    target.afterMoneyOnePriceLl = null;
    target.afterMoneyOnePriceTv = null;
    target.moneyEditRl = null;
    // carEt is nulled here, but its listener is removed below through carEditView, which holds the
    // same view.
    target.carEt = null;
    target.registrationTv = null;

    // Each setOnClickListener(null) stops that view from calling back into the activity. This
    // happens before this class drops its own reference, which would leave no way to reach the
    // listener.
    carEditView.setOnClickListener(null);
    carEditView = null;
    depositWhatView.setOnClickListener(null);
    depositWhatView = null;
    estimateDetailView.setOnClickListener(null);
    estimateDetailView = null;
    moneySureView.setOnClickListener(null);
    moneySureView = null;
    estimateDetailOnePriceView.setOnClickListener(null);
    estimateDetailOnePriceView = null;
  }
}
