/*
 * Binds the activity's toolbar, list and submit button to their views by id, and routes submit
 * clicks to the activity's onClick. The button view is kept so that unbind can remove its
 * listener. unbind also nulls the activity's fields and throws if it is called twice.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.steptwo;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalStepTwoActivity_ViewBinding implements Unbinder {
  private AbnormalStepTwoActivity target;

  private View sureBtnView;

  public AbnormalStepTwoActivity_ViewBinding(final AbnormalStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_two_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_abnormal_upload_step_two_recycle, "field 'recyclerView'", RecyclerView.class);
    // The button is looked up as a plain View first because it serves both as a field and as a
    // click source; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.activity_abnormal_upload_step_two_sureBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.activity_abnormal_upload_step_two_sureBtn, "field 'submitBtn'", Button.class);
    sureBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AbnormalStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.submitBtn = null;

    // Clearing the listener removes the button's reference back to the activity along with the
    // handler.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
