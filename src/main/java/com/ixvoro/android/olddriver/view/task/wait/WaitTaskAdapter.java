/*
 * Shows the driver's task list with two row kinds. getItemViewType classifies each
 * MyTaskListResModel by task type and status, and createItemViewHolder builds a finished row for
 * type 2 and a pick-up row for every other type. The pick-up holder's bind decides which sections,
 * fixed buttons and dynamic buttons appear, and it routes clicks through the adapter's
 * itemClickListener and transferListener. The finished holder shows actual times and a status
 * icon, and a click on it opens the completed-task screen. Both holders keep the last bound item
 * in model, which their click handlers read.
 */
package com.ixvoro.android.olddriver.view.task.wait;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.ActualTimeInfoResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListButtonResModel;
import com.ixvoro.android.olddriver.model.response.MyTaskListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;
import com.ixvoro.android.olddriver.view.task.finish.taskdetails.CompletedTaskDetailsActivity;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;

import app.analytics.AnalyticsHelper;
import app.analytics.EventTracker;

import util.StringUtils;
import app.util.PermissionUtils;

import app.base.ui.OnItemClickListener2;

/**
 * Rows are read from the base adapter's items list, indexed by adapter position.
 */
public class WaitTaskAdapter extends BaseRecyclerAdapter<MyTaskListResModel, BaseViewHolder2> {

    /**
     * The context this adapter's holders read resources and inflate through.
     */
    Context appContext;

    /**
     * The inflater used in createItemViewHolder is not declared here, so it comes from the base
     * class that super(context) sets up.
     */
    public WaitTaskAdapter(Context context) {
        super(context);
        appContext = context;
    }

    /**
     * Receives clicks on the dynamic buttons in a pick-up row's buttonFlex, with the clicked
     * MyTaskListButtonResModel carrying the row's task ids. While it is null, those clicks are
     * ignored.
     */
    public OnItemClickListener2 transferListener;
    /**
     * Receives row clicks and fixed-button clicks from pick-up rows, passing the row's model.
     * While it is null, nothing is forwarded. Finished rows never use it.
     */
    public OnItemClickListener2 itemClickListener;
    //创建ViewHolder
    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 2 gets the finished-task layout. Every other value, including a -1 passed through
        // from the base class, gets the pick-up layout.
        if (viewType == 2) {
            return new FinishTaskListItemHolder(inflater.inflate(R.layout.view_item_task_finish, viewGroup, false));
        } else {
            return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_item_task, viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base class decides first. A -1 from it is returned untouched, and only other
        // positions are read from items and classified.
        int itemType = super.getItemViewType(position);
        if (itemType == -1) return -1;
        MyTaskListResModel model = (MyTaskListResModel) items.get(position);
        // Task type 99 is classified by status: statuses 1, 2 and 8 use the pick-up row (type 1)
        // and any other status uses the finished row (type 2). For example, type 99 with status 5
        // gives 2.
        if (model.getTaskType() == 99) {
            // 按状态判断
            if (model.getStatus() == 1 || model.getStatus() == 2 || model.getStatus() == 8) {
                return 1;
            } else {
                return 2;
            }
        }
        // Outside type 99, task types 0 and 1 use the pick-up row and every other task type uses
        // the finished row, so task type 3 gives 2.
        if (model.getTaskType() == 0 || model.getTaskType() == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Row for items classified as type 1. ButterKnife.bind in the constructor fills the annotated
     * view fields.
     */
    class PickUpTaskDetailItemHolder extends BaseViewHolder2<MyTaskListResModel> {

        /**
         * The item from the latest bind. The click listeners read it, so it stays null until bind
         * has run once.
         */
        MyTaskListResModel model;
        @BindView(R.id.view_item_first_task_code)
        TextView codeTv;

        @BindView(R.id.view_item_first_task_time)
        TextView timeTv;

        @BindView(R.id.view_item_first_task_start)
        TextView startPositionTv;

        @BindView(R.id.view_item_first_task_end)
        TextView endPositionTv;

        //拒绝接单
        @BindView(R.id.view_item_task_reject_accept)
        Button rejectBtn;
        @BindView(R.id.view_item_task_car)
        Button selectCarBtn;
        @BindView(R.id.view_item_task_acceptBtn)
        Button acceptBtn;
        @BindView(R.id.view_item_task_car_name)
        TextView carNameTv;

        @BindView(R.id.view_item_first_task_time_type)
        TextView timeTypeTv;

        @BindView(R.id.view_item_task_doingLl)
        LinearLayout doingLl;

        @BindView(R.id.view_item_task_readyLl)
        LinearLayout readyLl;

        @BindView(R.id.view_item_task_order_number)
        TextView numberTv;

        @BindView(R.id.view_item_task_print)
        TextView printBtn;

        // 运单认证
        @BindView(R.id.view_item_task_cerLl)
        LinearLayout certificationLl;
        @BindView(R.id.view_item_task_certificationTv)
        TextView certificationTv;
        @BindView(R.id.view_item_task_certificationBtn)
        TextView certificationBtn;
        @BindView(R.id.view_item_first_task_timeLl)
        LinearLayout timeLl;

        @BindView(R.id.view_item_first_task_flex)
        FlexboxLayout flexboxLayout;

        @BindView(R.id.view_item_task_button_flex)
        FlexboxLayout buttonFlex;

        @BindView(R.id.view_item_task_driverLl)
        TextView driverTv;


        PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            // This must run before the listener setup below, because it fills the view fields
            // those calls use.
            ButterKnife.bind(this, itemView);
            certificationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The certification button opens the certification screen directly and does
                    // not go through the adapter's listeners.
                    MyCertificationActivity.start();
                }
            });
            // clickListener is an instance field initializer, which Java runs before this
            // constructor body, so it is already set here. The same listener serves all four
            // buttons, and receivers tell them apart only by the view passed on.
            rejectBtn.setOnClickListener(clickListener);
            selectCarBtn.setOnClickListener(clickListener);
            acceptBtn.setOnClickListener(clickListener);
            printBtn.setOnClickListener(clickListener);

            // 点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    String locationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;
                    String fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION;
                    String locationExtra = Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS;
                    // The row click is forwarded only when PermissionUtils.requestPermissions
                    // returns true for the four storage and location permissions. context must be
                    // an Activity, or the cast throws ClassCastException.
                    if (PermissionUtils.requestPermissions((Activity)context, writePermission, locationPermission,
                            fineLocationPermission, locationExtra)) {
                        OnItemClickListener2 onItemClickListener = getAdapter().itemClickListener;
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, model);
                        }
                    }
                }
            });
        }

        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getAdapter().itemClickListener != null) {
                    // Before forwarding, the current label of selectCarBtn is copied into the
                    // model's tags description so the receiver can read what that button showed
                    // for this row. The copy happens even when selectCarBtn is hidden.
                    model.setTagsDescription(selectCarBtn.getText().toString());
                    getAdapter().itemClickListener.onItemClick(view, model);
                }
            }
        };

        @Override
        public void bind(MyTaskListResModel item) {
            model = item;
            codeTv.setText(item.getOutTaskId());
            startPositionTv.setText(item.getOriginLocationName());
            endPositionTv.setText(item.getDestinationLocationName());
            carNameTv.setText(item.getLicensePlate());
            // driverTv starts hidden here, but the driver block near the end of bind always sets
            // its final visibility.
            driverTv.setVisibility(View.GONE);

            // Type 99 picks its sections by status, and other types pick them by task type. Status
            // 1 or type 0 shows readyLl; status 2 or 8, or type 1, shows buttonFlex. The timeLl
            // values set in these branches are always overwritten by the planning-time block
            // below.
            if (item.getTaskType() == 99) {
                if (item.getStatus() == 1) {
                    readyLl.setVisibility(View.VISIBLE);
                    buttonFlex.setVisibility(View.GONE);
                    timeLl.setVisibility(View.VISIBLE);
                    driverTv.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 2 || item.getStatus() == 8) {
                    readyLl.setVisibility(View.GONE);
                    buttonFlex.setVisibility(View.VISIBLE);
                    timeLl.setVisibility(View.VISIBLE);
                } else {
                    buttonFlex.setVisibility(View.GONE);
                    readyLl.setVisibility(View.GONE);
                    doingLl.setVisibility(View.GONE);
                    timeLl.setVisibility(View.GONE);
                }
            } else {
                if (item.getTaskType() == 0) {
                    readyLl.setVisibility(View.VISIBLE);
                    buttonFlex.setVisibility(View.GONE);
                    timeLl.setVisibility(View.VISIBLE);
                    driverTv.setVisibility(View.VISIBLE);
                } else if (item.getTaskType() == 1) {
                    readyLl.setVisibility(View.GONE);
                    buttonFlex.setVisibility(View.VISIBLE);
                    timeLl.setVisibility(View.VISIBLE);
                } else {
                    readyLl.setVisibility(View.GONE);
                    doingLl.setVisibility(View.GONE);
                    timeLl.setVisibility(View.GONE);
                }
            }
            // 日期
            if (item.getPlanningTimeInfo() != null) {
                timeTv.setText(item.getPlanningTimeInfo().getPlanningTime() + " ");
                if (TextUtils.isEmpty(item.getPlanningTimeInfo().getPlanningTime())) {
                    timeLl.setVisibility(View.GONE);
                } else {
                    timeLl.setVisibility(View.VISIBLE);
                }
                // Planning types 1, 2 and 3 each set their own label, text colour and outlined
                // background on timeTypeTv. Any other value leaves whatever a previous bind set.
                if (item.getPlanningTimeInfo().getPlanningType() == 1) {
                    timeTypeTv.setText("出发");
                    timeTypeTv.setTextColor(appContext.getResources().getColor(R.color.greenColor));
                    timeTypeTv.setBackgroundResource(R.drawable.stroke_transparent_solid_green);

                } else if (item.getPlanningTimeInfo().getPlanningType() == 2) {
                    timeTypeTv.setText("到达");
                    timeTypeTv.setTextColor(appContext.getResources().getColor(R.color.redColor1));
                    timeTypeTv.setBackgroundResource(R.drawable.stroke_transparent_solid_red);
                } else if (item.getPlanningTimeInfo().getPlanningType() == 3) {
                    timeTypeTv.setText("下发");
                    timeTypeTv.setTextColor(appContext.getResources().getColor(R.color.grayColor1));
                    timeTypeTv.setBackgroundResource(R.drawable.stroke_transparent_solid_gray);
                }
            } else {
                timeLl.setVisibility(View.GONE);
            }
            // 运单认证
            if (!TextUtils.isEmpty(item.getPrompt())) {
                // certificationBtn appears only for prompt type 0, whose prompt text also gets a
                // fixed prefix. Types 1 and 3 use white text on the red top background, and every
                // other type uses orange text on the yellow one. An empty prompt hides the whole
                // strip.
                certificationBtn.setVisibility(item.getPromptType() == 0 ? View.VISIBLE : View.GONE);
                if (item.getPromptType() == 3 || item.getPromptType() == 1) {
                    certificationTv.setTextColor(appContext.getResources().getColor(R.color.white));
                    certificationLl.setBackgroundResource(R.drawable.bg_red_radius_top);
                } else {
                    certificationTv.setTextColor(appContext.getResources().getColor(R.color.orangeColor1));
                    certificationLl.setBackgroundResource(R.drawable.bg_yellow_radius_top);
                }
                certificationLl.setVisibility(View.VISIBLE);
                if (item.getPromptType() == 0) {
                    certificationTv.setText("需：" + item.getPrompt());
                } else {
                    certificationTv.setText(item.getPrompt());
                }
            } else {
                certificationLl.setVisibility(View.GONE);
            }

            // The three fixed buttons are hidden first and shown again only by a matching entry,
            // so a row without a button list shows none of them. Type 3 maps to accept, 0 to
            // reject, and 1, 2, 6 and 7 to selectCarBtn. When several entries map to one button,
            // the last entry's description wins.
            acceptBtn.setVisibility(View.GONE);
            rejectBtn.setVisibility(View.GONE);
            selectCarBtn.setVisibility(View.GONE);
            if (item.getMyTaskListButtonList() != null) {
                for (MyTaskListButtonResModel button : item.getMyTaskListButtonList()) {
                    if (button.getButtonType() == 3) {
                        acceptBtn.setText(button.getDescription());
                        acceptBtn.setVisibility(View.VISIBLE);
                    }
                    if (button.getButtonType() == 0) {
                        rejectBtn.setText(button.getDescription());
                        rejectBtn.setVisibility(View.VISIBLE);
                    }
                    if (button.getButtonType() == 2 || button.getButtonType() == 1) {
                        selectCarBtn.setText(button.getDescription());
                        selectCarBtn.setVisibility(View.VISIBLE);
                    }
                    if (button.getButtonType() == 6 || button.getButtonType() == 7) {
                        selectCarBtn.setText(button.getDescription());
                        selectCarBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            // buttonFlex is cleared before refilling. Every entry gets a dynamic button, including
            // types already shown as fixed buttons, except types 4 and 5 when the row's prompt
            // type is 3.
            buttonFlex.removeAllViews();
            if (item.getMyTaskListButtonList() != null && item.getMyTaskListButtonList().size() > 0) {
                for (final MyTaskListButtonResModel button : item.getMyTaskListButtonList()) {

                    if (button.getButtonType() == 4 && item.getPromptType() == 3) {
                        continue;
                    }
                    if (button.getButtonType() == 5 && item.getPromptType() == 3) {
                        continue;
                    }

                    View buttonItem = LayoutInflater.from(appContext).inflate(R.layout.view_item_task_button, null);
                    TextView buttonTv = buttonItem.findViewById(R.id.view_item_task_transfer_order);
                    buttonTv.setText(button.getDescription());
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A right margin of 20 pixels separates neighbouring buttons.
                    layoutParams.setMargins(0, 0, 20, 0);
                    buttonTv.setLayoutParams(layoutParams);

                    buttonTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getAdapter().transferListener != null) {
                                // The button model is stamped with this row's outTaskId and taskId
                                // at click time, taken from model, so the listener knows which
                                // task the button belongs to.
                                button.setOutTaskId(model.getOutTaskId());
                                button.setTaskId(model.getTaskId());
                                transferListener.onItemClick(v, button);
                            }
                        }
                    });
                    // Inserting at index 0 reverses the list order: entries A, B, C show as C, B,
                    // A.
                    buttonFlex.addView(buttonTv, 0);
                }
            }
            //打印
            if (item.isPrint()) {
                printBtn.setVisibility(View.VISIBLE);
            } else {
                printBtn.setVisibility(View.GONE);
            }
            //订单数量
            if (item.getQuantity() > 0) {
                // For example, description "Qty" and quantity 12 give text "Qty:12", start = 3 + 1
                // = 4 and end = 4 + 2 = 6, which highlights "12". A quantity of 0 or less makes
                // the view INVISIBLE, which also counts as not visible for doingLl.
                String text = item.getQuantityDescription() + ":" + item.getQuantity();
                int start = item.getQuantityDescription().length() + 1;
                int end = start + ("" + item.getQuantity()).length();
                numberTv.setText(StringUtils.highlightWithColor(text, start, end, "#E9463A"));
                numberTv.setVisibility(View.VISIBLE);
            } else {
                numberTv.setVisibility(View.INVISIBLE);
            }

            //订单标识
            flexboxLayout.removeAllViews();
            // The tag flex is hidden until at least one tag exists. Then it gets one chip per tag,
            // in list order.
            flexboxLayout.setVisibility(View.GONE);
            if (item.getShowTagList() != null && item.getShowTagList().size() > 0) {
                flexboxLayout.setVisibility(View.VISIBLE);
                for (String tag : item.getShowTagList()) {
                    View pickItem = LayoutInflater.from(appContext).inflate(R.layout.view_new_task_item, null);
                    TextView pickTv = pickItem.findViewById(R.id.view_item_first_task_pick);
                    pickTv.setText(tag);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    pickTv.setLayoutParams(layoutParams);
                    flexboxLayout.addView(pickTv);
                }
            }
            // Missing name or phone becomes an empty string, so a name alone gives "Name " with a
            // trailing space. For acceptance status 0 or 1, a three-character status word is
            // appended after a space, and exactly those last three characters are highlighted. Any
            // other non-null status sets no new text.
            if (TextUtils.isEmpty(item.getDriverName()) && TextUtils.isEmpty(item.getDriverPhone())) {
                driverTv.setVisibility(View.GONE);
            } else {
                String tvStr = (item.getDriverName() == null ? "" : item.getDriverName()) + " " + (item.getDriverPhone() == null ? "" : item.getDriverPhone());
                if (item.getBossDriverAcceptStatus() == null) {
                    driverTv.setText(tvStr);
                } else if (item.getBossDriverAcceptStatus() == 0) {
                    tvStr = tvStr + " 已拒绝";
                    driverTv.setText(StringUtils.highlightWithColor(tvStr, tvStr.length() - 3, tvStr.length(), "#EC3D64"));
                } else if (item.getBossDriverAcceptStatus() == 1) {
                    tvStr = tvStr + " 已接单";
                    driverTv.setText(StringUtils.highlightWithColor(tvStr, tvStr.length() - 3, tvStr.length(), "#EC3D64"));
                }
                driverTv.setVisibility(View.VISIBLE);
            }

            // This runs last because it reads visibilities set above: doingLl is shown only if the
            // quantity, the dynamic buttons or the print button is visible.
            if (numberTv.getVisibility() != View.VISIBLE && buttonFlex.getVisibility() != View.VISIBLE && printBtn.getVisibility() != View.VISIBLE) {
                doingLl.setVisibility(View.GONE);
            } else {
                doingLl.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Listeners are looked up through the enclosing adapter at click time, so a listener set
         * after binding still receives clicks.
         */
        WaitTaskAdapter getAdapter() {
            return WaitTaskAdapter.this;
        }
    }

    /**
     * Both setters just assign the public field. Holders read it on each click, so the new
     * listener applies to every row at once.
     */
    public void setTransferListener(OnItemClickListener2 transferListener) {
        this.transferListener = transferListener;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 已完成
     */
    class FinishTaskListItemHolder extends BaseViewHolder2<MyTaskListResModel> {

        /**
         * The item from the latest bind, which the row click reads to open its details.
         */
        MyTaskListResModel model;

        @BindView(R.id.view_item_task_finish_code)
        TextView codeTv;

        @BindView(R.id.view_item_task_finish_car_name)
        TextView carNameTv;

        @BindView(R.id.view_item_task_finish_start)
        TextView startPositionTv;

        @BindView(R.id.view_item_task_finish_end)
        TextView endPositionTv;

        @BindView(R.id.view_item_task_finish_start_time)
        TextView startTimeTv;

        @BindView(R.id.view_item_task_finish_end_time)
        TextView endTimeTv;

        @BindView(R.id.view_item_task_finish_status)
        ImageView statusIv;

        public FinishTaskListItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click logs an analytics event and a page view, then opens the completed-task
            // details for the bound task id, so bind must have run first.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsHelper.logEvent("任务类型", "item");
                    EventTracker.logPageView(context, "已结束任务-任务详情");
                    CompletedTaskDetailsActivity.start(model.getTaskId());
                }
            });

        }

        @Override
        public void bind(MyTaskListResModel item) {
            model = item;
            codeTv.setText(item.getOutTaskId());

            startPositionTv.setText(item.getOriginLocationName());
            endPositionTv.setText(item.getDestinationLocationName());

            carNameTv.setText(item.getLicensePlate());

            // Each actual time is shown with its label only when it is non-empty. A missing
            // time-info object hides both.
            if (item.getActualTimeInfo() != null) {
                ActualTimeInfoResModel timeModel = item.getActualTimeInfo();

                if (TextUtils.isEmpty(timeModel.getActualDepartureDate())) {
                    startTimeTv.setVisibility(View.GONE);
                } else {
                    startTimeTv.setVisibility(View.VISIBLE);
                    startTimeTv.setText("实际出发：" + timeModel.getActualDepartureDate());
                }
                if (TextUtils.isEmpty(timeModel.getActualArrivalDate())) {
                    endTimeTv.setVisibility(View.GONE);
                } else {
                    endTimeTv.setVisibility(View.VISIBLE);
                    endTimeTv.setText("实际到达：" + timeModel.getActualArrivalDate());
                }
            } else {
                startTimeTv.setVisibility(View.GONE);
                endTimeTv.setVisibility(View.GONE);
            }

            // The icon resource is looked up from the status by StringUtils.getTaskStatusIcon and
            // replaced on every bind.
            statusIv.setImageResource(StringUtils.getTaskStatusIcon(item.getStatus()));

        }
    }
}
