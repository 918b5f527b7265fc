/*
 * Reports a carrier certification's integer status and string type through getters.
 */
package com.ixvoro.android.olddriver.model.response;

public class CarrierCertifyInfoResModel {
    private int status;
    private String type;

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
