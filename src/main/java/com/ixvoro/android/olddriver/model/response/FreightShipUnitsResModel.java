/*
 * Groups a location name with its list of activity ship unit entries.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class FreightShipUnitsResModel {
    public String locationName;
    public List<ActivityShipUnitResModel> activityShipUnits;
}
