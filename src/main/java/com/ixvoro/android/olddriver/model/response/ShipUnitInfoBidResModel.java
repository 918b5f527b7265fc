/*
 * Ship-unit name with weight and volume as doubles, used by OrderDetailResModel.
 */
package com.ixvoro.android.olddriver.model.response;

public class ShipUnitInfoBidResModel {
    public String name;
    public double weight;
    public double volume;
}
