/*
 * Records one stop with an integer stopTime, numeric coordinates and a date string.
 */
package com.ixvoro.android.olddriver.model.response;

public class GpsStopInfoResModel {
    public int stopTime;
    public double latitude;
    public double longitude;
    public String date;
}
