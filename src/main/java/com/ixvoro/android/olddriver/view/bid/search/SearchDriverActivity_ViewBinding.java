/*
 * Connects SearchDriverActivity's six annotated view fields and its back-button click to the
 * layout, and undoes this on unbind. Each lookup fails with a message naming the field when the id
 * is missing or the view has the wrong type. The back view has no field on the activity, so it is
 * held here only so unbind can remove its listener. unbind clears the target reference first, so a
 * second call throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.bid.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SearchDriverActivity_ViewBinding implements Unbinder {
  private SearchDriverActivity target;

  private View backView;

  public SearchDriverActivity_ViewBinding(final SearchDriverActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_task_search_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.activity_task_search_historyLl, "field 'historyLl'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.activity_task_search_content, "field 'searchEt'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_task_search_history_nameLl, "field 'nameTv'", TextView.class);
    target.taskRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_task_search_driver_recycleView, "field 'taskRecycleView'", RecyclerView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.activity_task_search_deleteBtn, "field 'deleteIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_task_search_back, "method 'onClick'");
    backView = view;
    // A tap that follows another too closely is dropped; the rest are forwarded to target.onClick,
    // which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.historyLl = null;
    target.searchEt = null;
    target.nameTv = null;
    target.taskRecycleView = null;
    target.deleteIv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
