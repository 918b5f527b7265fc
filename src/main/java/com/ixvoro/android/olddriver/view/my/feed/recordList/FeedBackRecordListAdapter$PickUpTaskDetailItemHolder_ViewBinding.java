/*
 * Attaches the four text views of one feedback list row to the holder's fields by resource id, and
 * detaches them again on unbind. The constructor fills the fields once. unbind clears both the
 * fields and the stored target.
 */
package com.ixvoro.android.olddriver.view.my.feed.recordList;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class FeedBackRecordListAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
  private FeedBackRecordListAdapter.PickUpTaskDetailItemHolder target;

  public FeedBackRecordListAdapter$PickUpTaskDetailItemHolder_ViewBinding(FeedBackRecordListAdapter.PickUpTaskDetailItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.view_feed_back_record_list_date, "field 'dateTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_feed_back_record_list_name, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.view_feed_back_record_list_content, "field 'contentTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.view_feed_back_record_list_status, "field 'statusTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackRecordListAdapter.PickUpTaskDetailItemHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.nameTv = null;
    target.contentTv = null;
    target.statusTv = null;
  }
}
