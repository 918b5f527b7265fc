/*
 * Describes a transport: a shipping note, a start time, a license plate and a company.
 */
package com.ixvoro.android.olddriver.model;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

public class TransportModel {
    private ShippingNoteInfo shippingNoteInfo;
    private long startTime;
    private String licensePlate;
    private String company;

    public ShippingNoteInfo getShippingNoteInfo() {
        return shippingNoteInfo;
    }

    public void setShippingNoteInfo(ShippingNoteInfo shippingNoteInfo) {
        this.shippingNoteInfo = shippingNoteInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * Company has a getter but no setter here, so this class gives no way to assign it.
     */
    public String getCompany() {
        return company;
    }
}
