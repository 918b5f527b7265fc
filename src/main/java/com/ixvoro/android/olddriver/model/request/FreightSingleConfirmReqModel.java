/*
 * Single-item freight confirmation with public images, freight type, location, coordinates,
 * exception flag and pin.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

public class FreightSingleConfirmReqModel {
    public List<FreightImageReqModel> singleFreightImageInfos;
    public String freightType;
    public String locationId;
    public Double latitude;
    public Double longitude;
    public boolean hasException;
    public String pin;
    /**
     * Unlike the other fields, this one is private, so it can be set only through
     * setVerificationCode.
     */
    private String verificationCode;

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
