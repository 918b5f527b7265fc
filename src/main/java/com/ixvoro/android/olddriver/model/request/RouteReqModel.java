/*
 * Holds a route id with its origin and destination city lists. The setters keep the caller's list
 * objects, so changes to those lists after setting also show through the getters. Both lists and
 * routeId are null until set.
 */
package com.ixvoro.android.olddriver.model.request;

import java.util.List;

/**
 * 修改或新增路线
 */
public class RouteReqModel {
    private List<String> destCityList;
    private List<String> originCityList;
    private String routeId;

    public List<String> getDestCityList() {
        return destCityList;
    }

    public List<String> getOriginCityList() {
        return originCityList;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setDestCityList(List<String> destCityList) {
        this.destCityList = destCityList;
    }

    public void setOriginCityList(List<String> originCityList) {
        this.originCityList = originCityList;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
