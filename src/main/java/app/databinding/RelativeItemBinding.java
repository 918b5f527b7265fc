/*
 * Holds six views of a list item as final fields: an icon, title, subtitle and content texts, an
 * action text, and the RelativeLayout that contains them. A binding subclass sets them once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout fragment_debit_card_list that DebitCardListFragment uses;
 * DebitCardListBinding binds them.
 */
public abstract class RelativeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView action;

  @NonNull
  public final RelativeLayout container;

  /**
   * The parameter order has to match the order in which the binding subclass supplies the views it
   * found.
   */
  protected RelativeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, TextView content, TextView action,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
    this.action = action;
    this.container = container;
  }
}
