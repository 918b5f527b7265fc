/*
 * Recycler adapter for search results: each row shows one task's out-task id, and tapping a row
 * passes that id to the listener the activity registers. Holders keep the model they last bound,
 * so the click handler, attached once in the constructor, reports the row's current data.
 */
package com.ixvoro.android.olddriver.view.my.feed.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.ui.OnItemClickListener2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.FeedBackTaskReqModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class SearchTaskAdapter extends BaseRecyclerAdapter<FeedBackTaskReqModel, BaseViewHolder2> {

    private OnItemClickListener2 listener;

    public SearchTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_search_task_feed_back, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<FeedBackTaskReqModel> {

        @BindView(R.id.view_search_task_code)
        TextView outTaskTv;
        FeedBackTaskReqModel item;
        PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener is read at click time, so setting it after rows exist still
                        // takes effect; only the id string is handed over, not the model.
                        listener.onItemClick(view, item.getOutTaskId());
                    }
                }
            });
        }

        @Override
        public void bind(FeedBackTaskReqModel dataItem) {
            item = dataItem;
            // Appending "" turns the id into text; a null id would show as "null".
            outTaskTv.setText(dataItem.getOutTaskId() + "");
        }
    }

}
