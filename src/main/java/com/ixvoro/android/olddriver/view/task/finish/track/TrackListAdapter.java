/*
 * Lists the GPS stops of a track. Each row is inflated from item_track_list, its holder binds the
 * time view with ButterKnife, and bind writes the stop's date and duration into it.
 */
package com.ixvoro.android.olddriver.view.task.finish.track;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.GpsStopInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class TrackListAdapter extends BaseRecyclerAdapter<GpsStopInfoResModel, BaseViewHolder2> {
    public TrackListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new TaskOrderListItemHolder(inflater.inflate(R.layout.item_track_list, parent, false));
    }


    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class TaskOrderListItemHolder extends BaseViewHolder2<GpsStopInfoResModel> {
        @BindView(R.id.item_track_list_time)
        TextView timeTv;

        public TaskOrderListItemHolder(View itemView) {
            super(itemView);
            // Fills timeTv through the generated binding before any bind call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(GpsStopInfoResModel model) {
            // The row text is the stop's date, then 停留, then its stop time as formatted by
            // StringUtils. A null date prints as "null".
            timeTv.setText(model.date+" 停留"+ StringUtils.formatDurationCn(model.stopTime));
        }
    }
}
