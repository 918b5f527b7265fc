/*
 * Confirms freight for several activities in one request: activity ids, batch images, a string
 * freight type, location, pin and verification code, optional coordinates and an exception flag,
 * all set through setters.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class FreightBatchConfirmReqModel {
    private String pin;
    private List<UploadFileResultReqModel> batchFreightImageInfos;
    /**
     * The freight type is a String here, while ConfirmFreightCountActivityReqModel uses an int for
     * its freight type.
     */
    private String freightType;
    private String locationId;
    private String verificationCode;
    private Double latitude;
    private Double longitude;
    /**
     * A primitive boolean, so it is false unless setHasException(true) is called.
     */
    private boolean hasException;
    /**
     * setActivityIds keeps the caller's list reference, so changes made to that list after the
     * call show here.
     */
    private List<String> activityIds;

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setBatchFreightImageInfos(List<UploadFileResultReqModel> batchFreightImageInfos) {
        this.batchFreightImageInfos = batchFreightImageInfos;
    }

    public void setFreightType(String freightType) {
        this.freightType = freightType;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setHasException(boolean hasException) {
        this.hasException = hasException;
    }

    public void setActivityIds(List<String> activityIds) {
        this.activityIds = activityIds;
    }
}
