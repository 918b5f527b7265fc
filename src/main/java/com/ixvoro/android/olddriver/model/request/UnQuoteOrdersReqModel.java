/*
 * Carries the filters, sort choice, paging and driver position of one orders query, each as a
 * private field with a getter and setter. Nothing in the class checks or relates the values, so
 * any combination, including a page and pageSize of 0, is kept as given.
 */
package com.ixvoro.android.olddriver.model.request;

/**
 * 未报价订单请求体
 */
public class UnQuoteOrdersReqModel {
    /**
     * This is the only boxed number here: getBidMode returns null until set, whereas every int
     * field reads as 0 when left unset.
     */
    private Integer bidMode;
    private String businessType;
    private String destCity;
    /**
     * These are primitive doubles, so an unset driver position reads as 0.0 for both points rather
     * than null.
     */
    private double driverXPoint;
    private double driverYPoint;
    private int orderByType;
    private String originCity;
    /**
     * page and pageSize are stored without any range check, and a caller must set both, since
     * otherwise both read as 0.
     */
    private int page;
    private int pageSize;
    private int queryType;
    private String routeId;
    private int status;


    public Integer getBidMode() {
        return bidMode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getDestCity() {
        return destCity;
    }

    public double getDriverXPoint() {
        return driverXPoint;
    }

    public double getDriverYPoint() {
        return driverYPoint;
    }

    public int getOrderByType() {
        return orderByType;
    }

    public String getOriginCity() {
        return originCity;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getQueryType() {
        return queryType;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getStatus() {
        return status;
    }

    public void setBidMode(Integer bidMode) {
        this.bidMode = bidMode;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public void setDriverXPoint(double driverXPoint) {
        this.driverXPoint = driverXPoint;
    }

    public void setDriverYPoint(double driverYPoint) {
        this.driverYPoint = driverYPoint;
    }

    public void setOrderByType(int orderByType) {
        this.orderByType = orderByType;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
