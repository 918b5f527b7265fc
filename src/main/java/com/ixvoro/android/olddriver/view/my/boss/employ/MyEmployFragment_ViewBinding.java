/*
 * Finds the RecyclerView by id in the fragment's inflated layout when ButterKnife.bind runs in
 * onCreateView. unbind nulls it and may be called only once.
 */
package com.ixvoro.android.olddriver.view.my.boss.employ;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MyEmployFragment_ViewBinding implements Unbinder {
  private MyEmployFragment target;

  public MyEmployFragment_ViewBinding(MyEmployFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_employ_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyEmployFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
