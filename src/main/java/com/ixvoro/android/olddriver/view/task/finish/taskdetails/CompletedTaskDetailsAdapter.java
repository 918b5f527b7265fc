/*
 * Binds each row of a completed task's detail screen from a TaskDetailsItem, choosing the row
 * layout from the item's type number registered in the constructor. convert switches on that type
 * and reads only the field that row needs: taskDetails, location, freightInfo, payDetails,
 * exceptionReport, photoActivityInfo or summary. Optional parts are collapsed when their data is
 * empty and shown again otherwise, because row views are recycled between items. Payment and photo
 * rows host nested lists through PayListAdapter and AttachmentListAdapter. Pick-up/delivery and
 * track rows attach click handlers that log an analytics event and open another screen with a
 * request model built from the item.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.carplate.ListDividerDecoration;
import util.StringUtils;

import com.ixvoro.android.olddriver.model.request.ActivityBusinessInfosReqModel;
import com.ixvoro.android.olddriver.model.request.FreightShipUnitsReqModel;
import com.ixvoro.android.olddriver.model.request.PaperlessCertificatePdfReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.CompletedFreightInfoResModel;
import com.ixvoro.android.olddriver.model.response.CompletedLocationModel;
import com.ixvoro.android.olddriver.model.response.PayDetailsResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.handoverCertificate.HandoverCertificatePDFActivity;
import com.ixvoro.android.olddriver.view.task.finish.exception.ExceptionDetailsActivity;
import com.ixvoro.android.olddriver.view.task.finish.goodsdetails.GoodsDetailsActivity;
import com.ixvoro.android.olddriver.view.task.finish.track.TrackActivity;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompletedTaskDetailsAdapter extends BaseMultiItemQuickAdapter<TaskDetailsItem, BaseViewHolder> {

    /**
     * Context given at construction, used inside convert to build layout managers, nested adapters
     * and the divider decoration.
     */
    private Context context;

    /**
     * Registers one layout per item type, so every item in data must report one of these eleven
     * type numbers; registration order has no effect, which is why 9 sits between 4 and 5.
     */
    public CompletedTaskDetailsAdapter(Context context,List<TaskDetailsItem> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.completed_task_details_header_view);
        addItemType(2, R.layout.completed_task_details_location_view);
        addItemType(3, R.layout.view_location_pick_deliver_info);
        addItemType(4, R.layout.completed_task_details_pay_view);
        addItemType(9, R.layout.completed_task_details_photo_view);
        addItemType(5, R.layout.completed_task_details_exception_view);
        addItemType(6, R.layout.completed_task_details_transfer_view);
        addItemType(7, R.layout.completed_task_details_cancel_view);
        addItemType(10, R.layout.completed_task_details_track);
        addItemType(8, R.layout.completed_task_details_footer_view);
        addItemType(11, R.layout.completed_task_details_undo_activity);
    }

    /**
     * Runs on every bind and rebind, and a holder may have shown a different item before, so each
     * branch sets both text and visibility explicitly instead of relying on layout defaults.
     */
    @Override
    protected void convert(BaseViewHolder holder, final TaskDetailsItem item) {
        switch (holder.getItemViewType()) {
            // Header row: date, outer task id and licence plate, all read from item.taskDetails.
            case 1:
                holder.setText(R.id.completed_task_detail_header_time_tv,item.taskDetails.date);
                holder.setText(R.id.completed_task_detail_header_code,item.taskDetails.outTaskId);
                holder.setText(R.id.completed_task_detail_header_licensePlate,item.taskDetails.licensePlate);
                break;
            // Location row. setGone(id, false) collapses a view and setVisible(id, true) shows it
            // again; the else branches re-show views that a recycled holder may have collapsed for
            // an earlier item.
            case 2:
                CompletedLocationModel location = item.location;
                holder.setText(R.id.completed_task_details_location_name_tv,location.locationName);
                // When all four dates are empty, the whole date block is collapsed and none of the
                // inner views are touched.
                if (StringUtils.isNullOrEmpty(location.planedDepartureDate) && StringUtils.isNullOrEmpty(location.actualDepartureDate) && StringUtils.isNullOrEmpty(location.planedArrivalDate) && StringUtils.isNullOrEmpty(location.actualArrivalDate)){
                    holder.setGone(R.id.completed_task_details_location_date_ll,false);
                }else {
                    holder.setVisible(R.id.completed_task_details_location_date_ll,true);
                    // Each of the four date lines is shown, with its own label prefix, only when
                    // its own value is non-empty.
                    if (StringUtils.isNullOrEmpty(location.planedDepartureDate)){
                        holder.setGone(R.id.completed_task_details_location_planed_departure_date_tv,false);
                    }else{
                        holder.setVisible(R.id.completed_task_details_location_planed_departure_date_tv,true);
                        holder.setText(R.id.completed_task_details_location_planed_departure_date_tv,"要求出发时间  "+location.planedDepartureDate);
                    }

                    if (StringUtils.isNullOrEmpty(location.actualDepartureDate)){
                        holder.setGone(R.id.completed_task_details_location_actual_departure_date_tv,false);
                    }else{
                        holder.setVisible(R.id.completed_task_details_location_actual_departure_date_tv,true);
                        holder.setText(R.id.completed_task_details_location_actual_departure_date_tv,"实际出发时间  "+location.actualDepartureDate);
                    }

                    if (StringUtils.isNullOrEmpty(location.planedArrivalDate)){
                        holder.setGone(R.id.completed_task_details_location_planed_arrival_date_tv,false);
                    }else{
                        holder.setVisible(R.id.completed_task_details_location_planed_arrival_date_tv,true);
                        holder.setText(R.id.completed_task_details_location_planed_arrival_date_tv,"要求到达时间  "+location.planedArrivalDate);
                    }

                    if (StringUtils.isNullOrEmpty(location.actualArrivalDate)){
                        holder.setGone(R.id.completed_task_details_location_actual_arrival_date_tv,false);
                    }else{
                        holder.setVisible(R.id.completed_task_details_location_actual_arrival_date_tv,true);
                        holder.setText(R.id.completed_task_details_location_actual_arrival_date_tv,"实际到达时间  "+location.actualArrivalDate);
                    }

                    // The start marker appears when either departure date exists, and the end
                    // marker when either arrival date exists.
                    if (StringUtils.isNullOrEmpty(location.actualDepartureDate) && StringUtils.isNullOrEmpty(location.planedDepartureDate)){
                        holder.setGone(R.id.completed_task_details_location_start,false);
                    }else {
                        holder.setVisible(R.id.completed_task_details_location_start,true);
                    }

                    if (StringUtils.isNullOrEmpty(location.planedArrivalDate) && StringUtils.isNullOrEmpty(location.actualArrivalDate)){
                        holder.setGone(R.id.completed_task_details_location_end,false);
                    }else {
                        holder.setVisible(R.id.completed_task_details_location_end,true);
                    }

                    // The connecting line needs both markers; for example, with only
                    // planedArrivalDate set, start is hidden, end is shown and the line is hidden.
                    if ((StringUtils.isNullOrEmpty(location.actualDepartureDate) && StringUtils.isNullOrEmpty(location.planedDepartureDate))||(StringUtils.isNullOrEmpty(location.planedArrivalDate) && StringUtils.isNullOrEmpty(location.actualArrivalDate))){
                        holder.setGone(R.id.completed_task_details_location_line_start_end,false);
                    }else {
                        holder.setVisible(R.id.completed_task_details_location_line_start_end,true);
                    }
                }
                break;
            // Payment row: builds a new PayListAdapter on each bind with a vertical linear layout
            // and fills it from item.payDetails.
            case 4:
                RecyclerView recyclerView = holder.getView(R.id.completed_task_details_pay_recyclerView);
                BaseRecyclerAdapter<PayDetailsResModel,BaseViewHolder2> payAdapter = new PayListAdapter(context);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The divider is added only on the first bind of this RecyclerView; without the
                // count check, each rebind of a recycled holder would stack another divider.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ListDividerDecoration(context,R.color.colorGray1));
                }
                recyclerView.setAdapter(payAdapter);
                payAdapter.setData(item.payDetails);
                break;
            // Exception report row: route and time are always set, and the three reason texts are
            // each collapsed when empty.
            case 5:
                holder.setText(R.id.completed_task_details_exception_location_tv,item.exceptionReport.exceptionRoute);
                holder.setText(R.id.completed_task_detail_exception_item_date,item.exceptionReport.operationTime);
                if (StringUtils.isNullOrEmpty(item.exceptionReport.parentExceptionName)){
                    holder.setGone(R.id.completed_task_detail_exception_item_reason,false);
                }else {
                    holder.setVisible(R.id.completed_task_detail_exception_item_reason,true);
                    holder.setText(R.id.completed_task_detail_exception_item_reason,item.exceptionReport.parentExceptionName);
                }
                if (StringUtils.isNullOrEmpty(item.exceptionReport.exceptionName)){
                    holder.setGone(R.id.completed_task_detail_exception_item_reason_sub,false);
                }else {
                    holder.setVisible(R.id.completed_task_detail_exception_item_reason_sub,true);
                    holder.setText(R.id.completed_task_detail_exception_item_reason_sub,item.exceptionReport.exceptionName);
                }
                if (StringUtils.isNullOrEmpty(item.exceptionReport.exceptionContent)){
                    holder.setGone(R.id.completed_task_detail_exception_item_reason_description,false);
                }else {
                    holder.setVisible(R.id.completed_task_detail_exception_item_reason_description,true);
                    holder.setText(R.id.completed_task_detail_exception_item_reason_description,item.exceptionReport.exceptionContent);
                }
                List<UploadFileResultReqModel> list = item.exceptionReport.picList;
                // Photos are shown in a four-column grid through a fresh AttachmentListAdapter
                // only when picList is non-null and non-empty; otherwise the grid is collapsed.
                if (list != null && list.size()>0){
                    holder.setVisible(R.id.completed_task_detail_exception_item_photo_recyclerView,true);
                    RecyclerView exceptionPhotoRecyclerView = holder.getView(R.id.completed_task_detail_exception_item_photo_recyclerView);
                    AttachmentListAdapter recyclerAdapter = new AttachmentListAdapter(context);
                    exceptionPhotoRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
                    exceptionPhotoRecyclerView.setAdapter(recyclerAdapter);
                    recyclerAdapter.setNewData(list);
                }else {
                    holder.setGone(R.id.completed_task_detail_exception_item_photo_recyclerView,false);
                }
                break;
            // Transfer row: the transfer date, then the transfer label and phone on a second line.
            case 6:
                holder.setText(R.id.completed_task_details_transfer_content_tv,item.summary.transferDate + "\n转单给 " + item.summary.transferPhone);
                break;
            // Cancel row: the date followed by the cancel label, then the reason after its prefix.
            case 7:
                holder.setText(R.id.completed_task_details_cancel_content_tv,item.summary.cancelDate + " 取消任务");
                holder.setText(R.id.completed_task_details_cancel_reason_tv,"原因 " + item.summary.cancelReason);
                break;
            // Footer row: a null count collapses the freight line; otherwise the line shows the
            // count with the 元 suffix.
            case 8:
                if (item.count == null){
                    holder.setGone(R.id.completed_task_detail_footer_freight_ll,false);
                }else {
                    // Here setGone with true shows the freight line again after a possible earlier
                    // collapse.
                    holder.setGone(R.id.completed_task_detail_footer_freight_ll,true);
                    holder.setText(R.id.completed_task_detail_footer_freight_tv,item.count + "元");
                }
                // For this row item.position carries a task status code, which
                // StringUtils.getTaskStatusText turns into text; status 6 gets its own colour and
                // every other status shares a second one.
                holder.setText(R.id.completed_task_detail_footer_status_tv, StringUtils.getTaskStatusText(item.position));
                if (item.position == 6){
                    holder.setTextColor(R.id.completed_task_detail_footer_status_tv, Color.parseColor("#F3724A"));
                }else {
                    holder.setTextColor(R.id.completed_task_detail_footer_status_tv, Color.parseColor("#A4A4A4"));
                }
                break;
            // Pick-up/delivery summary row; item.pickUp chooses which set of freightInfo fields
            // feeds the same views and which labels they get.
            case 3:
                CompletedFreightInfoResModel freightInfo = item.freightInfo;
                if (item.pickUp){
                    holder.setText(R.id.view_location_pick_deliver_info_name,"提货");
                    if (!StringUtils.isNullOrEmpty(freightInfo.earliestPickUpDate)){
                        holder.setVisible(R.id.view_location_pick_deliver_info_date_tv,true);
                        holder.setText(R.id.view_location_pick_deliver_info_date_tv,freightInfo.earliestPickUpDate);
                    }else{
                        holder.setGone(R.id.view_location_pick_deliver_info_date_tv,false);
                    }

                    // The total line is always shown; the goods-list line repeats the same count
                    // but appears only when hasPickUpShipUnits is true.
                    holder.setText(R.id.view_location_pick_deliver_info_date_tv_number_tv,"提货总数  "+freightInfo.pickUpCount);

                    if (freightInfo.hasPickUpShipUnits){
                        holder.setText(R.id.view_location_pick_deliver_info_goods_list_tv,"提货清单  "+freightInfo.pickUpCount);
                        holder.setVisible(R.id.view_location_pick_deliver_info_goods_list_tv,true);
                    }else{
                        holder.setGone(R.id.view_location_pick_deliver_info_goods_list_tv,false);
                    }

                    // The handover line needs both ship units and a non-empty pickUpContractId,
                    // since its click handler passes that id on.
                    if (freightInfo.hasPickUpShipUnits && !TextUtils.isEmpty(freightInfo.pickUpContractId)){
                        holder.setText(R.id.view_location_pick_deliver_info_handover_list_tv,"交接清单  ");
                        holder.setVisible(R.id.view_location_pick_deliver_info_handover_list_tv,true);
                    }else{
                        holder.setGone(R.id.view_location_pick_deliver_info_handover_list_tv,false);
                    }

                    if (freightInfo.hasPickUpException){
                        holder.setText(R.id.view_location_pick_deliver_info_exception_tv,"提货异常");
                        holder.setVisible(R.id.view_location_pick_deliver_info_exception_tv,true);
                    }else{
                        holder.setGone(R.id.view_location_pick_deliver_info_exception_tv,false);
                    }
                }else {
                    // The delivery branch mirrors pick-up, using earliestDeliverDate,
                    // deliverUpCount, hasDeliverShipUnits, deliverContractId and
                    // hasDeliverException.
                    holder.setText(R.id.view_location_pick_deliver_info_name,"送货");
                    if (!StringUtils.isNullOrEmpty(freightInfo.earliestDeliverDate)){
                        holder.setVisible(R.id.view_location_pick_deliver_info_date_tv,true);
                        holder.setText(R.id.view_location_pick_deliver_info_date_tv,freightInfo.earliestDeliverDate);
                    }else{
                        holder.setGone(R.id.view_location_pick_deliver_info_date_tv,false);
                    }

                    holder.setText(R.id.view_location_pick_deliver_info_date_tv_number_tv,"送货总数  "+freightInfo.deliverUpCount);

                    if (freightInfo.hasDeliverShipUnits){
                        holder.setText(R.id.view_location_pick_deliver_info_goods_list_tv,"送货清单  "+freightInfo.deliverUpCount);
                        holder.setVisible(R.id.view_location_pick_deliver_info_goods_list_tv,true);
                    }else{
                        holder.setGone(R.id.view_location_pick_deliver_info_goods_list_tv,false);
                    }

                    if (freightInfo.hasDeliverShipUnits && !TextUtils.isEmpty(freightInfo.deliverContractId)){
                        holder.setText(R.id.view_location_pick_deliver_info_handover_list_tv,"交接清单  ");
                        holder.setVisible(R.id.view_location_pick_deliver_info_handover_list_tv,true);
                    }else{
                        holder.setGone(R.id.view_location_pick_deliver_info_handover_list_tv,false);
                    }

                    if (freightInfo.hasDeliverException){
                        holder.setText(R.id.view_location_pick_deliver_info_exception_tv,"送货异常");
                        holder.setVisible(R.id.view_location_pick_deliver_info_exception_tv,true);
                    }else{
                        holder.setGone(R.id.view_location_pick_deliver_info_exception_tv,false);
                    }
                }

                // Listeners are set on every bind, even when the view is collapsed, and each
                // replaces the previous one, so it captures the item bound now.
                holder.getView(R.id.view_location_pick_deliver_info_goods_list_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsHelper.logEvent("已结束任务明细","查看货物清单");
                        FreightShipUnitsReqModel model = new FreightShipUnitsReqModel();
                        model.locationId = item.locationId;
                        // Type 1 requests pick-up goods and type 2 delivery goods, keyed by
                        // item.locationId.
                        if (item.pickUp){
                            model.type = 1;
                        }else {
                            model.type = 2;
                        }
                        GoodsDetailsActivity.start(model);
                    }
                });

                holder.getView(R.id.view_location_pick_deliver_info_handover_list_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsHelper.logEvent("已结束任务明细","查看交接清单");
                        PaperlessCertificatePdfReqModel model = new PaperlessCertificatePdfReqModel();
                        // Handover request: a fixed paperless status "2", the location id, and an
                        // activity type and contract id chosen by direction.
                        model.setPaperlessStatus("2");
                        model.setLocationId(item.locationId);
                        if (item.pickUp){
                            model.setActivityType("PickupActivity");
                            model.setPaperlessContractId(item.freightInfo.pickUpContractId);
                        }else {
                            model.setActivityType("DeliverActivity");
                            model.setPaperlessContractId(item.freightInfo.deliverContractId);
                        }
                        HandoverCertificatePDFActivity.startAfterMode(model);
                    }
                });

                // The exception view opens ExceptionDetailsActivity with the same location id and
                // the same 1/2 direction code as the goods list.
                holder.getView(R.id.view_location_pick_deliver_info_exception_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsHelper.logEvent("已结束任务明细","异常");
                        ActivityBusinessInfosReqModel model = new ActivityBusinessInfosReqModel();
                        model.locationId = item.locationId;
                        if (item.pickUp){
                            model.type = 1;
                        }else {
                            model.type = 2;
                        }
                        ExceptionDetailsActivity.start(model);
                    }
                });

                break;
            // Photo-task row: the name is always set; the time and description are collapsed when
            // TextUtils.isEmpty reports them null or empty.
            case 9:
                holder.setText(R.id.completed_task_details_photo_name_tv,item.photoActivityInfo.activityName);

                if (TextUtils.isEmpty(item.photoActivityInfo.operationTime)){
                    holder.setGone(R.id.completed_task_details_photo_date_tv,false);
                }else {
                    holder.setVisible(R.id.completed_task_details_photo_date_tv,true);
                    holder.setText(R.id.completed_task_details_photo_date_tv,item.photoActivityInfo.operationTime);
                }

                if (TextUtils.isEmpty(item.photoActivityInfo.detailDescription)){
                    holder.setGone(R.id.completed_task_details_photo_require_tv,false);
                }else {
                    holder.setVisible(R.id.completed_task_details_photo_require_tv,true);
                    holder.setText(R.id.completed_task_details_photo_require_tv,item.photoActivityInfo.detailDescription);
                }

                List<UploadFileResultReqModel> photoList = item.photoActivityInfo.picList;
                // Same four-column grid handling as the exception photos, including collapsing the
                // grid when the list is null or empty.
                if (photoList != null && photoList.size()>0){
                    holder.setVisible(R.id.completed_task_details_photo_recyclerView,true);
                    RecyclerView photoRecyclerView = holder.getView(R.id.completed_task_details_photo_recyclerView);
                    AttachmentListAdapter photoAdapter = new AttachmentListAdapter(context);
                    photoRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
                    photoRecyclerView.setAdapter(photoAdapter);
                    photoAdapter.setNewData(photoList);
                }else {
                    holder.setGone(R.id.completed_task_details_photo_recyclerView,false);
                }
                break;
            // The unfinished-activities row reads its text from item.location rather than from a
            // separate field.
            case 11:
                holder.setText(R.id.completed_task_details_undo_content_tv,item.location.unFinishedActivityStr);
                break;
            case 10:
                // The track row only needs a click handler; it logs the event and passes
                // item.taskDetails to TrackActivity.launch.
                holder.getView(R.id.completed_task_detail_track).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsHelper.logEvent("已结束任务明细","行程轨迹");
                        TrackActivity.launch(item.taskDetails);
                    }
                });
                break;
        }
    }

}
