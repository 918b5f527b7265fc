/*
 * Assigns the five views of one main-menu row, including the tip label, to its holder's fields by
 * id, and clears all five on unbind.
 */
package com.ixvoro.android.olddriver.view.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class MyMenuAdapter$CollectionManagerItemHolder_ViewBinding implements Unbinder {
  private MyMenuAdapter.CollectionManagerItemHolder target;

  public MyMenuAdapter$CollectionManagerItemHolder_ViewBinding(MyMenuAdapter.CollectionManagerItemHolder target,
      View source) {
    this.target = target;

    target.picIv = Utils.findRequiredViewAsType(source, R.id.view_my_menu_pic, "field 'picIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_my_menu_name, "field 'nameTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.view_my_menu_message_number, "field 'numberTv'", TextView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rlBackground, "field 'rlBackground'", RelativeLayout.class);
    // The tip label is the one view this row has beyond the tools row, and a layout without
    // btn_tip makes this lookup throw.
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.btn_tip, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMenuAdapter.CollectionManagerItemHolder target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.nameTv = null;
    target.numberTv = null;
    target.rlBackground = null;
    target.tipTv = null;
  }
}
