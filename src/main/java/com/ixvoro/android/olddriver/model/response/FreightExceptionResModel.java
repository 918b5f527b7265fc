/*
 * Describes one exception raised on an outsourced pickup or delivery: identifiers, business code,
 * names, descriptions, time, type, pictures, and two lists of the shipment units it concerns. Most
 * fields are public, while the exception time and two description strings are private behind plain
 * accessors.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * 外协取派异常信息
 */
public class FreightExceptionResModel {
    public String activityExceptionId;//异常id
    public String businessCode;//业务编码
    public String businessCodeDescription;//业务编码des
    /**
     * A plain flag delivered with the record. This class does not act on it, so any delete check
     * belongs to the code that reads it.
     */
    public boolean canDelete;//是否可以删除
    public String exceptionName;//异常名称
    public List<UploadFileResultReqModel> picList;//异常图片信息
    public List<ExceptionShipUnitAmountResModel> activityExceptionShipUnits;//部分签收操作运单信息集合
    /**
     * 异常的批次号
     */
    public String batchId;
    public String exceptionDesc;
    public String parentExceptionName;
    /**
     * exceptionShipList and activityExceptionShipUnits are separate lists, and this class keeps no
     * link between them.
     */
    public List<ShipUnitDetailsResModel> exceptionShipList;
    public String operationTime;
    public int type;
    public String shortDescription;

    private String exceptionTime;
    private String exceptionDescription;
    private String parentExceptionDescription;

    public String getExceptionDescription() {
        return exceptionDescription;
    }

    public String getExceptionTime() {
        return exceptionTime;
    }

    public String getParentExceptionDescription() {
        return parentExceptionDescription;
    }

    public void setExceptionDescription(String exceptionDescription) {
        this.exceptionDescription = exceptionDescription;
    }

    public void setExceptionTime(String exceptionTime) {
        this.exceptionTime = exceptionTime;
    }

    public void setParentExceptionDescription(String parentExceptionDescription) {
        this.parentExceptionDescription = parentExceptionDescription;
    }
}
