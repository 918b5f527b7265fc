/*
 * Public type, location id and primitive coordinates, which default to 0.0.
 */
package com.ixvoro.android.olddriver.model.request;

public class FreightListReqModel {
    public int type;
    public String locationId;
    public double latitude;
    public double longitude;
}
