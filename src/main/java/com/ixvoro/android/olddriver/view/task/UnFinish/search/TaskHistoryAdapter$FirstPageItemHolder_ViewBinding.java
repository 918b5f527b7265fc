/*
 * Binds the single name TextView of a TaskHistoryAdapter row holder and releases it on unbind. The
 * constructor throws if the row layout lacks the id, and a second unbind throws because target is
 * already null.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class TaskHistoryAdapter$FirstPageItemHolder_ViewBinding implements Unbinder {
  private TaskHistoryAdapter.FirstPageItemHolder target;

  public TaskHistoryAdapter$FirstPageItemHolder_ViewBinding(TaskHistoryAdapter.FirstPageItemHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_select_province_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskHistoryAdapter.FirstPageItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
