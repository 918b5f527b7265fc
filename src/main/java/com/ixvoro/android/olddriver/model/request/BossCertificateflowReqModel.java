/*
 * Holds an int type and an id string; the type is 0 until set.
 */
package com.ixvoro.android.olddriver.model.request;

public class BossCertificateflowReqModel {
    private int type;
    private String id;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
