/*
 * One subscribed route with origin and destination city text and a route id;
 * SubscribeRouteResModel.pageDataEquals compares only the route id when it decides whether two
 * route lists match.
 */
package com.ixvoro.android.olddriver.model.response;

public class SubscribeRouteListResModel {
    private String destCityStr;//终点
    private String originCityStr;//起点
    private String routeId;//路线

    public String getDestCityStr() {
        return destCityStr;
    }

    public void setDestCityStr(String destCityStr) {
        this.destCityStr = destCityStr;
    }

    public String getOriginCityStr() {
        return originCityStr;
    }

    public void setOriginCityStr(String originCityStr) {
        this.originCityStr = originCityStr;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
