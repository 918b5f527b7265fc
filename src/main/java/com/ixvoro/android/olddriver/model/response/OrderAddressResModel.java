/*
 * Holds address and timing values for an order, mostly as public fields that callers read and
 * write directly. consignorPhone is private and reached through its getter and setter.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 运输信息
 */

public class OrderAddressResModel {

    //公共部分
    public String detail;
    public double latitude;
    public double longitude;
    /**
     * size and position are plain ints that default to 0, and this class does not check them.
     */
    public int size;
    public int position;

    //装货部分
    public String city;
    /**
     * Load start and end times are Strings, so this class does not enforce any order between them.
     */
    public String loadEndTime;
    public String loadStartTime;
    public String province;
    public String vehicleLength;
    public String vehicleType;
    private String consignorPhone;
    public String district;
    public int type;
    //卸货部分
    public String arrivalTime;
    public String transportTime;
    private int seq;

    public String getConsignorPhone() {
        return consignorPhone;
    }

    public void setConsignorPhone(String consignorPhone) {
        this.consignorPhone = consignorPhone;
    }
}
