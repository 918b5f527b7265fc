/*
 * Holds one point's latitude and longitude as strings, not numbers.
 */
package com.ixvoro.android.olddriver.model.response;

public class GpsLocationResModel {
    public String latitude;
    public String longitude;
}
