/*
 * Wires ReceiptListActivity to its layout. The constructor looks up each annotated view, casts it
 * to the field's type and stores it on the activity. It also attaches click listeners that forward
 * to OnClick for the start date, end date and search views. The three clickable views are also
 * kept here so unbind can detach their listeners, and unbind clears every field and listener and
 * may run only once.
 */
package com.ixvoro.android.olddriver.view.my.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class ReceiptListActivity_ViewBinding implements Unbinder {
  private ReceiptListActivity target;

  private View startTimeView;

  private View endTimeView;

  private View searchView;

  public ReceiptListActivity_ViewBinding(final ReceiptListActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id is taken from the app R, matching the @BindView on the activity
    // field. Each lookup fails at bind time if the layout lacks the view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView fails if the view is absent and castView then checks its type. The
    // description strings appear only in those error messages.
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.start_time, "field 'tvStartTime' and method 'OnClick'");
    target.tvStartTime = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.end_time, "field 'tvEndTime' and method 'OnClick'");
    target.tvEndTime = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.end_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.ixvoro.android.youhuodriver.R.id.search_imageView, "field 'IvSearch' and method 'OnClick'");
    target.IvSearch = Utils.castView(view, com.ixvoro.android.youhuodriver.R.id.search_imageView, "field 'IvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.ixvoro.android.youhuodriver.R.id.rv_receipt_list, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReceiptListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.toolbar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.IvSearch = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
