/*
 * Shipper and receiver side of an order: both names, source and destination addresses, and an
 * integer type.
 */
package com.ixvoro.android.olddriver.model.response;

public class ShipperBeanResModel {
    /**
     * The only field with a setter; the names and addresses can only be read.
     */
    private int type;
    private String sourceLocationAddress;
    private String shipperName;
    private String destLocationAddress;
    private String receiverName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceLocationAddress() {
        return sourceLocationAddress;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getDestLocationAddress() {
        return destLocationAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }
}
