/*
 * Looks up the activity's views by id into its fields and sends commit-button clicks, through a
 * debouncing listener, to the activity's onClick. unbind later clears those fields and detaches
 * the listener.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode.orderList;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BindCodeOrderListActivity_ViewBinding implements Unbinder {
  private BindCodeOrderListActivity target;

  private View commitView;

  /**
   * Each lookup uses the required-view helpers. If an id is missing from the layout, binding fails
   * at once with a message naming the field.
   */
  public BindCodeOrderListActivity_ViewBinding(final BindCodeOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_order_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_code_type, "field 'codeTv'", TextView.class);
    target.startPlaceTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_startPlaceTv, "field 'startPlaceTv'", TextView.class);
    target.endPlaceTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_endPlaceTv, "field 'endPlaceTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_location, "field 'locationTv'", TextView.class);
    target.codeQrTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_codeQrTv, "field 'codeQrTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_recycle, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_bind_code_list_commit, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.activity_bind_code_list_commit, "field 'commitBtn'", Button.class);
    // Kept so that unbind can detach the click listener.
    commitView = view;
    // The debouncing listener ignores a click that follows too quickly after the previous one, so
    // a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.allCb = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_all_cb, "field 'allCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BindCodeOrderListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.codeTv = null;
    target.startPlaceTv = null;
    target.endPlaceTv = null;
    target.locationTv = null;
    target.codeQrTv = null;
    target.mRecyclerView = null;
    target.commitBtn = null;
    target.allCb = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
