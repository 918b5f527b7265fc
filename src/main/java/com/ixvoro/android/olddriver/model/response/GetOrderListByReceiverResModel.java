/*
 * Groups the waybills for one receiver: pickup code, shipment code, origin and destination
 * addresses, task id and the list of base order entries. All fields are private and reached
 * through plain getters and setters that store values unchanged.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * @className: GetOrderListByReceiverResModel
 * @describe: 运单列表-接收人model
 * @fileName: GetOrderListByReceiverResModel.java
 */
public class GetOrderListByReceiverResModel {

    private String pickupCode;//取件码
    private String shipmentCode;//运单号
    private String destLocationAddress;//到达地
    private String sourceLocationAddress;//起运地
    /**
     * Null until set, so callers must check before iterating, and an empty list and null are
     * different states.
     */
    private List<OrderBaseBeanResModel> orderBaseList;//运单列表
    private String taskId;

    public String getDestLocationAddress() {
        return destLocationAddress;
    }

    public List<OrderBaseBeanResModel> getOrderBaseList() {
        return orderBaseList;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public String getShipmentCode() {
        return shipmentCode;
    }

    public String getSourceLocationAddress() {
        return sourceLocationAddress;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setDestLocationAddress(String destLocationAddress) {
        this.destLocationAddress = destLocationAddress;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * show here.
     */
    public void setOrderBaseList(List<OrderBaseBeanResModel> orderBaseList) {
        this.orderBaseList = orderBaseList;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public void setShipmentCode(String shipmentCode) {
        this.shipmentCode = shipmentCode;
    }

    public void setSourceLocationAddress(String sourceLocationAddress) {
        this.sourceLocationAddress = sourceLocationAddress;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
