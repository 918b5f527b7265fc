/*
 * Connects AddressListActivity to its layout. The constructor finds each required view by id in
 * source, casts it, and stores it in the activity's field. It also routes clicks on the select-all
 * checkbox and on the two bottom button containers to the activity's single onClick. References to
 * those three clickable views are kept so unbind can remove their listeners; unbind clears every
 * field it set and throws if called a second time.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.addressList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what the check in unbind relies on.
   */
  private AddressListActivity target;

  /**
   * Kept only so unbind can detach this view's click listener, like the two fields below.
   */
  private View checkBoxView;

  private View oneLlView;

  private View commitLlView;

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception ButterKnife throws when the view is
    // missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_list_toolbar, "field 'toolbar'", Toolbar.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.abnormal_freight_list_header_view_date_tv, "field 'tipTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_list_location, "field 'locationTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_list_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_list_type, "field 'typeTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_list_number, "field 'numberTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_list_code, "field 'codeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_list_time, "field 'timeTv'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_commitBtn, "field 'commitBtn'", TextView.class);
    target.oneByoneBtn = Utils.findRequiredViewAsType(source, R.id.activity_pick_deliver_oneBtn, "field 'oneByoneBtn'", TextView.class);
    // The checkbox is both a field and a click target, so it is looked up once, then cast and
    // wired.
    view = Utils.findRequiredView(source, R.id.activity_pick_deliver_cb, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.activity_pick_deliver_cb, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    // All three click targets share the activity's one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.licenseTv = Utils.findRequiredViewAsType(source, R.id.activity_new_unfinish_license, "field 'licenseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_pick_deliver_oneLl, "method 'onClick'");
    oneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pick_deliver_commitLl, "method 'onClick'");
    commitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails the null check above instead of clearing again.
    this.target = null;

    target.toolbar = null;
    target.tipTv = null;
    target.locationTv = null;
    target.recyclerView = null;
    target.typeTv = null;
    target.numberTv = null;
    target.codeTv = null;
    target.timeTv = null;
    target.commitBtn = null;
    target.oneByoneBtn = null;
    target.checkBox = null;
    target.licenseTv = null;

    // Listeners are removed because each anonymous listener captures the activity as target.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    oneLlView.setOnClickListener(null);
    oneLlView = null;
    commitLlView.setOnClickListener(null);
    commitLlView = null;
  }
}
