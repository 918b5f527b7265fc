/*
 * Declares typed, final references to nine views: a toolbar, two linear layouts and six text
 * views. A subclass constructor assigns each of them exactly once. This class holds no binding
 * logic, so rebinding is left entirely to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout activity_withdraw_cash_accept that WithdrawCashAcceptActivity uses;
 * BankCardBinding2 binds them.
 */
public abstract class BankCardBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final LinearLayout acceptLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView contactButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView sumText;

  /**
   * Each view argument is stored unchanged in the same-named field, so a subclass must pass them
   * in this parameter order. Every field is marked non-null, so the inflated layout has to contain
   * all nine views.
   */
  protected BankCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionButton, LinearLayout tipLayout, LinearLayout acceptLayout, Toolbar toolbar,
      TextView tipText, TextView contactButton, TextView messageText, TextView closeButton,
      TextView sumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.tipLayout = tipLayout;
    this.acceptLayout = acceptLayout;
    this.toolbar = toolbar;
    this.tipText = tipText;
    this.contactButton = contactButton;
    this.messageText = messageText;
    this.closeButton = closeButton;
    this.sumText = sumText;
  }
}
