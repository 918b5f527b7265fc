/*
 * Connects WorkSearchActivity's toolbar, search field and recycler fields to views in the given
 * layout, and routes clicks on the cancel view to the activity's onClick. The cancel listener is a
 * DebouncingOnClickListener, which drops clicks that arrive too soon after an earlier one. unbind
 * clears the fields and removes that listener, and it can run only once.
 */
package com.ixvoro.android.olddriver.view.my.work.search;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class WorkSearchActivity_ViewBinding implements Unbinder {
  private WorkSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View cancelView;

  public WorkSearchActivity_ViewBinding(final WorkSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_work_search_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.activity_my_work_search_et_search_key, "field 'searchEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_work_search_recycleView, "field 'mRecyclerView'", MyRecyclerView.class);
    // The quoted method text only appears in the error raised when the cancel view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.activity_my_work_search_cancelTv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkSearchActivity target = this.target;
    // A second call throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchEt = null;
    target.mRecyclerView = null;

    // Removing the listener stops a late click from reaching an activity whose fields are already
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
