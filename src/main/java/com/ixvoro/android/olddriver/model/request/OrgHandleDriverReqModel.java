/*
 * Describes an operation on a driver: an int operation type, a user id, a user pin and portrait
 * data, each with a getter and a setter.
 */
package com.ixvoro.android.olddriver.model.request;

public class OrgHandleDriverReqModel {
    private int operationType;
    private String userId;
    private String userPin;
    /**
     * Portrait data is a String, so any image content must already be encoded as text before
     * setPortraitData is called.
     */
    private String portraitData;

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public String getPortraitData() {
        return portraitData;
    }

    public void setPortraitData(String portraitData) {
        this.portraitData = portraitData;
    }
}
