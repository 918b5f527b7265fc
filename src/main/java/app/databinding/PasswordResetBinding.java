/*
 * Holds the views of a set-password screen as final fields: two password inputs, each with a clear
 * image and an eye image, plus a confirm button, a skip text and a back image.
 * PasswordResetBindingImpl fills them from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout activity_new_login_set_password that SetPasswordActivity uses.
 */
public abstract class PasswordResetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clearPassword;

  @NonNull
  public final ImageView clearPasswordAgain;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView skip;

  @NonNull
  public final EditText passwordAgainEdit;

  @NonNull
  public final ImageView passwordAgainEye;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final ImageView passwordEye;

  /**
   * The nine views come in the order of slots 1 to 9 in PasswordResetBindingImpl's bindings array;
   * both lists must change together.
   */
  protected PasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView clearPassword, ImageView clearPasswordAgain, Button confirmBtn,
      TextView skip, EditText passwordAgainEdit, ImageView passwordAgainEye, EditText passwordEdit,
      ImageView passwordEye) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clearPassword = clearPassword;
    this.clearPasswordAgain = clearPasswordAgain;
    this.confirmBtn = confirmBtn;
    this.skip = skip;
    this.passwordAgainEdit = passwordAgainEdit;
    this.passwordAgainEye = passwordAgainEye;
    this.passwordEdit = passwordEdit;
    this.passwordEye = passwordEye;
  }
}
