/*
 * Carries one message receiver id, assigned through its setter and not read back here.
 */
package com.ixvoro.android.olddriver.model.request;

public class ChangeReadFlagReqModel {
    private String messageReceiverId;

    public void setMessageReceiverId(String messageReceiverId) {
        this.messageReceiverId = messageReceiverId;
    }
}
