/*
 * Data-binding base for a debit card form, exposing its buttons, row layouts, edit fields and text
 * labels as non-null public fields. DebitCardBindingImpl supplies the views from the inflated
 * tree, and screens use the fields to read input and attach listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DebitCardBinding extends ViewDataBinding {
  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout accountNameLayout;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final EditText ownerNameEdit;

  @NonNull
  public final EditText idCardEdit;

  @NonNull
  public final ImageView deleteNameButton;

  @NonNull
  public final ImageView deleteIdButton;

  @NonNull
  public final LinearLayout subBankLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView bankCityText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView subBankText;

  /**
   * Parameters arrive in a fixed order that the subclass must follow. idCardLayout is accepted
   * here but kept in no field, so idCardEdit is the only handle on that row.
   */
  protected DebitCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, LinearLayout accountNameLayout, LinearLayout bankLayout,
      ImageView takePhotoButton, EditText ownerNameEdit, LinearLayout idCardLayout,
      EditText idCardEdit, ImageView deleteNameButton, ImageView deleteIdButton,
      LinearLayout subBankLayout, LinearLayout phoneLayout, EditText phoneEdit,
      TextView accountNameText, TextView bankText, TextView bankCityText, TextView idText,
      TextView subBankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.accountNameLayout = accountNameLayout;
    this.bankLayout = bankLayout;
    this.takePhotoButton = takePhotoButton;
    this.ownerNameEdit = ownerNameEdit;
    this.idCardEdit = idCardEdit;
    this.deleteNameButton = deleteNameButton;
    this.deleteIdButton = deleteIdButton;
    this.subBankLayout = subBankLayout;
    this.phoneLayout = phoneLayout;
    this.phoneEdit = phoneEdit;
    this.accountNameText = accountNameText;
    this.bankText = bankText;
    this.bankCityText = bankCityText;
    this.idText = idText;
    this.subBankText = subBankText;
  }
}
