/*
 * Gathers every shipper and receiver for a task, together with the pickup code, outside task id,
 * binding info and a type string. typeTask defaults to 1, so a task reads as a pick-up unless
 * something sets it. The accessors only store and return fields.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

/**
 * <pre>
 *     @desc : 获取全部发件人收件人信息接口
 * </pre>
 */
public class AllPickupReceiverResModel {
    private String pickupCode;
    private String outTaskId;
    /**
     * BindInfo and ReceiverInfos begin with capitals, while their accessors use bindInfo and
     * receiverInfos. Field-based serializers see the capitalized names.
     */
    private BindInfoResModel BindInfo;
    private List<ShipperBeanResModel> shipperInfos;
    private String type;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    /**
     * The field isBind is read through isBind() and written through setBind(), so its bean
     * property name is bind.
     */
    private boolean isBind;
    private List<ShipperBeanResModel> ReceiverInfos;

    public int getTypeTask() {
        return typeTask;
    }

    public void setTypeTask(int typeTask) {
        this.typeTask = typeTask;
    }

    //1：取件类型  2：派件类型
    private int typeTask = 1;


    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getOutTaskId() {
        return outTaskId;
    }

    public void setOutTaskId(String outTaskId) {
        this.outTaskId = outTaskId;
    }

    public BindInfoResModel getBindInfo() {
        return BindInfo;
    }

    public void setBindInfo(BindInfoResModel bindInfo) {
        BindInfo = bindInfo;
    }

    public List<ShipperBeanResModel> getShipperInfos() {
        return shipperInfos;
    }

    public void setShipperInfos(List<ShipperBeanResModel> shipperInfos) {
        this.shipperInfos = shipperInfos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ShipperBeanResModel> getReceiverInfos() {
        return ReceiverInfos;
    }

    public void setReceiverInfos(List<ShipperBeanResModel> receiverInfos) {
        ReceiverInfos = receiverInfos;
    }

}
