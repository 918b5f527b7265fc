/*
 * Carries the billing data of one quote order: the route from origin to destination province and
 * city, the business type, freight and deposit amounts, estimated distance, bidding mode, route
 * count, and the button and description lists shown with it. Every field has a getter and setter
 * that only store or return it. businessType alone is reached under the names getCargoType and
 * setCargoType.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.FootShowModel;

import java.util.List;

/**
 * 报价计费对象
 */
public class QuoteOrderMainModel {
    private String businessType;//业务类型
    private String originProvince;//起始地(省)
    private String originCity;//起始地(市)
    private String destProvince;//终点地(省)
    private String destCity;//终点地(市)
    /**
     * depositId, payEndTime and depositVal are public and also have accessors, so direct access
     * and the accessors touch the same field.
     */
    public String depositId;//保证金id
    public String payEndTime;//支付截止时间
    /**
     * A double that defaults to 0.0, while totalFreightFee keeps a freight figure as text; the two
     * are separate fields and nothing here keeps them in step.
     */
    private double freightPrice;//运费，不含通道费
    public String depositVal;//保证金金额
    /**
     * Boxed Double, so it may be null when no distance is given; getEstimateDistance returns that
     * null as is.
     */
    private Double estimateDistance;//估算距离
    /**
     * Defaults to 0, which matches neither mode until a value is set.
     */
    private int bidMode;//1:挂牌 2:竞价
    private List<ButtonShowResModel> buttonList;//按钮
    private String totalFreightFee;//运费
    private int routeCount;
    private List<FootShowModel> descFootList;
    private List<String> descContentList;

    /**
     * The accessor name differs from the field: getCargoType and setCargoType read and write
     * businessType.
     */
    public String getCargoType() {
        return businessType;
    }

    public void setCargoType(String cargoType) {
        this.businessType = cargoType;
    }

    public String getOriginProvince() {
        return originProvince;
    }

    public void setOriginProvince(String originProvince) {
        this.originProvince = originProvince;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public String getDestProvince() {
        return destProvince;
    }

    public void setDestProvince(String destProvince) {
        this.destProvince = destProvince;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getDepositId() {
        return depositId;
    }

    public void setDepositId(String depositId) {
        this.depositId = depositId;
    }

    public String getDepositVal() {
        return depositVal;
    }

    public void setDepositVal(String depositVal) {
        this.depositVal = depositVal;
    }

    public Double getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(Double estimateDistance) {
        this.estimateDistance = estimateDistance;
    }


    public int getBidMode() {
        return bidMode;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    public List<ButtonShowResModel> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonShowResModel> buttonList) {
        this.buttonList = buttonList;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getTotalFreightFee() {
        return totalFreightFee;
    }

    public void setTotalFreightFee(String totalFreightFee) {
        this.totalFreightFee = totalFreightFee;
    }

    public int getRouteCount() {
        return routeCount;
    }

    public void setRouteCount(int routeCount) {
        this.routeCount = routeCount;
    }

    public List<String> getDescContentList() {
        return descContentList;
    }

    public void setDescContentList(List<String> descContentList) {
        this.descContentList = descContentList;
    }

    public List<FootShowModel> getDescFootList() {
        return descFootList;
    }

    public void setDescFootList(List<FootShowModel> descFootList) {
        this.descFootList = descFootList;
    }
}
