/*
 * A single row of the completed-task details list, carrying one kind of payload beside the row
 * type that the multi-type list reads through getItemType. Each constructor stores the type and
 * one payload, leaving the other fields null or default; the freight constructor also records
 * whether the row is for pick-up or delivery and which location it belongs to. Because the Java
 * overloads differ only in payload type, the caller picks the row's content by the argument it
 * passes, and the int type must agree with that choice.
 */
package com.ixvoro.android.olddriver.view.task.finish.taskdetails;

import com.ixvoro.android.olddriver.model.response.CompletedFreightInfoResModel;
import com.ixvoro.android.olddriver.model.response.CompletedLocationModel;
import com.ixvoro.android.olddriver.model.response.CompletedPhotoActivityInfoResModel;
import com.ixvoro.android.olddriver.model.response.CompletedTaskDetailsModel;
import com.ixvoro.android.olddriver.model.response.CompletedTaskExReportResModel;
import com.ixvoro.android.olddriver.model.response.LocationFinishResModel;
import com.ixvoro.android.olddriver.model.response.PayDetailsResModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TaskDetailsItem implements MultiItemEntity {
    public CompletedTaskDetailsModel taskDetails;
    public CompletedLocationModel location;

    /**
     * No constructor here sets count or position; they stay null and 0 unless assigned from
     * outside.
     */
    public Double count;
    public CompletedFreightInfoResModel freightInfo;
    public CompletedTaskExReportResModel exceptionReport;
    public LocationFinishResModel summary;
    public List<PayDetailsResModel> payDetails;
    public int position;
    public boolean pickUp;
    public String locationId;
    public CompletedPhotoActivityInfoResModel photoActivityInfo;

    /**
     * Set only by the constructors and never changed, so a row keeps its type for its whole life.
     */
    private int itemType;

    public TaskDetailsItem(int itemType, CompletedTaskDetailsModel taskDetails) {
        this.itemType = itemType;
        this.taskDetails = taskDetails;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public TaskDetailsItem(int itemType, CompletedLocationModel location) {
        this.itemType = itemType;
        this.location = location;
    }

    public TaskDetailsItem(int itemType, CompletedTaskExReportResModel exceptionReport) {
        this.itemType = itemType;
        this.exceptionReport = exceptionReport;
    }

    public TaskDetailsItem(int itemType, LocationFinishResModel summary) {
        this.itemType = itemType;
        this.summary = summary;
    }

    public TaskDetailsItem(int itemType, List<PayDetailsResModel> payDetails) {
        this.itemType = itemType;
        this.payDetails = payDetails;
    }

    public TaskDetailsItem(int itemType, CompletedPhotoActivityInfoResModel photoActivityInfo) {
        this.itemType = itemType;
        this.photoActivityInfo = photoActivityInfo;
    }

    /**
     * The same freight model can back two rows for one location, one with pickUp true and one
     * false, so pickUp is what tells them apart.
     */
    public TaskDetailsItem(int itemType, CompletedFreightInfoResModel freightInfo,boolean pickUp,String locationId) {
        this.itemType = itemType;
        this.freightInfo = freightInfo;
        this.pickUp = pickUp;
        this.locationId = locationId;
    }
}
