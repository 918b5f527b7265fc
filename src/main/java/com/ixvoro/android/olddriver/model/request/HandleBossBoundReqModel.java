/*
 * Holds an int handle type and a user id; the type stays 0 unless setHandleType is called.
 */
package com.ixvoro.android.olddriver.model.request;

public class HandleBossBoundReqModel {
    private int handleType;
    private String userID;

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
