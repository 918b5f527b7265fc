/*
 * Holds the four views of a code-verification step as final fields: a code input, a send-code
 * text, a next-step button and a keFuBtn text. VerifyCodeBindingImpl fills them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout fragment_debit_card_add_step_3 that DebitCardAddStep3Fragment uses.
 */
public abstract class VerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView keFuBtn;

  @NonNull
  public final Button nextStepBtn;

  @NonNull
  public final TextView tvSendCode;

  /**
   * The order must match slots 1 to 4 of VerifyCodeBindingImpl's bindings array.
   */
  protected VerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, TextView keFuBtn, Button nextStepBtn, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.keFuBtn = keFuBtn;
    this.nextStepBtn = nextStepBtn;
    this.tvSendCode = tvSendCode;
  }
}
