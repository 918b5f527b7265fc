/*
 * Data-binding base for a screen with a toolbar, a tip label, a RecyclerView list and a button
 * below it, all exposed as non-null fields. The generated subclass fills them from the inflated
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes views in this parameter order, selecting each one by slot.
   */
  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerView, TextView tipText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.tipText = tipText;
    this.toolbar = toolbar;
  }
}
