/*
 * Describes one goods item of a shipment: names, counts and exception counts, weight, amount,
 * volume, ids, packaging unit and UI flags; shipUnitId is the only private field.
 */
package com.ixvoro.android.olddriver.model.response;

public class ShipUnitDetailsResModel {
    public String shipUnitName;//货物名称描述
    public String name;//货物名称
    /**
     * The explicit 0 matches the int default, and the exception counts that have no initializer
     * also start at 0.
     */
    public int count = 0;//数量
    public int internalCount = 0;//包装件数
    public int internalExceptionCount;//内部包装件数异常
    public int exceptionCount;//包装件数异常
    public int exceptionExternal = 0;//外部包装件数异常
    public int exceptionInternal = 0;//内部包装件数异常
    public double weight;//重量
    public double amount;//金额
    public double volume;//体积
    public String shipUnitGid;//货品gid
    private String shipUnitId;//用于唯一标识 ，卸货操作获取包装件数使用
    public String transportHandleUnit;//货品包装单位
    public boolean isShow;
    public boolean isCheck;
    public String getShipUnitId() {
        return shipUnitId;
    }

    public void setShipUnitId(String shipUnitId) {
        this.shipUnitId = shipUnitId;
    }
}
