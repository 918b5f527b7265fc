/*
 * Builds the rows of the feedback record list and opens the detail screen for a tapped row. Each
 * holder binds its four text views when it is constructed and remembers the last item passed to
 * bind. The click listener reads that item for the record id. Date visibility comes from
 * isShowDate, which the list activity sets before handing the data over.
 */
package com.ixvoro.android.olddriver.view.my.feed.recordList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.StringUtils;

import com.ixvoro.android.olddriver.model.response.FeedBackListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.my.feed.detail.FeedBackDetailActivity;
import com.ixvoro.android.youhuodriver.R;

public class FeedBackRecordListAdapter extends BaseRecyclerAdapter<FeedBackListResModel, BaseViewHolder2> {

  public FeedBackRecordListAdapter(Context context) {
    super(context);
  }

  @Override public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
    // Passing parent with attachToRoot false applies its layout params while leaving the
    // RecyclerView to add the view.
    View view = inflater.inflate(R.layout.view_feed_back_record_list, parent, false);
    return new PickUpTaskDetailItemHolder(view);
  }

  class PickUpTaskDetailItemHolder extends BaseViewHolder2<FeedBackListResModel> {

    @BindView(R.id.view_feed_back_record_list_date) TextView dateTv;
    @BindView(R.id.view_feed_back_record_list_name) TextView nameTv;
    @BindView(R.id.view_feed_back_record_list_content) TextView contentTv;
    @BindView(R.id.view_feed_back_record_list_status) TextView statusTv;
    FeedBackListResModel item;

    PickUpTaskDetailItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The listener is set once per holder but reads item when the click happens, so a reused
      // holder opens the row it currently shows.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          //详情
          FeedBackDetailActivity.start(item.recordId);
        }
      });
    }

    @Override public void bind(FeedBackListResModel item) {
      this.item = item;
      // A hidden date lets consecutive rows with the same createdTime share one header.
      if (item.isShowDate) {
        dateTv.setText("" + item.createdTime);
        dateTv.setVisibility(View.VISIBLE);
      } else {
        dateTv.setVisibility(View.GONE);
      }
      nameTv.setText("" + item.feedBackTypeName);
      contentTv.setText("" + item.remark);
      statusTv.setText(StringUtils.getHandleStatusText(item.status));
      // A null remark would display as "null", but TextUtils.isEmpty treats null as empty, so the
      // view is hidden in that case.
      if (TextUtils.isEmpty(item.remark)) {
        contentTv.setVisibility(View.GONE);
      } else {
        contentTv.setVisibility(View.VISIBLE);
      }
    }
  }
}
