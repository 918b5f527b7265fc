/*
 * Binds the search screen's views and click handlers into a SearchTaskActivity, and releases them
 * on unbind. The constructor looks up four required views from the source view and stores them in
 * the activity's fields. It then wires the back and delete buttons so both forward to the same
 * target.onClick, which tells them apart by the view passed in. The two button views are kept here
 * so unbind can detach their listeners, and unbind may run only once, since a second call finds
 * target null and throws.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.olddriver.view.widget.MyRecyclerView;
import com.ixvoro.android.youhuodriver.R;

public class SearchTaskActivity_ViewBinding implements Unbinder {
  private SearchTaskActivity target;

  private View backView;

  private View deleteView;

  /**
   * Every lookup throws when its id is missing from source or has the wrong type, so the layout
   * must hold all six ids.
   */
  public SearchTaskActivity_ViewBinding(final SearchTaskActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_task_search_recycleView, "field 'recyclerView'", RecyclerView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.activity_task_search_historyLl, "field 'historyLl'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.activity_task_search_content, "field 'searchEt'", EditText.class);
    target.taskRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_task_search_recycleView_task, "field 'taskRecycleView'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_task_search_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before handing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_task_search_deleteBtn, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // repeated unbind throws instead of touching released views.
    SearchTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.historyLl = null;
    target.searchEt = null;
    target.taskRecycleView = null;

    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
