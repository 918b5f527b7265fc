/*
 * One intermediate destination address: province, city, district and detail.
 */
package com.ixvoro.android.olddriver.model.response;

public class ViaPoint {
    public String destProvince;
    public String destCity;
    public String destDistrict;
    public String destDetailAddress;
}
