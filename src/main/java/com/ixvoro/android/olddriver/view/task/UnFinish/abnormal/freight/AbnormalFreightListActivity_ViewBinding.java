/*
 * Binds the freight list screen's toolbar, list, next-step button and two text views by id onto
 * the activity's fields, and routes debounced taps on the button to the activity's onClick. The
 * constructor needs the inflated layout as source, since each view is a required lookup. unbind
 * reverses all of it and may run only once.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AbnormalFreightListActivity_ViewBinding implements Unbinder {
  private AbnormalFreightListActivity target;

  /**
   * Kept only so unbind can detach the click listener after the target's fields have been cleared.
   */
  private View nextStepBtnView;

  public AbnormalFreightListActivity_ViewBinding(final AbnormalFreightListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.abnormal_freight_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.abnormal_freight_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the mNextStepBtn field and the onClick handler, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.abnormal_freight_list_next_step_btn, "field 'mNextStepBtn' and method 'onClick'");
    target.mNextStepBtn = Utils.castView(view, R.id.abnormal_freight_list_next_step_btn, "field 'mNextStepBtn'", Button.class);
    nextStepBtnView = view;
    // The debouncing listener drops a second tap that arrives right after the first, so one tap
    // gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.licenseTv = Utils.findRequiredViewAsType(source, R.id.activity_new_unfinish_license, "field 'licenseTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_list_code, "field 'codeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AbnormalFreightListActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mNextStepBtn = null;
    target.licenseTv = null;
    target.codeTv = null;

    // Without this, the button would keep a listener that still holds the activity.
    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;
  }
}
