/*
 * Public int type and location id string for a ship unit query.
 */
package com.ixvoro.android.olddriver.model.request;

public class FreightShipUnitsReqModel {
    public int type;
    public String locationId;
}
