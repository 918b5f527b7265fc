/*
 * Holds typed, final references to eleven views of one layout, including two EditText fields, two
 * ImageViews and a Button. A generated subclass assigns them once through the constructor. No
 * variables are declared, so callers work with the fields directly.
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
 * Views of the layout activity_new_login_phone that LoginPhoneActivity and ForgetPasswordActivity uses.
 */
public abstract class ChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView deleteCodeTv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView phoneChangeTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView phoneHotBtn;

  @NonNull
  public final TextView tipTv;

  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0. Each view
   * argument is stored unchanged in the field of the same name, so a subclass must pass the views
   * in exactly this order. All of them are marked non-null, so the layout has to contain every
   * one.
   */
  protected ChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView changeTv, EditText codeEdit, TextView deleteCodeTv,
      ImageView deleteIv, TextView getCodeBtn, Button nextBtn, TextView phoneChangeTv,
      EditText phoneEdit, TextView phoneHotBtn, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.changeTv = changeTv;
    this.codeEdit = codeEdit;
    this.deleteCodeTv = deleteCodeTv;
    this.deleteIv = deleteIv;
    this.getCodeBtn = getCodeBtn;
    this.nextBtn = nextBtn;
    this.phoneChangeTv = phoneChangeTv;
    this.phoneEdit = phoneEdit;
    this.phoneHotBtn = phoneHotBtn;
    this.tipTv = tipTv;
  }
}
