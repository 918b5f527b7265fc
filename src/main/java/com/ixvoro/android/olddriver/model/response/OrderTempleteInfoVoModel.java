/*
 * Public fields of an order template: code, lock version, cargo type, comments, source and
 * destination addresses split into province, city, district and detail, plus via points.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class OrderTempleteInfoVoModel {
    public List<ViaPoint> viaPointVos;
    public int lockVersion;
    public String templateCode;
    public String comments;
    public String cargoType;
    /**
     * Weight and volume are strings here, not numbers.
     */
    public String weight;
    public String volume;
    public String srcProvince;
    public String srcCity;
    public String srcDistrict;
    public String srcDetailAddress;
    public String destProvince;
    public String destCity;
    public String destDistrict;
    public String destDetailAddress;
}
