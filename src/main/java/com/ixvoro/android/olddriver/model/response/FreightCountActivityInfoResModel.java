/*
 * Holds one receipt record: actual and total counts with their unit, a freight type, creation
 * time, destination location name, outsourced task id, images and an image-required flag. All
 * fields are private and reached through plain getters and setters that store values as given.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * 回单返回model
 */
public class FreightCountActivityInfoResModel {
    /**
     * actualCount and totalCount are doubles, and nothing here checks that the actual count stays
     * within the total; both read 0.0 when unset.
     */
    private double actualCount;//件数
    private int freightType;//类型
    private String createdTime;//时间
    private List<UploadFileResultReqModel> images;//上传图片
    /**
     * The explicit false is the same as the boolean default; isImageRequired() reads it and
     * setImageRequired writes it.
     */
    private boolean isImageRequired = false;//记名
    private String locationName;//送达网点名称
    private String unitOfMeasurement;//单位
    private String outTaskId;
    private double totalCount;//总数量

    public double getActualCount() {
        return actualCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getFreightType() {
        return freightType;
    }

    public List<UploadFileResultReqModel> getImages() {
        return images;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getOutTaskId() {
        return outTaskId;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public String getUnitOfMeasurement() {
        return unitOfMeasurement;
    }

    public boolean isImageRequired() {
        return isImageRequired;
    }

    public void setActualCount(double actualCount) {
        this.actualCount = actualCount;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setFreightType(int freightType) {
        this.freightType = freightType;
    }

    public void setImageRequired(boolean imageRequired) {
        isImageRequired = imageRequired;
    }

    /**
     * Stores the given list reference, so later edits by the caller change this object's images
     * too, and passing null clears them.
     */
    public void setImages(List<UploadFileResultReqModel> images) {
        this.images = images;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnitOfMeasurement(String unitOfMeasurement) {
        this.unitOfMeasurement = unitOfMeasurement;
    }
}
