/*
 * Adapter for the hotline screen's feedback entries: each row shows an entry's name, and tapping
 * it opens a screen chosen by the entry's code. The holder keeps the last bound model, so the
 * click handler, attached once when the holder is built, acts on the row's current entry.
 */
package com.ixvoro.android.olddriver.view.my.hotline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.FeedBackBusinessRedModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.my.feed.commit.FeedBackCommitActivity;
import com.ixvoro.android.olddriver.view.my.feed.recordList.FeedBackRecordListActivity;
import com.ixvoro.android.youhuodriver.R;

/**
 * 描述：反馈系统
 */
public class FeedBackSystemAdapter extends BaseRecyclerAdapter<FeedBackBusinessRedModel, BaseViewHolder2> {

    public FeedBackSystemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_feed_back_system, parent, false));
    }
    class PickUpTaskDetailItemHolder extends BaseViewHolder2<FeedBackBusinessRedModel> {

        @BindView(R.id.view_feed_back_system_name)
        TextView nameTv;
        FeedBackBusinessRedModel item;

        PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Code "1" opens the feedback form and "2" the feedback record list; any other
                    // code does nothing. The codes come from
                    // CustomerHotlineActivity.loadBusinessList.
                    if (item.businessSystemCode.equals("1")){
                        FeedBackCommitActivity.start("");
                    }else if (item.businessSystemCode.equals("2")) { //我反馈的
                        FeedBackRecordListActivity.start();
                    }
                }
            });
        }
        @Override
        public void bind(FeedBackBusinessRedModel dataItem) {
            item = dataItem;
            // Only the name is shown; the code stays on item for the click handler.
            nameTv.setText(dataItem.businessSystemName);
        }
    }
}
