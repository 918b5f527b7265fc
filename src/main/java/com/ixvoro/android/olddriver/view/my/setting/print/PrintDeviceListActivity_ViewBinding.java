/*
 * Looks up the screen's toolbar and RecyclerView by id in the content view and assigns them to the
 * activity's fields, failing at once if either is missing. unbind nulls both fields and throws if
 * it is called a second time.
 */
package com.ixvoro.android.olddriver.view.my.setting.print;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class PrintDeviceListActivity_ViewBinding implements Unbinder {
  private PrintDeviceListActivity target;

  public PrintDeviceListActivity_ViewBinding(PrintDeviceListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_print_device_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_print_device_list_RecycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrintDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so any later unbind call hits the check
    // above.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
