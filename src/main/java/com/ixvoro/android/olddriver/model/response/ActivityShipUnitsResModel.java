/*
 * Groups a ship unit detail list with its summary head object.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class ActivityShipUnitsResModel {
    public List<ShipUnitDetailsResModel> shipUnitDetails;
    public ActivityShipUnitsHeadResModel simpleInfo;
}
