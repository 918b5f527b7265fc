/*
 * Describes a route by its name and the ids and names of its start and end locations; every field
 * is read-only through a getter.
 */
package com.ixvoro.android.olddriver.model.response;

public class ExceptionRouteResModel {
    private String routeName;
    private String endLocationId;
    private String endLocationName;
    private String startLocationId;
    private String startLocationName;

    public String getRouteName() {
        return routeName;
    }

    public String getEndLocationId() {
        return endLocationId;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public String getStartLocationId() {
        return startLocationId;
    }

    public String getStartLocationName() {
        return startLocationName;
    }
}
