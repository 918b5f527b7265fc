/*
 * Wraps a list of activity ship-unit entries; the getter returns null if the list was never set.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class LocationShipUnitListResModel {
    private List<ActivityShipUnitInfoResModel> activityShipUnitInfoList;

    public List<ActivityShipUnitInfoResModel> getActivityShipUnitInfoList() {
        return activityShipUnitInfoList;
    }
}
