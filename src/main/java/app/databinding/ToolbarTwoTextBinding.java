/*
 * Data-binding base for a toolbar screen with two text views, exposing both texts and the toolbar
 * as non-null fields for the generated subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTwoTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ToolbarTwoTextBindingImpl passes the views in this order, selecting each by slot.
   */
  protected ToolbarTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.toolbar = toolbar;
  }
}
