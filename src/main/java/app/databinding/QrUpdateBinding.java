/*
 * Data-binding base for a QR update screen that exposes the image view, toolbar, button and
 * version label as non-null fields. The generated subclass fills them from the inflated view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class QrUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView versionText;

  /**
   * QrUpdateBindingImpl passes the views in this order, matched by slot index.
   */
  protected QrUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, Toolbar toolbar, Button button, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.button = button;
    this.versionText = versionText;
  }
}
