/*
 * Data-binding base for a phone number change screen that exposes two edit fields, a code label, a
 * send button, a hotline label and the toolbar as non-null fields. The three row layouts it
 * receives are not kept.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneChangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText originalPhoneEdit;

  @NonNull
  public final EditText newPhoneEdit;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final TextView hotlineText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * PhoneChangeBindingImpl passes views in this order by slot, so it decides which view fills each
   * field.
   */
  protected PhoneChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout newPhoneLayout, LinearLayout originalPhoneLayout, LinearLayout hotlineLayout,
      EditText originalPhoneEdit, EditText newPhoneEdit, TextView codeText, Button sendCodeButton,
      TextView hotlineText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.originalPhoneEdit = originalPhoneEdit;
    this.newPhoneEdit = newPhoneEdit;
    this.codeText = codeText;
    this.sendCodeButton = sendCodeButton;
    this.hotlineText = hotlineText;
    this.toolbar = toolbar;
  }
}
