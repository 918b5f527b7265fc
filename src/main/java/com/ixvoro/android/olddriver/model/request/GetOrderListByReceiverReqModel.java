/*
 * Holds a pickup code, a shipment code, a string type and two separate ShipperBeanResModel
 * references, shipperBean and shipper, each with its own getter and setter.
 */
package com.ixvoro.android.olddriver.model.request;

import com.ixvoro.android.olddriver.model.response.ShipperBeanResModel;

public class GetOrderListByReceiverReqModel {
    private String pickupCode;
    private String shipmentCode;
    /**
     * shipperBean and shipper are independent fields: setting one leaves the other unchanged, so
     * code that fills one must read back that same one.
     */
    private ShipperBeanResModel shipperBean;
    private ShipperBeanResModel shipper;
    /**
     * type is a String here, unlike the int type fields in other models of this package.
     */
    private String type;

    public String getPickupCode() {
        return pickupCode;
    }

    public String getShipmentCode() {
        return shipmentCode;
    }

    public ShipperBeanResModel getShipper() {
        return shipper;
    }

    public ShipperBeanResModel getShipperBean() {
        return shipperBean;
    }

    public String getType() {
        return type;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public void setShipmentCode(String shipmentCode) {
        this.shipmentCode = shipmentCode;
    }

    public void setShipper(ShipperBeanResModel shipper) {
        this.shipper = shipper;
    }

    public void setShipperBean(ShipperBeanResModel shipperBean) {
        this.shipperBean = shipperBean;
    }

    public void setType(String type) {
        this.type = type;
    }
}
