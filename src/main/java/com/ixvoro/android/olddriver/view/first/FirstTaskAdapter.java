/*
 * Lists the driver's executing tasks on the home screen, one view_item_first_task row each. A row
 * shows the task code, the planned time, the start and end names and a colored tag for the kind of
 * planned time. Tapping the go button, when location permissions are granted, builds a task detail
 * request, adds the last known position if there is one, and opens the undone task screen for that
 * task. The holder keeps the last bound task in a field, and the button's listener reads it from
 * there.
 */
package com.ixvoro.android.olddriver.view.first;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.location.LocationServiceManager;
import com.ixvoro.android.olddriver.model.LocationModel;
import com.ixvoro.android.olddriver.model.request.MyTaskDetailReqModel;
import com.ixvoro.android.olddriver.model.response.MyExecutingTaskSummeryResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.UndoneFragment;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

public class FirstTaskAdapter extends BaseRecyclerAdapter<MyExecutingTaskSummeryResModel, BaseViewHolder2> {
    /**
     * The context this adapter's holders use for color lookups.
     */
    Context appContext;
    public OnItemClickListener2 listener;

    public FirstTaskAdapter(Context appContext) {
        super(appContext);
        this.appContext = appContext;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_item_first_task, parent, false));
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<MyExecutingTaskSummeryResModel> {
        /**
         * Set by bind and read by the button listener, so a click refers to the item the holder
         * currently shows; before the first bind it is null.
         */
        MyExecutingTaskSummeryResModel task;

        @BindView(R.id.view_item_first_task_code)
        TextView codeTv;
        @BindView(R.id.view_item_first_task_time_type)
        TextView timeTypeTv;
        @BindView(R.id.view_item_first_task_time)
        TextView timeTv;
        @BindView(R.id.view_item_first_task_start)
        TextView startPositionTv;
        @BindView(R.id.view_item_first_task_end)
        TextView endPositionTv;
        @BindView(R.id.view_item_first_task_button)
        ImageView goButton;

        PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Installed once per holder, not on each bind, which is why it reads task instead of
            // capturing an item.
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the permissions, the tap does nothing.
                    if (LocationServiceManager.getInstance().checkPermissions()) {
                        MyTaskDetailReqModel req = new MyTaskDetailReqModel();
                        LocationModel lm = LocationServiceManager.getInstance().getLastLocation();
                        // If the location lookup failed, the request goes out without coordinates
                        // but still carries the type and the task id.
                        if (lm.isSuccess()) {
                            req.setLatitude(lm.getLatitude());
                            req.setLongitude(lm.getLongitude());
                        }
                        req.setType(1);
                        req.setTaskId(task.getTaskId());
                        UndoneFragment.start(req);
                    }
                }
            });
        }

        @Override
        public void bind(MyExecutingTaskSummeryResModel dat) {
            task = dat;
            codeTv.setText(dat.getOutTaskId());
            // String concatenation turns a null planning time into the text null.
            timeTv.setText(dat.getPlanningTimeInfo().getPlanningTime() + " ");
            startPositionTv.setText(dat.getOriginLocationName());
            endPositionTv.setText(dat.getDestinationLocationName());
            // Planning type 1 gives a green tag, 2 a red one and 3 a gray one. Any other value
            // leaves the tag's text and style as they were, which on a recycled holder are the
            // previous item's.
            if (dat.getPlanningTimeInfo().getPlanningType() == 1) {
                timeTypeTv.setText("出发");
                timeTypeTv.setTextColor(appContext.getResources().getColor(R.color.greenColor));
                timeTypeTv.setBackgroundResource(R.drawable.stroke_transparent_solid_green);
            } else if (dat.getPlanningTimeInfo().getPlanningType() == 2) {
                timeTypeTv.setText("到达");
                timeTypeTv.setTextColor(appContext.getResources().getColor(R.color.redColor1));
                timeTypeTv.setBackgroundResource(R.drawable.stroke_transparent_solid_red);
            } else if (dat.getPlanningTimeInfo().getPlanningType() == 3) {
                timeTypeTv.setText("下发");
                timeTypeTv.setTextColor(appContext.getResources().getColor(R.color.grayColor1));
                timeTypeTv.setBackgroundResource(R.drawable.stroke_transparent_solid_gray);
            }

        }

    }

}
