/*
 * Holds a contract id, photo data and UserPin as private strings with plain accessors, all null
 * until set.
 */
package com.ixvoro.android.olddriver.model.request;

public class SignReqModel {

    /**
     * 电子合同id
     */
    private String contractId;
    private String photoData;
    /**
     * This field is capitalised, so setUserPin's lower-case parameter reaches it without needing
     * this.
     */
    private String UserPin;

    public String getContractId() {
        return contractId;
    }

    public String getPhotoData() {
        return photoData;
    }

    public String getUserPin() {
        return UserPin;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setPhotoData(String photoData) {
        this.photoData = photoData;
    }

    public void setUserPin(String userPin) {
        UserPin = userPin;
    }
}
