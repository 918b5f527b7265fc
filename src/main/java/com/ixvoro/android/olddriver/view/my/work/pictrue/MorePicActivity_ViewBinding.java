/*
 * Connects MorePicActivity's toolbar and recycler fields to their views in the given layout, and
 * clears them again on unbind. findRequiredViewAsType fails when an id is missing or the view has
 * the wrong type, and the quoted field text is used in that failure message.
 */
package com.ixvoro.android.olddriver.view.my.work.pictrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MorePicActivity_ViewBinding implements Unbinder {
  private MorePicActivity target;

  public MorePicActivity_ViewBinding(MorePicActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_work_more_pic_toolbar, "field 'mToolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.activity_my_work_more_pic_recycle, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MorePicActivity target = this.target;
    // unbind works only once: the first call clears target, so a second call throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.recycleView = null;
  }
}
