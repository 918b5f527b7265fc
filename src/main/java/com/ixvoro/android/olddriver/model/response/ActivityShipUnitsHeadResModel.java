/*
 * Holds a short description and a business code description as strings.
 */
package com.ixvoro.android.olddriver.model.response;

public class ActivityShipUnitsHeadResModel {
    public String shortDescription;
    public String businessCodeDescription;
}
