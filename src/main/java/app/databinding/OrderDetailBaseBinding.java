/*
 * Abstract data-binding base that exposes one layout's views as final, non-null fields: the
 * concrete binding finds each view and passes it to the protected constructor, which hands the
 * root to ViewDataBinding and assigns every field once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout activity_withdraw_cash_detail, named after their ids;
 * OrderDetailBinding binds them.
 */
public abstract class OrderDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView mActualMoneyTv;

  @NonNull
  public final TextView mBalanceMoneyTv;

  @NonNull
  public final TextView mDateTv;

  @NonNull
  public final TextView mKpiMoneyTv;

  @NonNull
  public final LinearLayout mOrderDetailLL;

  @NonNull
  public final TextView mStatusTv;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView mTotalMoneyTv;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvTips;

  /**
   * The view arguments follow the order of the fields. Since most are TextViews, swapping two
   * arguments still compiles but binds the wrong views.
   */
  protected OrderDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mActualMoneyTv, TextView mBalanceMoneyTv, TextView mDateTv, TextView mKpiMoneyTv,
      LinearLayout mOrderDetailLL, TextView mStatusTv, Toolbar mToolbar, TextView mTotalMoneyTv,
      TextView tvOrderCode, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mActualMoneyTv = mActualMoneyTv;
    this.mBalanceMoneyTv = mBalanceMoneyTv;
    this.mDateTv = mDateTv;
    this.mKpiMoneyTv = mKpiMoneyTv;
    this.mOrderDetailLL = mOrderDetailLL;
    this.mStatusTv = mStatusTv;
    this.mToolbar = mToolbar;
    this.mTotalMoneyTv = mTotalMoneyTv;
    this.tvOrderCode = tvOrderCode;
    this.tvTips = tvTips;
  }
}
