/*
 * Connects each field of UndonePageItemHolder to its view in the row layout, and later clears
 * those fields. The constructor looks up every field by its resource id within the given row view
 * and assigns it to the holder. unbind() reverses this, and it may run only once per binding. The
 * field names and resource ids must stay matched with the layout, or the lookups fail when the row
 * is inflated.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Following the ButterKnife naming convention, this class is paired with UndonePageItemHolder by
 * the _ViewBinding suffix, and it must stay in the holder's package so it can write to
 * package-visible fields.
 */
public class UndonePageItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null once unbind has run, and that null marks the binding as
   * cleared.
   */
  private UndonePageItemHolder target;

  /**
   * Every view is looked up under source, which is the inflated row, so ids that exist only in
   * other layouts will not resolve here.
   */
  public UndonePageItemHolder_ViewBinding(UndonePageItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class. The
    // quoted text names the field in that error, so a layout change shows up at once and not later
    // as a NullPointerException.
    target.pickIv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_pick, "field 'pickIv'", ImageView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_location, "field 'locationTv'", TextView.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_phone, "field 'phoneIv'", ImageView.class);
    target.navigationIv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_navigation, "field 'navigationIv'", ImageView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_address, "field 'addressTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_number, "field 'numberTv'", TextView.class);
    target.deliverNumberTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_number_deliver, "field 'deliverNumberTv'", TextView.class);
    // The done and pending activity lists are FlexboxLayout containers, so the declared type here
    // must stay in line with the element type in the layout XML.
    target.activityDoneListLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_activity_done, "field 'activityDoneListLl'", FlexboxLayout.class);
    target.activityListLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_activity, "field 'activityListLl'", FlexboxLayout.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_more, "field 'moreIv'", ImageView.class);
    // This nested RecyclerView lives inside the row, and it is bound like any other view; its
    // adapter is not set here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_picrecycle, "field 'recyclerView'", RecyclerView.class);
    // Field declarations are not enough when a view is added: each new holder field needs a lookup
    // here and a matching null assignment in unbind.
    target.signTimeLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_sign_time, "field 'signTimeLl'", LinearLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_start_time, "field 'startTimeTv'", TextView.class);
    target.arriveTimeTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_start_arrive_time, "field 'arriveTimeTv'", TextView.class);
    target.startTimeSignTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_start_time_sign, "field 'startTimeSignTv'", TextView.class);
    target.arriveTimeSignTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_start_arrive_time_sign, "field 'arriveTimeSignTv'", TextView.class);
    target.nearTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_near, "field 'nearTv'", TextView.class);
    target.takeNumberTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_activity_take_number, "field 'takeNumberTv'", TextView.class);
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_activity_position_number, "field 'positionTv'", TextView.class);
    target.startType = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_start_type, "field 'startType'", TextView.class);
    target.arriveType = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_start_arrive_type, "field 'arriveType'", TextView.class);
    // The arrive and start wrapper layouts are bound apart from the text views they contain, which
    // lets the holder act on the whole group or on the text alone.
    target.arriveLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_start_arrive_timeLl, "field 'arriveLl'", LinearLayout.class);
    target.startLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_start_timeLl, "field 'startLl'", LinearLayout.class);
    // The delivery-side views mirror the pickup-side ones: a button container, a more icon, a done
    // list and a take-number detail block.
    target.deliverBtnLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_deliver_activity, "field 'deliverBtnLl'", FlexboxLayout.class);
    target.deliverMoreIv = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_deliver_more, "field 'deliverMoreIv'", ImageView.class);
    target.deliverDoneLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_activity_done_deliver, "field 'deliverDoneLl'", FlexboxLayout.class);
    target.takeNumberLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_take_number_detailLl, "field 'takeNumberLl'", LinearLayout.class);
    target.takeNumberDeliverLl = Utils.findRequiredViewAsType(source, R.id.view_first_task_item_take_number_detail_deliverLl, "field 'takeNumberDeliverLl'", LinearLayout.class);
  }

  /**
   * Calling this a second time throws IllegalStateException rather than failing silently.
   */
  @Override
  public void unbind() {
    // Copies the target into a local first, so the binding can drop its own reference before the
    // holder's fields are cleared.
    UndonePageItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here makes any later unbind hit the check above.
    this.target = null;

    // After this, the holder no longer points at any row view, and any holder code that reads
    // these fields must handle null.
    target.pickIv = null;
    target.locationTv = null;
    target.phoneIv = null;
    target.navigationIv = null;
    target.addressTv = null;
    target.numberTv = null;
    target.deliverNumberTv = null;
    target.activityDoneListLl = null;
    target.activityListLl = null;
    target.moreIv = null;
    target.recyclerView = null;
    target.signTimeLl = null;
    target.startTimeTv = null;
    target.arriveTimeTv = null;
    target.startTimeSignTv = null;
    target.arriveTimeSignTv = null;
    target.nearTv = null;
    target.takeNumberTv = null;
    target.positionTv = null;
    target.startType = null;
    target.arriveType = null;
    target.arriveLl = null;
    target.startLl = null;
    target.deliverBtnLl = null;
    target.deliverMoreIv = null;
    target.deliverDoneLl = null;
    target.takeNumberLl = null;
    target.takeNumberDeliverLl = null;
  }
}
