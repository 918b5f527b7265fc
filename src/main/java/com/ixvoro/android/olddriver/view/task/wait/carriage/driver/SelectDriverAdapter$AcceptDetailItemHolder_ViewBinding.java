/*
 * Assigns the four views of a driver-list row to the holder's fields by id, and clears them on
 * unbind. Each lookup checks both that the view is present and that it has the expected widget
 * type. unbind clears the holder reference, so only the first call succeeds and any later call
 * throws IllegalStateException.
 */
package com.ixvoro.android.olddriver.view.task.wait.carriage.driver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class SelectDriverAdapter$AcceptDetailItemHolder_ViewBinding implements Unbinder {
  private SelectDriverAdapter.AcceptDetailItemHolder holder;

  public SelectDriverAdapter$AcceptDetailItemHolder_ViewBinding(
      SelectDriverAdapter.AcceptDetailItemHolder holder, View source) {
    this.holder = holder;
    // The ids match the car-row binding because both adapters inflate the same row layout.
    holder.nameTv = Utils.findRequiredViewAsType(source, R.id.item_select_driver_name, "field 'nameTv'", TextView.class);
    holder.stausTv = Utils.findRequiredViewAsType(source, R.id.item_select_driver_status, "field 'stausTv'", TextView.class);
    holder.phoneTv = Utils.findRequiredViewAsType(source, R.id.item_select_driver_phone, "field 'phoneTv'", TextView.class);
    holder.taskLl = Utils.findRequiredViewAsType(source, R.id.item_select_driver_task_Ll, "field 'taskLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectDriverAdapter.AcceptDetailItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored reference first marks the binding as spent before the holder's fields
    // are nulled.
    this.holder = null;

    holder.nameTv = null;
    holder.stausTv = null;
    holder.phoneTv = null;
    holder.taskLl = null;
  }
}
