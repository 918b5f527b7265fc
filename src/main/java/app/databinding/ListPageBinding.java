/*
 * Holds the four views of a page with a title, a toolbar, an empty-state text and a list, as
 * public final fields that are set once and then read directly by whoever inflated the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout activity_complete_exception_details that ExceptionDetailsActivity uses;
 * BankCodeListBinding binds them.
 */
public abstract class ListPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A subclass passes in the views it found in the inflated layout, and _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, Toolbar toolbar, TextView emptyTv, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
  }
}
