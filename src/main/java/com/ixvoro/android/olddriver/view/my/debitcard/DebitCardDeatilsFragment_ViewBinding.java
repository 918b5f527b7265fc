/*
 * Connects DebitCardDeatilsFragment's annotated fields and click handler to views in the inflated
 * layout, and undoes that wiring on unbind. The constructor assigns each field from the source
 * view; the required-view lookups raise an error if a view is missing or of the wrong type. It
 * then attaches a debouncing listener to the change button that forwards clicks to target.onClick.
 * unbind clears the fields and the listener, and can succeed only once per binding.
 */
package com.ixvoro.android.olddriver.view.my.debitcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.R;

public class DebitCardDeatilsFragment_ViewBinding implements Unbinder {
  private DebitCardDeatilsFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same button it was set on.
   */
  private View btnChangeView;

  public DebitCardDeatilsFragment_ViewBinding(final DebitCardDeatilsFragment target, View source) {
    this.target = target;

    View view;
    target.tvAccountHolder = Utils.findRequiredViewAsType(source, R.id.tv_account_holder, "field 'tvAccountHolder'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankCity = Utils.findRequiredViewAsType(source, R.id.tv_bank_city, "field 'tvBankCity'", TextView.class);
    target.tvSubBank = Utils.findRequiredViewAsType(source, R.id.tv_sub_bank, "field 'tvSubBank'", TextView.class);
    target.llSubBank = Utils.findRequiredViewAsType(source, R.id.llSubBank, "field 'llSubBank'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onClick'");
    btnChangeView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not call
    // showFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DebitCardDeatilsFragment target = this.target;
    // target is set to null right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountHolder = null;
    target.tvCardNumber = null;
    target.tvBank = null;
    target.tvBankCity = null;
    target.tvSubBank = null;
    target.llSubBank = null;
    target.tvName = null;

    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
