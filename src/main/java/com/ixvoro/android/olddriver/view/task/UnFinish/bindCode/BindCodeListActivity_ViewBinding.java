/*
 * Fills the three @BindView fields of BindCodeListActivity from its inflated layout and sets them
 * to null again on unbind. Each lookup uses Butter Knife's required-view helper, which fails with
 * an error naming the field when the id is missing or the view is of another type.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.bindCode;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class BindCodeListActivity_ViewBinding implements Unbinder {
  private BindCodeListActivity target;

  public BindCodeListActivity_ViewBinding(BindCodeListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_toolbar, "field 'mToolbar'", Toolbar.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_code, "field 'codeTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_bind_code_list_recycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BindCodeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.mToolbar = null;
    target.codeTv = null;
    target.mRecyclerView = null;
  }
}
