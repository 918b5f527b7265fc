/*
 * Data-binding base for a card input screen that exposes its button, image view and edit text as
 * non-null public fields. The generated subclass fills these fields from the inflated view tree,
 * so screens read them instead of looking views up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CardInputBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText editText;

  /**
   * The subclass passes the views in this parameter order, and its slot indices decide which view
   * fills each field.
   */
  protected CardInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView imageView, EditText editText,
      TextInputLayout tiCardNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageView = imageView;
    this.editText = editText;
  }
}
