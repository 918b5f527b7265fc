/*
 * Binds the activity's views by id from the given root view. It connects the start-date, end-date
 * and search views to the activity's OnClick through debouncing listeners. unbind clears every
 * bound field and removes those listeners. It can run only once, because the stored target is set
 * to null on the first call.
 */
package com.ixvoro.android.olddriver.view.my.excepiton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class ExceptionListActivity_ViewBinding implements Unbinder {
  private ExceptionListActivity target;

  /**
   * The three clickable views are kept here, not read back from the target, so unbind can detach
   * their listeners after the target's fields are cleared.
   */
  private View endTimeView;

  private View searchView;

  private View startTimeView;

  public ExceptionListActivity_ViewBinding(final ExceptionListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A required lookup that fails throws an exception naming the field and method, so a missing
    // id in the layout fails during binding rather than later.
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.start_time, "field 'startTimeTv' and method 'OnClick'");
    target.startTimeTv = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.start_time, "field 'startTimeTv'", TextView.class);
    startTimeView = view;
    // A debouncing listener ignores a second click that comes very soon after the first, so a
    // double tap does not open two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.end_time, "field 'endTimeTv' and method 'OnClick'");
    target.endTimeTv = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.end_time, "field 'endTimeTv'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.search_imageView, "field 'searchIv' and method 'OnClick'");
    target.searchIv = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.search_imageView, "field 'searchIv'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The list view has no click handler, so only its field is assigned.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.activity_exception_list_recycleView, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ExceptionListActivity target = this.target;
    // The target is set to null on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.searchIv = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // captured target.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
