/*
 * Holds the inputs of one paperless certificate PDF request as private fields, each with a getter
 * and setter, so callers fill it field by field before handing it on. Object fields start as null
 * and the single boolean starts as false until set. Setters store the given references and getters
 * return them unchanged, so a list passed in stays shared with the caller.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class PaperlessCertificatePdfReqModel {
    private String paperlessContractId;
    private boolean hasException;
    private String paperlessStatus;
    private String locationId;
    /**
     * This list is kept by reference: adding to the caller's list after setActivityIds also
     * changes what getActivityIds returns.
     */
    private List<String> activityIds;
    private String activityType;
    private AbnormalActivityModel abnormalActivityModel;
    /**
     * Each entry is the same upload result type that RegisterOrgCAReqModel keeps in its la field.
     */
    private List<UploadFileResultReqModel> imageInfos;

    public AbnormalActivityModel getAbnormalActivityModel() {
        return abnormalActivityModel;
    }

    public List<String> getActivityIds() {
        return activityIds;
    }

    public String getActivityType() {
        return activityType;
    }

    public List<UploadFileResultReqModel> getImageInfos() {
        return imageInfos;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getPaperlessContractId() {
        return paperlessContractId;
    }

    public String getPaperlessStatus() {
        return paperlessStatus;
    }

    public boolean isHasException() {
        return hasException;
    }

    public void setAbnormalActivityModel(AbnormalActivityModel abnormalActivityModel) {
        this.abnormalActivityModel = abnormalActivityModel;
    }

    public void setActivityIds(List<String> activityIds) {
        this.activityIds = activityIds;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setHasException(boolean hasException) {
        this.hasException = hasException;
    }

    public void setImageInfos(List<UploadFileResultReqModel> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setPaperlessContractId(String paperlessContractId) {
        this.paperlessContractId = paperlessContractId;
    }

    public void setPaperlessStatus(String paperlessStatus) {
        this.paperlessStatus = paperlessStatus;
    }
}
