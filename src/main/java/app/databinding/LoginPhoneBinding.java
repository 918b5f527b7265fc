/*
 * Holds the seven views of a phone-and-password login screen as final fields, which
 * LoginPhoneBindingImpl fills from the inflated layout and screens read directly.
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
 * Views of the layout activity_new_login_password that PasswordLoginActivity uses.
 */
public abstract class LoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteCodeTv;

  @NonNull
  public final TextView deletePhoneTv;

  @NonNull
  public final ImageView loginBackBtn;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView passwordForgetBtn;

  @NonNull
  public final EditText phoneEt;

  /**
   * The parameter order must match slots 1 to 7 as LoginPhoneBindingImpl casts them, or views
   * would be assigned to the wrong fields.
   */
  protected LoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteCodeTv, TextView deletePhoneTv, ImageView loginBackBtn, Button nextBtn,
      EditText passwordEt, TextView passwordForgetBtn, EditText phoneEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteCodeTv = deleteCodeTv;
    this.deletePhoneTv = deletePhoneTv;
    this.loginBackBtn = loginBackBtn;
    this.nextBtn = nextBtn;
    this.passwordEt = passwordEt;
    this.passwordForgetBtn = passwordForgetBtn;
    this.phoneEt = phoneEt;
  }
}
