/*
 * Holds the seven views of a phone-and-code login screen as final fields, which LoginBindingImpl
 * fills from the inflated layout and which screens then read directly instead of looking views up
 * by id.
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
 * Views of the layout activity_binding_login that BindingPhoneLoginActivity uses.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ImageView deleteCodeIv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final ImageView loginBackBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView phoneDeleteBtn;

  @NonNull
  public final EditText phoneEt;

  /**
   * The parameters arrive in the order LoginBindingImpl reads them from slots 1 to 7 of its
   * bindings array, so reordering them here means reordering the casts there.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEt, ImageView deleteCodeIv, TextView getCodeTv, ImageView loginBackBtn,
      Button loginBtn, ImageView phoneDeleteBtn, EditText phoneEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEt = codeEt;
    this.deleteCodeIv = deleteCodeIv;
    this.getCodeTv = getCodeTv;
    this.loginBackBtn = loginBackBtn;
    this.loginBtn = loginBtn;
    this.phoneDeleteBtn = phoneDeleteBtn;
    this.phoneEt = phoneEt;
  }
}
