/*
 * Attaches the four views of one tools-menu row to its holder's fields by id, and releases them on
 * unbind so the holder no longer references the row's views.
 */
package com.ixvoro.android.olddriver.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MyCommonToolsAdapter$CollectionManagerItemHolder_ViewBinding implements Unbinder {
  private MyCommonToolsAdapter.CollectionManagerItemHolder target;

  public MyCommonToolsAdapter$CollectionManagerItemHolder_ViewBinding(MyCommonToolsAdapter.CollectionManagerItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks that id or
    // holds a different view type.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.view_my_menu_pic, "field 'picIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_my_menu_name, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.view_my_menu_message_number, "field 'numberTv'", TextView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rlBackground, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCommonToolsAdapter.CollectionManagerItemHolder target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind hits this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.nameTv = null;
    target.numberTv = null;
    target.rlBackground = null;
  }
}
