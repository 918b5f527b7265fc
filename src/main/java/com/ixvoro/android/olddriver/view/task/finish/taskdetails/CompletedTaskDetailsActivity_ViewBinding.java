/*
 * Wires the activity's views by id. The constructor looks up each required view, stores it in the
 * activity's matching field, and gives the feedback button a debounced click listener that calls
 * the activity's onClick. unbind reverses this by clearing those fields and the listener, and it
 * can succeed only once.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class CompletedTaskDetailsActivity_ViewBinding implements Unbinder {
  private CompletedTaskDetailsActivity target;

  /**
   * This reference is kept so unbind can remove the listener even after the activity's feedbackBtn
   * field has been cleared.
   */
  private View feedbackButtonView;

  public CompletedTaskDetailsActivity_ViewBinding(final CompletedTaskDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_header_code, "field 'codeTv'", TextView.class);
    target.licensePlateTv = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_header_licensePlate, "field 'licensePlateTv'", TextView.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.completed_task_detail_status, "field 'statusIv'", ImageView.class);
    // The view is looked up as a plain View first, so the same reference can be cast into
    // feedbackBtn and also receive the listener.
    view = Utils.findRequiredView(source, R.id.activity_completed_task_detail_feedback, "field 'feedbackBtn' and method 'onClick'");
    target.feedbackBtn = Utils.castView(view, R.id.activity_completed_task_detail_feedback, "field 'feedbackBtn'", TextView.class);
    feedbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CompletedTaskDetailsActivity target = this.target;
    // A second call to unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.codeTv = null;
    target.licensePlateTv = null;
    target.statusIv = null;
    target.feedbackBtn = null;

    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
  }
}
