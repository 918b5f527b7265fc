/*
 * Binds one stop of an unfinished task into a list row. The row shows the stop's name, address,
 * pickup and delivery counts, planned arrival and departure times, receipt pictures, and separate
 * button areas for delivery and pickup activities. bind stores the stop in the location field and
 * clears every flex and queue container. It then calls bindButtonList twice, once for each
 * activity list, and that call splits the activities into finished rows, tappable buttons, queue
 * cards and an overflow list. Taps read location, deliverList and pickUpList when they happen, so
 * they always act on the most recently bound stop.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.request.AbnormalActivityModel;
import com.ixvoro.android.olddriver.model.request.PaperlessCertificatePdfReqModel;
import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel;
import com.ixvoro.android.olddriver.model.response.ProcessingLocationResModel;
import com.ixvoro.android.olddriver.model.response.TakingNumberInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.handoverCertificate.HandoverCertificatePDFActivity;
import com.ixvoro.android.olddriver.view.task.UnFinish.undone.ActivityListPopupWindow;
import com.ixvoro.android.youhuodriver.R;
import com.google.android.flexbox.FlexboxLayout;

import app.analytics.AnalyticsHelper;
import app.carplate.NavigationPopup;
import app.click.DebouncedClickListener;
import app.util.PhoneUtils;
import app.util.ScreenUtil;
import util.StringUtils;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UndonePageItemHolder extends BaseViewHolder2<ProcessingLocationResModel> {
    @BindView(R.id.view_first_task_item_location)
    TextView locationTv;
    @BindView(R.id.view_first_task_item_take_number_detail_deliverLl)
    LinearLayout takeNumberDeliverLl;
    @BindView(R.id.view_first_task_item_take_number_detailLl)
    LinearLayout takeNumberLl;
    @BindView(R.id.view_first_task_item_near)
    TextView nearTv;
    @BindView(R.id.view_first_task_item_pick)
    ImageView pickIv;
    @BindView(R.id.view_first_task_item_number)
    TextView numberTv;
    @BindView(R.id.view_first_task_item_number_deliver)
    TextView deliverNumberTv;
    @BindView(R.id.view_first_task_item_address)
    TextView addressTv;
    @BindView(R.id.view_first_task_item_deliver_more)
    ImageView deliverMoreIv;
    @BindView(R.id.view_first_task_item_more)
    ImageView moreIv;
    @BindView(R.id.view_first_task_item_phone)
    ImageView phoneIv;
    @BindView(R.id.view_first_task_item_navigation)
    ImageView navigationIv;
    @BindView(R.id.view_first_task_item_deliver_activity)
    FlexboxLayout deliverBtnLl;
    @BindView(R.id.view_first_task_item_activity)
    FlexboxLayout activityListLl;
    @BindView(R.id.view_first_task_item_activity_done_deliver)
    FlexboxLayout deliverDoneLl;
    @BindView(R.id.view_first_task_item_activity_done)
    FlexboxLayout activityDoneListLl;
    @BindView(R.id.view_first_task_item_picrecycle)
    RecyclerView recyclerView;
    //预计到达时间
    @BindView(R.id.view_first_task_item_start_arrive_timeLl)
    LinearLayout arriveLl;
    @BindView(R.id.view_first_task_item_start_arrive_time)
    TextView arriveTimeTv;
    @BindView(R.id.view_first_task_item_start_arrive_time_sign)
    TextView arriveTimeSignTv;
    @BindView(R.id.view_first_task_item_start_arrive_type)
    TextView arriveType;

    //预计出发时间
    @BindView(R.id.view_first_task_item_start_timeLl)
    LinearLayout startLl;
    @BindView(R.id.view_first_task_item_start_time)
    TextView startTimeTv;
    @BindView(R.id.view_first_task_item_start_time_sign)
    TextView startTimeSignTv;
    @BindView(R.id.view_first_task_item_start_type)
    TextView startType;
    @BindView(R.id.view_first_task_item_sign_time)
    LinearLayout signTimeLl;

    @BindView(R.id.view_first_task_item_activity_take_number)
    TextView takeNumberTv;
    @BindView(R.id.view_first_task_item_activity_position_number)
    TextView positionTv;

    /**
     * The stop passed to the latest bind call; click handlers read it at tap time rather than
     * capturing it, so a recycled holder acts on its current row.
     */
    ProcessingLocationResModel location;
    /**
     * The adapter that made this holder; its listener gets the activity taps.
     */
    final UndonePageItemAdapter adapter;
    /**
     * Taken from the adapter's appContext and used for every inflation, resource lookup and popup
     * in this holder.
     */
    Context context;

    /**
     * Overflow activities from the delivery button list, refilled by bindButtonList on each bind
     * and shown by the moreIv popup.
     */
    List<ActivitySummeryResModel> deliverList = new ArrayList<>();
    /**
     * Overflow activities from the pickup button list, refilled on each bind and shown by the
     * deliverMoreIv popup.
     */
    List<ActivitySummeryResModel> pickUpList = new ArrayList<>();

    /**
     * Wires listeners once per holder; the listeners read fields that bind refreshes, so one
     * holder can serve many rows.
     */
    public UndonePageItemHolder(View itemView, UndonePageItemAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        context = adapter.appContext;
        // Must run before any listener is attached, because the bound view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, itemView);

        // Opens the overflow of the delivery activities that did not fit as buttons; the list is
        // read when tapped, so it reflects the latest bind.
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityListPopupWindow popupWindow = new ActivityListPopupWindow(context, deliverList);
                popupWindow.setAnchorView(moreIv);
                popupWindow.setDropDownGravity(Gravity.BOTTOM);
                popupWindow.show();
            }
        });
        // Same popup for the pickup list's overflow, anchored under its own more icon.
        deliverMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityListPopupWindow popupWindow = new ActivityListPopupWindow(context, pickUpList);
                popupWindow.setAnchorView(deliverMoreIv);
                popupWindow.setDropDownGravity(Gravity.BOTTOM);
                popupWindow.show();
            }
        });
        // One shared listener serves both icons and tells them apart by view id in its switch.
        phoneIv.setOnClickListener(actionClickListener);
        navigationIv.setOnClickListener(actionClickListener);
    }

    /**
     * Handles the phone and navigation icons; each case logs an analytics event before acting on
     * the current location.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view_first_task_item_navigation:
                    AnalyticsHelper.logEvent("未完成任务", "导航");
                    navigateTo(location);
                    break;
                case R.id.view_first_task_item_phone:
                    AnalyticsHelper.logEvent("未完成任务", "打电话");
                    // bind already hides the phone icon when contacts are empty, so the toast is
                    // only a fallback if the icon is tapped anyway.
                    if (location.contacts != null && location.contacts.size() > 0) {
                        PhoneUtils.showContactPicker(location.contacts, context);
                    } else {
                        ToastUtils.showToast("暂无联系方式");
                    }
                    break;
            }
        }
    };

    /**
     * Builds one tappable activity button and appends it to buttonContainer. It also stamps the
     * stop's locationActivityId onto the activity model, so the listener receives an activity
     * already tied to its stop.
     */
    private void addActivityButton(final ActivitySummeryResModel activity, final ProcessingLocationResModel processingLocation, FlexboxLayout buttonContainer) {
        TextView textView;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View buttonView = layoutInflater.inflate(R.layout.view_new_first_task_button_item, null, false);
        textView = buttonView.findViewById(R.id.view_first_task_item_accept_task);
        // A finished pickup activity gets no button at all and buttonContainer is left unchanged.
        if ("PickupActivity".equals(activity.activityType) && activity.status == 1) {
            return;
        } else {
            textView.setText(activity.activityName);
        }
        // Collect and taking-number activities get the orange style, but the check below still
        // overrides it with gray when the prior activity is unfinished.
        if ("CollectActivity".equals(activity.activityType) || "TakingNumberActivity".equals(activity.activityType)) {
            textView.setTextColor(Color.WHITE);
            textView.setBackground(context.getResources().getDrawable(R.drawable.btn_orange));
        }

        // Only an explicit false disables the button; null counts as finished, matching the check
        // in the click handler.
        if (activity.isPreActivityFinished != null && !activity.isPreActivityFinished) {
            textView.setTextColor(Color.parseColor("#DADADA"));
            textView.setBackground(context.getResources().getDrawable(R.drawable.stroke_gray_solid_white));
            textView.setEnabled(false);
        } else {
            textView.setEnabled(true);
        }

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(20, 20, 0, 0);
        textView.setLayoutParams(params);
        buttonContainer.addView(textView);
        // Written onto the shared model object, so the value stays on the activity after bind
        // returns.
        activity.locationActivityId = processingLocation.locationActivityId;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is rechecked at tap time, and the task id and business code are
                // copied onto the activity just before the callback so that it gets them from the
                // stop.
                if (adapter.listener != null && (activity.isPreActivityFinished == null || activity.isPreActivityFinished)) {
                    activity.outTaskId = processingLocation.outTaskId;
                    activity.bussinessSystemCode = processingLocation.bussinessSystemCode;
                    adapter.listener.onItemClick(textView, activity);
                }
            }
        });
    }

    /**
     * Replaces takeNumberContainer's contents with one queue card, so if several taken queue entries share a list,
     * only the last one stays visible. The caller guarantees the taking-number info is non-null.
     */
    private void addTakeNumberView(ActivitySummeryResModel activity, LinearLayout takeNumberContainer) {
        // Takes the queue details from the activity's taking-number info; bindButtonList only
        // calls this after checking that this info is present and marked taken.
        TakingNumberInfoResModel takingNumberInfoResModel = activity.getTakingNumberButtonInfo().getTakingNumberInfo();
        takeNumberContainer.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View takeNumberView = layoutInflater.inflate(R.layout.view_task_detail_take_number, null, false);
        TextView takeNumberDetailTv = takeNumberView.findViewById(R.id.view_task_detail_take_number_area);
        TextView takeNumberTv = takeNumberView.findViewById(R.id.view_task_detail_take_number);
        TextView takeNumberWaitTv = takeNumberView.findViewById(R.id.view_task_detail_take_number_wait);
        TextView takeNumberSloganTv = takeNumberView.findViewById(R.id.view_task_detail_take_number_slogan);
        TextView takeMoreTv = takeNumberView.findViewById(R.id.view_task_detail_take_number_more);
        TextView takeRefreshTv = takeNumberView.findViewById(R.id.view_task_detail_take_number_refresh);
        takeNumberDetailTv.setText(takingNumberInfoResModel.place);
        takeNumberTv.setText(takingNumberInfoResModel.serialNumber);
        // A queueIndex of -1 means no position is known and is shown as "--"; any other value is
        // shown as its number.
        if (takingNumberInfoResModel.queueIndex == -1) {
            takeNumberWaitTv.setText("--");
        } else {
            takeNumberWaitTv.setText(takingNumberInfoResModel.queueIndex + "");
        }

        // An empty or null bayonetNumber also falls back to "--".
        if (TextUtils.isEmpty(takingNumberInfoResModel.bayonetNumber)) {
            takeNumberSloganTv.setText("--");
        } else {
            takeNumberSloganTv.setText(takingNumberInfoResModel.bayonetNumber);
        }

        takeRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.listener != null) {
                    // The activity's type is rewritten in place so that the listener treats this
                    // tap as a refresh; the change stays on the model object after the callback.
                    activity.activityType = "RefreshActivity";
                    activity.locationActivityId = location.locationActivityId;
                    adapter.listener.onItemClick(view, activity);
                }
            }
        });

        takeMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a one-entry list holding a cancel-queue action that carries the queue's
                // activityId. The popup then shows that single choice under the "more" text.
                List<ActivitySummeryResModel> activitySummeryResModelList = new ArrayList<>();
                ActivitySummeryResModel activitySummeryResModel = new ActivitySummeryResModel();
                activitySummeryResModel.activityType = "CancelActivity";
                // Marked finished so that the popup entry is not treated as blocked by a prior
                // activity.
                activitySummeryResModel.isPreActivityFinished = true;
                activitySummeryResModel.activityName = "取消排队";
                activitySummeryResModel.activityId = activity.getTakingNumberButtonInfo().getTakingNumberInfo().activityId;
                activitySummeryResModelList.add(activitySummeryResModel);
                ActivityListPopupWindow popupWindow = new ActivityListPopupWindow(context, activitySummeryResModelList);
                popupWindow.setAnchorView(takeMoreTv);
                popupWindow.setDropDownGravity(Gravity.BOTTOM);
                popupWindow.show();
            }
        });

        takeNumberContainer.addView(takeNumberView);
    }

    /**
     * Estimates how many activity buttons fit on one screen-wide row. Each button is costed as
     * dpToPx(name length × 16 + 50) + 10, and dpToPx(40) is reserved for the more icon. For
     * example, names of 2 and 4 characters cost dpToPx(82) + 10 and dpToPx(114) + 10. Every
     * activityName is read, so it must be non-null. An empty list returns 0.
     */
    private int calculateVisibleCount(List<ActivitySummeryResModel> list) {
        int moreBtnWidth = ScreenUtil.dpToPx(40);
        int allWidth = moreBtnWidth;
        int screenWidth = ScreenUtil.getScreenWidth();
        for (int i = 0; i < list.size(); i++) {
            allWidth = allWidth + ScreenUtil.dpToPx(list.get(i).activityName.length() * 16 + 50) + 10;
        }

        // If everything fits alongside the more icon's width, all items are shown and the icon
        // stays hidden.
        if (screenWidth >= allWidth) {
            return list.size();
        } else {
            // Otherwise a further dpToPx(30) is reserved so the visible more icon has room, and
            // the running total starts over.
            moreBtnWidth = ScreenUtil.dpToPx(40) + ScreenUtil.dpToPx(30);
        }

        for (int i = 0; i < list.size(); i++) {
            moreBtnWidth = moreBtnWidth + ScreenUtil.dpToPx(list.get(i).activityName.length() * 16 + 50) + 10;
            int leftWidth = moreBtnWidth;
            // Returns the index of the first button that pushes the total past the screen width,
            // which equals how many buttons fit before it; 0 means not even the first one fits.
            if (leftWidth > screenWidth) {
                return i;
            }
        }
        return list.size();
    }

    /**
     * Splits one activity list into three places. Finished rows go to doneFlexContainer,
     * unfinished ones become buttons or plain names in buttonContainer, and taken queue entries go
     * to takeNumberLayout. Activities past the visible count go to moreList. It appends to the
     * done and queue containers, so bind must empty them before calling it.
     */
    private void bindButtonList(boolean isTask, List<ActivitySummeryResModel> list, FlexboxLayout buttonContainer, ImageView moreIcon, List<ActivitySummeryResModel> moreList, FlexboxLayout doneFlexContainer, LinearLayout takeNumberLayout) {
        moreList.clear();
        moreIcon.setVisibility(View.GONE);
        // moreList and the more icon are reset before this early return, so a stop with no buttons
        // never shows overflow left over from an earlier row. A stop whose isBtnShow is false
        // hides the button area the same way an empty list does.
        if (list == null || list.size() <= 0 || !location.isBtnShow) {
            buttonContainer.setVisibility(View.GONE);
            return;
        }
        LayoutInflater layoutInflater;
        buttonContainer.setVisibility(View.VISIBLE);
        List<ActivitySummeryResModel> unFinishList = new ArrayList<>();
        for (ActivitySummeryResModel summeryResModel :
                list) {
            // Status 0 marks an unfinished activity; any other status is treated as done.
            if (summeryResModel.status == 0) {
                unFinishList.add(summeryResModel);
            } else {
                // Exceptional delivery and pickup activities get no done row at all, even when
                // finished.
                if (!"ExDeliverActivity".equals(summeryResModel.activityType) && !"ExPickupActivity".equals(summeryResModel.activityType)) {
                    layoutInflater = LayoutInflater.from(context);
                    View doneView = layoutInflater.inflate(R.layout.view_new_first_task_already_btn, null, false);
                    TextView textView = doneView.findViewById(R.id.view_first_task_already_btn);
                    TextView handover = doneView.findViewById(R.id.view_handover);
                    textView.setText(summeryResModel.activityName + "：" + summeryResModel.operationTime);
                    // The handover link appears only for paperless activities with paperless
                    // status "2" whose name matches one of the two names checked here.
                    if (summeryResModel.isPaperlessFlag() && ("2".equals(summeryResModel.getPaperlessStatus())) &&
                            (summeryResModel.activityName.equals("揽收") || summeryResModel.activityName.equals("签收"))) {
                        handover.setVisibility(View.VISIBLE);
                        handover.setPaintFlags(handover.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        handover.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                // Builds the request for the handover certificate page from the
                                // finished activity's own ids, type and paperless fields. It then
                                // opens that page in after mode.
                                PaperlessCertificatePdfReqModel reqModel = new PaperlessCertificatePdfReqModel();
                                reqModel.setLocationId(summeryResModel.getLocationId());
                                AbnormalActivityModel abnormalActivityModel = new AbnormalActivityModel();
                                abnormalActivityModel.type = summeryResModel.type;
                                abnormalActivityModel.businessSystemCode = summeryResModel.bussinessSystemCode;
                                abnormalActivityModel.locationId = summeryResModel.getLocationId();

                                reqModel.setPaperlessContractId(summeryResModel.getPaperlessContractId());
                                abnormalActivityModel.activitySummeryResModel = summeryResModel;
                                reqModel.setPaperlessStatus(summeryResModel.getPaperlessStatus());
                                reqModel.setAbnormalActivityModel(abnormalActivityModel);
                                reqModel.setActivityType(summeryResModel.activityType);
                                HandoverCertificatePDFActivity.startAfterMode(reqModel);
                            }

                        });
                    } else {
                        handover.setVisibility(View.GONE);
                    }
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
                    );
                    doneView.setLayoutParams(params);
                    doneFlexContainer.addView(doneView);
                    // Stamps the stop's id onto the finished activity as well, the same way
                    // buttons and overflow entries are stamped.
                    summeryResModel.locationActivityId = location.locationActivityId;
                }
            }
        }
        if (isTask) {// 只列出未完成活动的名称，不可点击
            // Only buttonContainer is emptied here. Finished entries go to the separate done container, which
            // this method never clears.
            buttonContainer.removeAllViews();
            for (ActivitySummeryResModel activity :
                    unFinishList) {
                TextView textView;

                LayoutInflater layoutInflater1 = LayoutInflater.from(context);
                View taskItemView = layoutInflater1.inflate(R.layout.view_new_task_item, null, false);
                textView = taskItemView.findViewById(R.id.view_item_first_task_pick);
                // Unfinished activities have no operation time yet, so "- -" fills the slot where
                // finished rows show their time.
                textView.setText(activity.activityName + "：" + "- -");

                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(0, 20, 0, 0);
                textView.setLayoutParams(params);
                buttonContainer.addView(textView);
            }
        } else {
            if (unFinishList.size() > 0) {
                // The count covers all unfinished activities. That includes taken queue entries,
                // which are drawn in takeNumberLayout and never add a child to buttonContainer.
                int count = calculateVisibleCount(unFinishList);
                for (ActivitySummeryResModel activity :
                        unFinishList) {
                    // A taken queue entry is drawn as a card instead of a button, so it adds no
                    // child to buttonContainer and never lands in moreList.
                    if ("TakingNumberActivity".equals(activity.activityType)
                            && activity.getTakingNumberButtonInfo() != null
                            && activity.getTakingNumberButtonInfo().getTakingNumberInfo() != null &&
                            activity.getTakingNumberButtonInfo().getTakingNumberInfo().isTaken) {
                        addTakeNumberView(activity, takeNumberLayout);
                    } else {
                        // The child count grows only when addActivityButton actually appends. Once
                        // count is reached, every later non-queue activity overflows.
                        if (buttonContainer.getChildCount() < count) {
                            addActivityButton(activity, location, buttonContainer);
                            moreIcon.setVisibility(View.GONE);
                        } else {
                            // Overflow entries get the same three ids that a button's click
                            // handler would copy, so the popup's entries carry the same ids as a
                            // button tap would.
                            moreIcon.setVisibility(View.VISIBLE);
                            activity.locationActivityId = location.locationActivityId;
                            activity.outTaskId = location.outTaskId;
                            activity.bussinessSystemCode = location.bussinessSystemCode;
                            moreList.add(activity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the navigation chooser under the navigation icon, aimed at the stop's coordinates and
     * labelled with its name.
     */
    private void navigateTo(ProcessingLocationResModel locationResModel) {
        if (locationResModel == null) {
            return;
        }
        // A non-empty location diagram tells the popup to offer the diagram as well.
        boolean hasDiagram = !TextUtils.isEmpty(locationResModel.getLocationDiagram());
        NavigationPopup navigationPopup = new NavigationPopup(context, hasDiagram);
        navigationPopup.setDestination(locationResModel.latitude, locationResModel.longitude, locationResModel.locationActivityName);
        navigationPopup.setLocation(locationResModel);
        navigationPopup.setAnchorView(navigationIv);
        navigationPopup.setDropDownGravity(Gravity.BOTTOM);
        navigationPopup.show();
    }

    /**
     * Refreshes every part of the row from data. All containers are cleared first, because a
     * recycled holder may still hold views from an earlier stop.
     */
    @Override
    public void bind(ProcessingLocationResModel data) {
        // Must be set before bindButtonList runs, since that method reads location's flags and
        // ids.
        location = data;
        locationTv.setText(data.locationActivityName);
        addressTv.setText(data.province + data.city + data.district + data.addr);

        if (data.isNearest == 1) {
            nearTv.setVisibility(View.VISIBLE);
        } else {
            nearTv.setVisibility(View.GONE);
        }

        pickIv.setVisibility(View.VISIBLE);
        // Both counts positive selects the combined icon; with neither, the icon is hidden and its
        // drawable cleared.
        if (data.deliverCount > 0 && data.pickupCount > 0) {
            pickIv.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_pick_delivery));
        } else {
            if (data.pickupCount > 0) {
                pickIv.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_pick));
            } else if (data.deliverCount > 0) {
                pickIv.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_delivery));
            } else {
                pickIv.setVisibility(View.GONE);
                pickIv.setImageDrawable(null);
            }
        }
        if (data.pickupCount > 0) {
            numberTv.setVisibility(View.VISIBLE);
            // The highlight range starts after the three-character label with its colon and spans
            // the digits. For pickupCount 12, the text has five characters and the range 3 to 5
            // covers "12".
            numberTv.setText(StringUtils.highlight("提货：" + data.pickupCount, 3, ("" + data.pickupCount).length() + 3));
        } else {
            numberTv.setVisibility(View.GONE);
        }
        if (data.deliverCount > 0) {
            deliverNumberTv.setVisibility(View.VISIBLE);
            deliverNumberTv.setText(StringUtils.highlight("送货：" + data.deliverCount, 3, ("" + data.deliverCount).length() + 3));
        } else {
            deliverNumberTv.setVisibility(View.GONE);
        }

        // 判断是否只靠我的任务中的按钮
        activityListLl.removeAllViews();
        // bindButtonList never clears the done containers, so without these calls finished rows
        // would pile up on each rebind.
        activityDoneListLl.removeAllViews();
        deliverBtnLl.removeAllViews();
        deliverDoneLl.removeAllViews();
        boolean justMyTask = false;
        // A non-empty my-task button list switches both lists into name-only mode, which
        // bindButtonList receives as isTask.
        if (data.getMyTaskListButtonList() != null && data.getMyTaskListButtonList().size() > 0) {
            justMyTask = true;
            // 2: column
            activityListLl.setFlexDirection(2);
            deliverBtnLl.setFlexDirection(2);
        } else {
            // 1: row reverse
            activityListLl.setFlexDirection(1);
            deliverBtnLl.setFlexDirection(1);
        }

        // Queue containers are cleared here because addTakeNumberView only clears a container when
        // it has a taken entry to draw.
        takeNumberDeliverLl.removeAllViews();
        takeNumberLl.removeAllViews();
        // The delivery list feeds moreIv and deliverList, and the pickup list feeds deliverMoreIv
        // and pickUpList, matching the popups wired in the constructor.
        bindButtonList(justMyTask, data.getDeliverButtonList(), activityListLl, moreIv, deliverList, activityDoneListLl, takeNumberDeliverLl);
        bindButtonList(justMyTask, data.getPickUpButtonList(), deliverBtnLl, deliverMoreIv, pickUpList, deliverDoneLl, takeNumberLl);

        //绑定回单图片信息
        if (location.shipUnitPic != null && location.shipUnitPic.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new five-column grid and adapter are created on every bind, so no picture state
            // carries over from an earlier stop.
            GridLayoutManager manager = new GridLayoutManager(context, 5);
            recyclerView.setLayoutManager(manager);
            CompletePicAdapter completePicAdapter = new CompletePicAdapter(context);
            recyclerView.setAdapter(completePicAdapter);
            ((CompletePicAdapter) recyclerView.getAdapter()).setData(location.shipUnitPic);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        //预计到达时间
        if (!TextUtils.isEmpty(data.planedArrivalDate)) {
            // The arrival block is shown only for a non-empty date, with the red tag style.
            arriveLl.setVisibility(View.VISIBLE);
            arriveTimeTv.setText(StringUtils.orNone(data.planedArrivalDate));
            arriveType.setText("到达");
            arriveType.setTextColor(context.getResources().getColor(R.color.redColor1));
            arriveType.setBackgroundResource(R.drawable.stroke_transparent_solid_red);
        } else {
            arriveLl.setVisibility(View.GONE);
        }
        //预计出发时间
        if (!TextUtils.isEmpty(data.planedDepartureDate)) {
            // The departure block follows the same rule, with the green tag style.
            startLl.setVisibility(View.VISIBLE);
            startTimeTv.setText(StringUtils.orNone(data.planedDepartureDate));
            startType.setText("出发");
            startType.setTextColor(context.getResources().getColor(R.color.greenColor));
            startType.setBackgroundResource(R.drawable.stroke_transparent_solid_green);
        } else {
            startLl.setVisibility(View.GONE);
        }

        // The phone icon shows only when at least one contact exists, which matches the check in
        // actionClickListener.
        if (data.contacts != null && data.contacts.size() != 0) {
            phoneIv.setVisibility(View.VISIBLE);
        } else {
            phoneIv.setVisibility(View.GONE);
        }

        // Both coordinates must be above zero for navigation to show; for example, a latitude of
        // exactly 0 hides the icon.
        if (!(data.latitude <= 0) && !(data.longitude <= 0)) {
            navigationIv.setVisibility(View.VISIBLE);
        } else {
            navigationIv.setVisibility(View.GONE);
        }
    }
}
