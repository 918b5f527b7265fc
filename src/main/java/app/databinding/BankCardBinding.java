/*
 * Holds typed, final references to eight views of one layout: a button, a linear layout and six
 * text views. A generated subclass assigns them once through the constructor in the order of its
 * id slots. No variables are declared, so callers read and set the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout fragment_debit_card_details that DebitCardDetailsFragment uses.
 */
public abstract class BankCardBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final LinearLayout enterpriseLayout;

  @NonNull
  public final TextView ownerLabel;

  @NonNull
  public final TextView ownerNameText;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView subBankText;

  /**
   * _localFieldCount is the number of observable fields tracked, and the subclass passes 0. Each
   * view argument is stored unchanged in the field of the same name, so arguments must arrive in
   * exactly this order.
   */
  protected BankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, LinearLayout enterpriseLayout, TextView ownerLabel, TextView ownerNameText,
      TextView bankText, TextView cityText, TextView cardNumberText, TextView subBankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.enterpriseLayout = enterpriseLayout;
    this.ownerLabel = ownerLabel;
    this.ownerNameText = ownerNameText;
    this.bankText = bankText;
    this.cityText = cityText;
    this.cardNumberText = cardNumberText;
    this.subBankText = subBankText;
  }
}
